/*
 * Holds child drawables and controls as one movable unit and routes Android input to them. Touch
 * events update a map of pointer records keyed by pointer ID, then go to the child controls from
 * the last added to the first, while key and joystick events go from the first added. Moving the
 * panel shifts every child by the same delta, and update and draw reach only the drawables list,
 * in order. Items added with addDrawableControl live in both lists, and setPosition takes care not
 * to move them twice.
 */
package astro.engine.graphics.panels;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.components.Pointer;
import astro.engine.core.controllers.ControllerButton;
import astro.engine.core.controllers.ControllerMapper;
import astro.engine.core.controllers.JoystickDirection;
import astro.engine.core.controllers.JoystickMapper;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.ICanvas;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.IView;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.controls.ControlState;
import astro.engine.graphics.controls.IControl;
import astro.engine.handlers.loggers.Console;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.extensions.CSArrayList;

import java.util.HashMap;
import java.util.List;

public class Panel extends Control implements IPanel, ICanvas, IControl.OnTouchListener
{	
	private CSArrayList<IDrawable> mDrawables = null;
	private CSArrayList<IControl> mControls = null;
	/**
	 * Keyed by the stable pointer ID, not the per-event index; entries stay after a finger lifts
	 * and are reused when that ID comes down again.
	 */
	private HashMap<Integer, Pointer> mPointers = null;
	/**
	 * Starts at NEUTRAL, so the first reading that maps to any other direction is forwarded.
	 */
	private JoystickDirection mCurrentJoystickState = JoystickDirection.NEUTRAL;

	public Panel()
	{
		super(
			ScreenManager.getInstance().getScreenCentre(), 
			ScreenManager.getInstance().getWidth(), 
			ScreenManager.getInstance().getHeight());
		initialise();
	}
	
	public Panel(float width, float height)
	{
		// The position is the centre, so half the size puts the top-left corner at the origin; an
		// 800 by 600 panel is centred at (400, 300).
		super(new Vector2d(width * 0.5f, height * 0.5f), width, height);
		initialise();
	}
	
	private void initialise()
	{
		mDrawables = new CSArrayList<IDrawable>(20);
		mControls = new CSArrayList<IControl>(20);
		mPointers = new HashMap<Integer, Pointer>(3);
		// The panel listens to its own touches, and onTouch then hands them on to the child
		// controls.
		setOnTouchListener(this);
	}
	
	@Override
	public void addDrawableControl(IControl control)
	{
		if(control != null)
		{
			control.setParent(this);
			// The same object goes into both lists, so size counts it twice and setPosition must
			// skip it in the controls pass.
			mDrawables.add(control);
			mControls.add(control);
		}
	}
	
	@Override
	public void addDrawable(IDrawable drawable)
	{
		if(drawable != null)
		{
			drawable.setParent(this);
			mDrawables.add(drawable);
		}
	}
	
	@Override
	public void addDrawables(IDrawable... drawables)
	{
		if(drawables != null)
		{
			for(IDrawable drawable : drawables)
			{
				addDrawable(drawable);
			}
		}
	}

	@Override
	public void removeDrawable(IDrawable drawable)
	{
		if(drawable != null)
		{
			drawable.setParent(null);
			mDrawables.removeItem(drawable);
		}
	}

	@Override
	public void addControl(IControl control)
	{
		if(control != null)
		{
			control.setParent(this);
			mControls.add(control);
		}
	}
	
	@Override
	public void addControls(IControl... controls)
	{
		if(controls != null)
		{
			for(IControl control : controls)
			{
				addControl(control);
			}
		}
	}

	@Override
	public void removeControl(IControl control)
	{
		if(control != null)
		{
			control.setParent(null);
			mControls.removeItem(control);
		}
	}
	
	@Override
	public List<IControl> getControls()
	{
		// The field itself is returned, so a caller's changes to the list act directly on this
		// panel's event routing.
		return mControls;
	}
	
	@Override
	public List<IDrawable> getDrawables()
	{
		return mDrawables;
	}

	@Override
	public IControl getControl(int index)
	{
		return mControls.get(index);
	}
	
	@Override
	public int getControlsSize()
	{
		return mControls.size();
	}

	@Override
	public IDrawable getDrawable(int index)
	{
		return mDrawables.get(index);
	}
	
	@Override
	public int getDrawablesSize()
	{
		return mDrawables.size();
	}
	
	@Override
	public void addViewOnUIThread(View view)
	{
		if(view != null)
		{
			ScreenManager.getInstance().addViewOnUIThread(view);
		}
	}
	
	@Override
	public void runOnUIThread(Runnable action)
	{
		if(action != null)
		{
			ScreenManager.getInstance().runOnUIThread(action);
		}
	}

	@Override
	public void removeViewOnUIThread(View view)
	{
		if(view != null)
		{
			ScreenManager.getInstance().removeViewOnUIThread(view);
		}
	}
	
	@Override
	public void clear() 
	{
		if(mControls != null)
		{
			mControls.clear();
		}
		
		if(mDrawables != null)
		{
			mDrawables.clear();
		}
	}
	
	@Override
	public int size() 
	{
		return mDrawables.size() + mControls.size();
	}
	
	@Override
	public synchronized boolean onTouchEvent(MotionEvent event, boolean multitouchable, boolean seeThrough)
	{	
		// Get the action being performed on the current pointer
		int pointerIndex = event.getActionIndex();
		int pointerID = event.getPointerId(pointerIndex);
			
		// If ignoring other pointers that aren't pointer 1 then return
		if (!multitouchable && pointerIndex > 0)
		{
			// ACTION_MOVE reports action index 0, so with multitouchable false the moves of every
			// finger still pass this check; only extra fingers going down or up are dropped.
			return true;
		}
			
		int action = event.getActionMasked();
		Pointer pointer = mPointers.get(pointerID);
		
		float eventX = event.getX(pointerIndex);
		float eventY = event.getY(pointerIndex);
			
		switch(action)
		{
			case MotionEvent.ACTION_MOVE:
			{
				// One move event carries the coordinates of every finger that is down, so each one
				// is stored and sent to the controls under its own ID; an ID not seen before is
				// recorded as active.
				for(int i = 0; i < event.getPointerCount(); i ++)
				{
					pointerID = event.getPointerId(i);
					eventX = event.getX(i);
					eventY = event.getY(i);

					// Have any fingers moved? If so, update the last 
					// position so they match with the current finger
					pointer = mPointers.get(pointerID);

					if(pointer == null)
					{
						mPointers.put(pointerID, new Pointer(
							pointerID, eventX, eventY, true));
					}
					else if(pointer.getX() != eventX || pointer.getY() != eventY)
					{
						pointer.setPosition(eventX, eventY);
					}

					// Fire event to the controls
					onTouchEventControls(action, pointerID, eventX, eventY, seeThrough);
				}

				break;
			}

			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			{    
				// Mark the finger as active in the current events pointers
				if(pointer == null)
				{
					mPointers.put(pointerID, new Pointer(
						pointerID, eventX, eventY, true));
				}
				else
				{
					pointer.setActive(true);
					pointer.setPosition(eventX, eventY);
				}

				// Fire event to the controls
				onTouchEventControls(action, pointerID, eventX, eventY, seeThrough);

				break;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			{            
				// Mark the finger as inactive in the current events pointers
				if(pointer == null)
				{
					// An up for an unknown ID still leaves a record, marked inactive.
					mPointers.put(pointerID, new Pointer(
						pointerID, eventX, eventY, false));
				}
				else
				{
					pointer.setActive(false);
					pointer.setPosition(eventX, eventY);
				}

				// Fire event to the controls
				onTouchEventControls(action, pointerID, eventX, eventY, seeThrough);

				break;
			}
		}
		
		// Other actions, such as ACTION_CANCEL, change no pointer and reach no control, yet the
		// event is still reported handled.
		return true;
	}
	
	@Override
	public void onTouch(int action, int pointerID, float eventX, float eventY, ControlState state, ControlState previousState) 
	{
		// seeThrough is fixed to true here, so a touch on this path goes to every child control
		// even after one handles it.
		onTouchEventControls(action, pointerID, eventX, eventY, true);
	}
	
	private void onTouchEventControls(int action, int pointerID, float eventX, float eventY, boolean seeThrough)
	{
		// While scrolling, move the touch off screen so
		// the controls don't react to it
		if(isScrollable() && (isScrolling() || wasScrolling()))
		{
			// The action is still delivered, only at a point off the screen, so controls keep
			// receiving moves and ups during a scroll.
			eventX = -10f;
			eventY = -10f;
		}

		// Topmost controls first; stop at the first one that
		// handles the touch unless touches pass through
		for(int i = mControls.size() - 1; i >= 0; i --)
		{
			try
			{
				if(mControls.get(i).onTouch(action, pointerID, eventX, eventY) && !seeThrough)
				{
					break;
				}
			}
			catch(IndexOutOfBoundsException e) 
			{
				// A handler can remove controls and shrink the list under this loop, leaving the
				// index past the end; the loop then logs and stops.
				Console.log(this, e.getMessage());
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Forward the event to the controls until one handles it
		ControllerButton button = ControllerMapper.map(keyCode);
		
		// Controls are asked from the first added, the reverse of touch order, and the key counts
		// as handled even when none takes it.
		for(int i = 0; i < mControls.size(); i ++)
		{
			if(mControls.get(i).onKeyDown(button, event))
			{
				break;
			}
		}
		
		return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		// Long presses and key releases are neither forwarded nor consumed.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		JoystickDirection jsDirection = JoystickMapper.map(event);
		
		// Only forward the event if the state has changed,
		// to the controls until one handles it
		if(mCurrentJoystickState != jsDirection)
		{
			// A stick held right yields many events that map to the same direction; only the first
			// is forwarded, and returning to NEUTRAL is itself a change and is forwarded.
			mCurrentJoystickState = jsDirection;

			for(int i = 0; i < mControls.size(); i ++)
			{
				if(mControls.get(i).onGenericMotionEvent(jsDirection, event))
				{
					break;
				}
			}
		}
		
		return true;
	}

	@Override
	public void setPosition(Vector2d position)
	{
		setPosition(position.X, position.Y);
	}
	
	@Override
	public void setPosition(float xPosition, float yPosition)
	{
		// Deltas are taken before the move because getXPosition reports the new value afterwards;
		// moving from (400, 300) to (450, 300) shifts every child by 50 on x.
		float deltaX = xPosition - getXPosition();
		float deltaY = yPosition - getYPosition();
		
		super.setPosition(xPosition, yPosition);
	
		// Move all other objects relative to the Control
		IView view = null;
		
		for(int i = 0; i < mDrawables.size(); i ++)
		{
			view = mDrawables.get(i);
			view.setPosition(view.getXPosition() + deltaX, view.getYPosition() + deltaY);
		}
		
		for(int i = 0; i < mControls.size(); i ++)
		{
			view = mControls.get(i);
			// Controls already moved in the drawables pass are skipped so they are not shifted
			// twice.
			if(!mDrawables.contains(view))
				view.setPosition(view.getXPosition() + deltaX, view.getYPosition() + deltaY);
		}
	}
	
	@Override
	public int update(GameTime gameTime)
	{
		// Update the Control components
		for(int i = 0; i < mDrawables.size(); i ++)
		{
			try
			{
				// Only the drawables list is updated; a control added through addControl alone
				// gets no update from here.
				mDrawables.get(i).update(gameTime);
			}
			catch(IndexOutOfBoundsException e) 
			{
				Console.log(this, e.getMessage());
				break;
			}
		}
		
		return 0;
	}
	
	@Override
	public void draw(Canvas canvas) 
	{
		// Draw if visible
		if(isVisible())
		{
			// Draw the drawables
			for(int i = 0; i < mDrawables.size(); i ++)
			{
				try
				{
					// Drawn in list order, so later items paint over earlier ones, matching the
					// touch order that asks the last added control first.
					mDrawables.get(i).draw(canvas);
				}
				catch(IndexOutOfBoundsException e) 
				{
					Console.log(this, e.getMessage());
					break;
				}
			}
		}
	}
}
