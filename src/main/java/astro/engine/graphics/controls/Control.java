/*
 * Base for on-screen controls that turns touch, key and joystick input into a state machine over
 * NORMAL, FOCUSED, CLICKED and SCROLLING, calling optional listeners as the state changes. onTouch
 * is the main entry: it records which pointer ids landed inside the bounding volume, focuses the
 * control, and drives startScroll, scroll, stopScroll and click from down, move and up actions.
 * Event arguments for a listener are staged in one shared field just before the call and cleared
 * after scroll, setFocused and click, so each listener sees the arguments of the event that caused
 * it. Key and joystick input moves focus between up to four neighbouring controls linked with
 * setControl.
 */
package astro.engine.graphics.controls;

import android.view.KeyEvent;
import android.view.MotionEvent;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.controllers.ControllerButton;
import astro.engine.core.controllers.JoystickDirection;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.gestures.VelocityTracker;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.events.EventScrollingPointerArgs;

import java.util.HashSet;
import java.util.Set;

public abstract class Control extends Drawable implements IControl
{
	/**
	 * Compared directly with the value from squaredMagnitude on a move, with no square root taken,
	 * so it is on that squared scale rather than a plain distance.
	 */
	private static float SCROLL_SQUARED_THRESHOLD = 220f;

	private OnClickListener			mClickListener;
	private OnFocusListener			mFocusListener;
	private OnLoseFocusListener		mLoseFocusListener;
	private OnTouchListener			mTouchListener;
	private OnScrollListener		mScrollListener;

	protected ControlState			mCurrentState;
	protected ControlState			mPreviousState;
	/**
	 * Arguments staged for the next listener call; scroll, setFocused and click reset it to null
	 * afterwards, and listeners get a fresh empty instance when it is null.
	 */
	private EventPointerArgs		mEventPointerArgs;

	private boolean					mFocusable;
	private boolean					mEnabled;
	private boolean					mConsumeEvents;
	private boolean					mScrollable;
	private boolean					mScrollableHorizontally;
	private boolean					mScrollableVertically;
	/**
	 * Alpha reported by getAlpha while the control is disabled and mUseDisabledAlpha is set; the
	 * base alpha is left untouched.
	 */
	private int						mDisabledAlpha;
	private boolean					mUseDisabledAlpha;

	private IControl				mControlAbove;
	private IControl				mControlBelow;
	private IControl				mControlLeft;
	private IControl				mControlRight;

	private VelocityTracker			mVelocityTracker;
	/**
	 * Ids of pointers that touched inside the bounds and have not yet been lifted or dragged out;
	 * its size is the pointer count passed in event arguments.
	 */
	private Set<Integer>			mPointers;
	private Vector2d				mStartPointerPosition;
	/**
	 * Set on a scrollable move once the threshold is exceeded; cleared on a new down, on lift and
	 * when a pointer leaves the bounds.
	 */
	private boolean					mPassedScrollThreshold;

	/**
	 * Starts with zero width and height, so the size must come from the subclass before
	 * bounds-based methods give useful edges.
	 */
	protected Control(Vector2d imagePosition)
	{
		super(imagePosition, 0f, 0f);
		mClickListener = null;
		mScrollListener = null;
		mTouchListener = null;
		mFocusListener = null;
		mLoseFocusListener = null;
		mCurrentState = ControlState.NORMAL;
		mPreviousState = ControlState.NORMAL;
		mEventPointerArgs = null;
		mFocusable = true;
		mEnabled = true;
		mConsumeEvents = true;
		mScrollable = false;
		mScrollableHorizontally = false;
		mScrollableVertically = false;
		mDisabledAlpha = 160;
		mUseDisabledAlpha = true;
		mControlAbove = null;
		mControlBelow = null;
		mControlLeft = null;
		mControlRight = null;

		mVelocityTracker = null;
		mPointers = null;
		mStartPointerPosition = new Vector2d();
		mPassedScrollThreshold = false;

		// Must run last in both constructors: it creates the pointer set and velocity tracker that
		// onTouch dereferences without null checks.
		initialise();
	}

	protected Control(Vector2d imagePosition, float width, float height)
	{
		super(imagePosition, width, height);
		mClickListener = null;
		mScrollListener = null;
		mTouchListener = null;
		mFocusListener = null;
		mLoseFocusListener = null;
		mCurrentState = ControlState.NORMAL;
		mPreviousState = ControlState.NORMAL;
		mEventPointerArgs = null;
		mFocusable = true;
		mEnabled = true;
		mConsumeEvents = true;
		mScrollable = false;
		mScrollableHorizontally = false;
		mScrollableVertically = false;
		mDisabledAlpha = 160;
		mUseDisabledAlpha = true;
		mControlAbove = null;
		mControlBelow = null;
		mControlLeft = null;
		mControlRight = null;

		mVelocityTracker = null;
		mPointers = null;
		mStartPointerPosition = new Vector2d();
		mPassedScrollThreshold = false;

		initialise();
	}

	private void initialise()
	{
		// Initialise pointer list
		mPointers = new HashSet<Integer>();

		mEnabled = true;
		mConsumeEvents = true;
		mScrollable = false;
		mScrollableHorizontally = false;
		mScrollableVertically = false;

		// Create velocity tracker for when control is 'scrollable'
		if ( mVelocityTracker == null )
			mVelocityTracker = new VelocityTracker();
	}

	@Override
	public boolean isEnabled()
	{
		return mEnabled;
	}

	@Override
	public void setEnabled(boolean flag)
	{
		// Disabling through this overload always turns on the dimmed alpha.
		setEnabled(flag, true);
	}

	@Override
	public void setEnabled(boolean flag, boolean useDisabledAlpha)
	{
		// Runs only when the flag changes. A repeated call with a different useDisabledAlpha does not
		// update mUseDisabledAlpha.
		if ( mEnabled != flag )
		{
			mEnabled = flag;
			mUseDisabledAlpha = useDisabledAlpha;
			// The base alpha, not the dimmed one, is what gets passed back through setAlpha; the
			// dimming itself is applied only on read in getAlpha.
			if ( useDisabledAlpha )
				setAlpha(super.getAlpha());
		}
	}

	@Override
	public boolean isScrollable()
	{
		return mScrollable;
	}

	@Override
	public boolean isScrollableHorizontally()
	{
		// A direction counts only while the control as a whole is scrollable, so
		// setScrollable(false, false) switches off both directions together.
		return mScrollable && mScrollableHorizontally;
	}

	@Override
	public boolean isScrollableVertically()
	{
		return mScrollable && mScrollableVertically;
	}

	@Override
	public void setScrollable(boolean flag)
	{
		setScrollable(flag, flag);
	}

	@Override
	public void setScrollable(boolean horizontal, boolean vertical)
	{
		mScrollableHorizontally = horizontal;
		mScrollableVertically = vertical;
		// setScrollable(true, false) gives a horizontal-only control: isScrollable and
		// isScrollableHorizontally are true, isScrollableVertically is false.
		mScrollable = horizontal || vertical;
	}

	@Override
	public boolean isScrolling()
	{
		// A control in the SCROLLING state whose pointer has not yet moved past the threshold is
		// not reported as scrolling, so tiny jitters on a tap do not count.
		return mCurrentState == ControlState.SCROLLING && hasPassedScrollingThreshold();
	}

	@Override
	public boolean hasPassedScrollingThreshold()
	{
		return mPassedScrollThreshold;
	}

	@Override
	public Vector2d getTopLeft()
	{
		return new Vector2d(getLeft(), getTop());
	}

	@Override
	public Vector2d getTopRight()
	{
		return new Vector2d(getRight(), getTop());
	}

	@Override
	public Vector2d getBottomLeft()
	{
		return new Vector2d(getLeft(), getBottom());
	}

	@Override
	public Vector2d getBottomRight()
	{
		return new Vector2d(getRight(), getBottom());
	}

	@Override
	public float getTop()
	{
		// The position is the centre: with y at 100 and height 40, top is 80 and bottom is 120, so
		// smaller y values lie higher up.
		return getYPosition() - getHeight() * 0.5f;
	}

	@Override
	public float getBottom()
	{
		return getYPosition() + getHeight() * 0.5f;
	}

	@Override
	public float getLeft()
	{
		return getXPosition() - getWidth() * 0.5f;
	}

	@Override
	public float getRight()
	{
		return getXPosition() + getWidth() * 0.5f;
	}

	@Override
	public void scroll()
	{
		// Set new control state
		mPreviousState = mCurrentState;
		mCurrentState = ControlState.SCROLLING;

		// Fire scroller event
		if ( mScrollListener != null )
		{
			// onTouch always stages EventScrollingPointerArgs right before calling this, which is
			// what the cast relies on.
			mScrollListener.onScroll(this, mEventPointerArgs == null ? new EventScrollingPointerArgs() : (EventScrollingPointerArgs) mEventPointerArgs);
		}
		mEventPointerArgs = null;
	}

	/**
	 * Unlike scroll, the staged arguments are kept, so the click that follows in onTouch receives
	 * the same scrolling arguments.
	 */
	public void stopScroll()
	{
		// Fire onStopScroll event
		if ( mScrollListener != null )
		{
			mScrollListener.onStopScroll(this, mEventPointerArgs == null ? new EventScrollingPointerArgs() : (EventScrollingPointerArgs) mEventPointerArgs);
		}
	}

	public void startScroll()
	{
		// Fire onStartScroll event
		if ( mScrollListener != null )
		{
			mScrollListener.onStartScroll(this, mEventPointerArgs == null ? new EventScrollingPointerArgs() : (EventScrollingPointerArgs) mEventPointerArgs);
		}
	}

	@Override
	public int getPointerCount()
	{
		return mPointers.size();
	}

	public boolean isConsumingEvents()
	{
		return mConsumeEvents;
	}

	public void setConsumeEvents(boolean flag)
	{
		mConsumeEvents = flag;
	}

	@Override
	public void setMaxScrollingVelocity(float velocity)
	{
		if ( mVelocityTracker != null )
		{
			mVelocityTracker.setMaximumVelocity(velocity);
		}
	}

	@Override
	public synchronized boolean onTouch(int action, int pointerId, float x, float y)
	{
		// Test for control enabled and valid bounding volume
		if ( isEnabled() && getBoundingVolume(0) != null )
		{
			boolean inBoundary = false;
			mEventPointerArgs = null;

			// Only the first bounding volume is tested; pointers are tracked per id so several
			// fingers can be inside at once.
			if ( getBoundingVolume(0).contains(x, y) )
			{
				inBoundary = true;

				// Add new pointer id to list
				mPointers.add(pointerId);

				// If control is focusable, change focus state
				if ( mFocusable && (mCurrentState != ControlState.FOCUSED && mCurrentState != ControlState.SCROLLING) )
				{
					// setFocused clears the staged arguments after calling the focus listener, so
					// the switch below starts again from null.
					mEventPointerArgs = new EventPointerArgs(x, y, action, getPointerCount(), pointerId);
					setFocused(true);
				}

				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					// Start scrolling if this control can scroll
					if ( isScrollable() )
					{
						// Each down on a scrollable control resets the threshold and makes this
						// point the origin for the distance test on later moves.
						mPassedScrollThreshold = false;
						mStartPointerPosition.set(x, y);
						mEventPointerArgs = new EventScrollingPointerArgs(0f, 0f, x, y, action, getPointerCount(), pointerId);
						startScroll();
					}
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Remove pointer from list
					mPointers.remove(pointerId);

					// The pointer is removed first, so the count excludes the lifted finger: two
					// fingers down and one lifted gives a count of 1. The deltas must be read
					// before the tracker forgets the pointer on the next line.
					mEventPointerArgs = new EventScrollingPointerArgs(
						isScrollableHorizontally() ? mVelocityTracker.getDX(pointerId) : 0f,
						isScrollableVertically() ? mVelocityTracker.getDY(pointerId) : 0f,
						x, y, action, getPointerCount(), pointerId);
					mVelocityTracker.remove(pointerId); // Remove this pointer from the VelocityTracker

					// Fire click event if control is focused
					if ( isFocused() )
					{
						// Focus here includes SCROLLING, so a drag that ends inside the bounds
						// still ends in a click; click listeners can tell a drag apart with
						// hasPassedScrollingThreshold, which is still set at this point.
						stopScroll();
						click();
					}

					if ( mTouchListener != null )
						mTouchListener.onTouch(action, pointerId, x, y, mCurrentState, mPreviousState);

					// The reset comes after the touch listener, so that listener can still see
					// wasScrolling report true for this lift.
					mPassedScrollThreshold = false;
					return mConsumeEvents;

				case MotionEvent.ACTION_MOVE:
					if ( isScrollable() )
					{
						// The flag is never cleared here, so once a drag passes the threshold it
						// stays passed until lift, release or the next down.
						if ( mStartPointerPosition.squaredMagnitude(x, y) > SCROLL_SQUARED_THRESHOLD )
							mPassedScrollThreshold = true;

						// Add pointer to velocity tracker
						mVelocityTracker.add(pointerId, x, y);

						mEventPointerArgs = new EventScrollingPointerArgs(
							isScrollableHorizontally() ? mVelocityTracker.getDX(pointerId) : 0f,
							isScrollableVertically() ? mVelocityTracker.getDY(pointerId) : 0f,
							x, y, action, getPointerCount(), pointerId);
						// Moves the state to SCROLLING and reports the latest tracker deltas,
						// zeroed on any axis that is not scrollable.
						scroll();

						// Fire on-touch event
						if ( mTouchListener != null )
							mTouchListener.onTouch(action, pointerId, x, y, mCurrentState, mPreviousState);

						return mConsumeEvents;
					}
					else if ( hasParent() && getParent().isScrolling() )
					{

					}
					// Down, and moves on a non-scrollable control, fall out here to the shared
					// touch-listener call below.
					break;
				}

				// Fire on-touch event
				if ( mTouchListener != null )
					mTouchListener.onTouch(action, pointerId, x, y, mCurrentState, mPreviousState);

				// A control that is not focusable reports the event as unconsumed, so it can pass
				// on to others.
				if ( mFocusable )
					return mConsumeEvents;
			}
			// Pointer that touched this control is now outside its boundary, so release it
			else if ( !inBoundary && mPointers.contains(pointerId) )
			{
				// This branch fires only for a pointer this control already holds, so a drag that
				// began elsewhere and crosses the control is ignored.
				mPassedScrollThreshold = false;
				mPointers.remove(pointerId);
				mVelocityTracker.remove(pointerId); // Remove this pointer from the VelocityTracker

				// Lose focus if control is focusable
				if ( mFocusable )
				{
					mEventPointerArgs = new EventPointerArgs(x, y, action, getPointerCount(), pointerId);
					setFocused(false);
				}

				// Returns true even when mConsumeEvents is false.
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onKeyDown(ControllerButton event, KeyEvent nativeEvent)
	{
		// D-pad directions and A are reported consumed even when no neighbour exists in that
		// direction and focus stays put.
		boolean isEventConsumed = false;

		if ( isEnabled() && isFocused() )
		{
			switch (event)
			{
			case DPAD_UP:
				moveToControl(ControlPosition.ABOVE);
				isEventConsumed = true;
				break;

			case DPAD_DOWN:
				moveToControl(ControlPosition.BELOW);
				isEventConsumed = true;
				break;

			case DPAD_LEFT:
				moveToControl(ControlPosition.LEFT);
				isEventConsumed = true;
				break;

			case DPAD_RIGHT:
				moveToControl(ControlPosition.RIGHT);
				isEventConsumed = true;
				break;

			case A:
				if ( isFocused() )
				{
					// Fire on-click event from pressing enter
					click();
				}
				isEventConsumed = true;
				break;

			default:
				break;
			}
		}

		return isEventConsumed;
	}

	@Override
	public boolean onGenericMotionEvent(JoystickDirection js, MotionEvent nativeEvent)
	{
		boolean isEventConsumed = false;

		if ( isEnabled() && isFocused() )
		{
			// Move focus according to the joystick direction
			switch (js)
			{
			case UP:
				moveToControl(ControlPosition.ABOVE);
				isEventConsumed = true;
				break;

			case DOWN:
				moveToControl(ControlPosition.BELOW);
				isEventConsumed = true;
				break;

			case LEFT:
				moveToControl(ControlPosition.LEFT);
				isEventConsumed = true;
				break;

			case RIGHT:
				moveToControl(ControlPosition.RIGHT);
				isEventConsumed = true;
				break;
			}
		}

		// Directions not listed, if any, leave the event unconsumed.
		return isEventConsumed;
	}

	@Override
	public int getAlpha()
	{
		// A control disabled with setEnabled(false, false) keeps its normal alpha.
		return !mEnabled && mUseDisabledAlpha ? mDisabledAlpha : super.getAlpha();
	}

	@Override
	public void setOnClickListener(OnClickListener listener)
	{
		mClickListener = listener;
	}

	@Override
	public void setOnFocusListener(OnFocusListener listener)
	{
		mFocusListener = listener;
	}

	@Override
	public void setOnLoseFocusListener(OnLoseFocusListener listener)
	{
		mLoseFocusListener = listener;
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener)
	{
		mTouchListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener)
	{
		mScrollListener = listener;
	}

	@Override
	public void setFocused(boolean flag)
	{
		// If the control is focusable
		if ( mFocusable )
		{
			// Toggle focus state
			if ( flag )
			{
				// Change state
				mPreviousState = mCurrentState;
				mCurrentState = ControlState.FOCUSED;

				if ( mFocusListener != null )
				{
					mFocusListener.onFocus(this, mEventPointerArgs == null ? new EventPointerArgs() : mEventPointerArgs);
				}
			}
			else
			{
				// The lose-focus listener is skipped when the control is already NORMAL, so
				// unfocusing an idle control is silent.
				if ( mCurrentState != ControlState.NORMAL && mLoseFocusListener != null )
				{
					mLoseFocusListener.onLoseFocus(this, mEventPointerArgs == null ? new EventPointerArgs() : mEventPointerArgs);
				}

				// Change state. Keep the previous state unchanged if the control is currently clicked.
				if ( mCurrentState != ControlState.CLICKED )
				{
					// Keeping the previous state during a click lets it still show what came
					// before the click, such as SCROLLING, which wasScrolling relies on.
					mPreviousState = mCurrentState;
				}
				mCurrentState = ControlState.NORMAL;
			}
		}

		// Runs even when the control is not focusable, so staged arguments never outlive this
		// call.
		mEventPointerArgs = null;
	}

	@Override
	public void click()
	{
		// Change state
		mPreviousState = mCurrentState;
		mCurrentState = ControlState.CLICKED;

		if ( mClickListener != null )
		{
			// On a lift the listener sees the scrolling arguments staged by onTouch, including
			// final deltas; from key input it sees fresh empty arguments.
			mClickListener.onClick(this, mEventPointerArgs == null ? new EventPointerArgs() : mEventPointerArgs);
		}

		// Lose focus
		if ( !GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isConsole() )
			// On consoles, keep the control in the 'focused' state when clicked
			mCurrentState = ControlState.FOCUSED;
		else
			setFocused(false);

		// On the non-console path setFocused has already cleared this; the line covers the console
		// path, which bypasses setFocused.
		mEventPointerArgs = null;
	}

	@Override
	public boolean wasScrolling()
	{
		// The two branches mirror click: consoles end a click FOCUSED, other devices end it
		// NORMAL, so a finished scroll is recognised by whichever state click leaves behind.
		if ( !GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isConsole() )
		{
			// Console scrolling behaviour
			return mPreviousState == ControlState.SCROLLING && mCurrentState == ControlState.FOCUSED && hasPassedScrollingThreshold();
		}
		else
		{
			// Non-console scrolling behaviour
			return mPreviousState == ControlState.SCROLLING && mCurrentState == ControlState.NORMAL && hasPassedScrollingThreshold();
		}
	}

	@Override
	public boolean isFocused()
	{
		// SCROLLING counts as focused, which lets key input and the click on lift still act
		// mid-scroll.
		return mCurrentState == ControlState.FOCUSED || mCurrentState == ControlState.SCROLLING;
	}

	@Override
	public void setFocusable(boolean flag)
	{
		mFocusable = flag;
	}

	@Override
	public boolean isFocusable()
	{
		return mFocusable;
	}

	@Override
	public ControlState getCurrentState()
	{
		return mCurrentState;
	}

	@Override
	public ControlState getPreviousState()
	{
		return mPreviousState;
	}

	@Override
	public void moveToControl(ControlPosition position)
	{
		// Move focus to the neighbouring control in the given direction
		switch (position)
		{
		case ABOVE:
			if ( mControlAbove != null )
			{
				// This control is unfocused before the neighbour is focused, so its lose-focus
				// listener runs before the neighbour's focus listener.
				setFocused(false);
				mControlAbove.setFocused(true);
			}
			break;

		case BELOW:
			if ( mControlBelow != null )
			{
				setFocused(false);
				mControlBelow.setFocused(true);
			}
			break;

		case LEFT:
			if ( mControlLeft != null )
			{
				setFocused(false);
				mControlLeft.setFocused(true);
			}
			break;

		case RIGHT:
			if ( mControlRight != null )
			{
				setFocused(false);
				mControlRight.setFocused(true);
			}
			break;
		}
	}

	@Override
	public void setControl(ControlPosition position, IControl control)
	{
		// Links are one-way: setting a control ABOVE this one does not make this one BELOW it.
		switch (position)
		{
		case ABOVE:
			mControlAbove = control;
			break;

		case BELOW:
			mControlBelow = control;
			break;

		case LEFT:
			mControlLeft = control;
			break;

		case RIGHT:
			mControlRight = control;
			break;
		}
	}

	@Override
	public IControl getControl(ControlPosition position)
	{
		IControl control = null;

		switch (position)
		{
		case ABOVE:
			control = mControlAbove;
			break;

		case BELOW:
			control = mControlBelow;
			break;

		case LEFT:
			control = mControlLeft;
			break;

		case RIGHT:
			control = mControlRight;
			break;
		}

		// Null when no neighbour was set for that position.
		return control;
	}
}
