package astro.engine.graphics.panels;

import astro.engine.components.Size;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.controls.IControl;
import astro.engine.graphics.layouts.ILayout;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.screens.ScreenManager;

/**
 * Scrolls by moving the panel and its drawables. After the finger lifts, the last delta keeps
 * scrolling and decays each frame.
 */
public class ScrollingPanel extends Panel implements IControl.OnScrollListener
{
	/**
	 * Per-frame fling multiplier; a 20 px fling is about 0.95 px after 100 frames, and then it
	 * stops.
	 */
	private static final float DECELERATE = 0.97f;
	
	private boolean mScrollStopped = false;
	private ILayout mLayout = null;
	
	private Size mViewport = null;
	private Vector2d mScrollVector = null;
	
	private IDrawable mCurrentDrawable = null;
	
	private float mLastScrollX = 0;
	private float mLastScrollY = 0;
	
	public ScrollingPanel(ILayout layout)
	{
		// Without a size, Panel() takes the screen size.
		initialise(layout, true, true);
	}
	
	public ScrollingPanel(ILayout layout, float width, float height)
	{
		super(width, height);
		initialise(layout, true, true);
	}
	
	public ScrollingPanel(ILayout layout, float width, float height, boolean scrollX, boolean scrollY)
	{
		super(width, height);
		initialise(layout, scrollX, scrollY);
	}
	
	public ScrollingPanel(ILayout layout, boolean scrollX, boolean scrollY)
	{
		initialise(layout, scrollX, scrollY);
	}
	
	private void initialise(ILayout layout, boolean scrollX, boolean scrollY)
	{
		mScrollVector = Vector2d.zeros();
		setViewport(ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
		setLayout(layout);
		setScrollable(scrollX, scrollY);
		setOnScrollListener(this);
	}
	
	public void setViewport(float width, float height)
	{
		mViewport = new Size(width, height);
	}
	
	public Size getViewport()
	{
		return mViewport;
	}
	
	public void setLayout(ILayout layout)
	{
		mLayout = layout;
		refreshLayout();
		
		if(mLayout != null)
		{
			// The layout becomes a drawable, so it moves, updates and draws with the panel.
			addDrawable(mLayout);
		}
	}
	
	public ILayout getLayout()
	{
		return mLayout;
	}
	
	private void scroll(float scrollX, float scrollY)
	{
		float halfHeight = getHeight() * 0.5f;
		float halfWidth = getWidth() * 0.5f;
		
		// Check if the scroll would push the panel off the screen
		// only in the allowed directions
		if(isScrollableVertically())
		{
			if(scrollY > 0)
			{
				// If the top edge would pass 0, the delta is cut so it lands on 0. For example,
				// height 1000, y 480 and scrollY 40 give scrollY 20.
				if((getYPosition() + scrollY) - (halfHeight) >= 0)
				{
					// If so, clamp the delta so the panel
					// stops at the screen edge
					scrollY = 0 - (getYPosition() - halfHeight);
				}
			}
			else if(scrollY < 0)
			{
				// If so, clamp the delta so the panel
				// stops at the screen edge
				if((getYPosition() + scrollY) + halfHeight <= ScreenManager.getInstance().getHeight())
				{
					scrollY = ScreenManager.getInstance().getHeight() - (getYPosition() + halfHeight);
				}
			}
		}
		
		if(isScrollableHorizontally())
		{
			if(scrollX > 0)
			{
				if((getXPosition() + scrollX) - halfWidth >= 0)
				{
					// If so, clamp the delta so the panel
					// stops at the screen edge
					scrollX = 0 - (getXPosition() - halfWidth);
				}
			}
			else if(scrollX < 0)
			{
				// If so, clamp the delta so the panel
				// stops at the screen edge
				if((getXPosition() + scrollX) + halfWidth <= ScreenManager.getInstance().getWidth())
				{
					scrollX = ScreenManager.getInstance().getWidth() - (getXPosition() + halfWidth);
				}
			}
		}
		
		// Scroll the panel; Panel.setPosition moves all its items with it
		setPosition(getXPosition() + scrollX, getYPosition() + scrollY);
		
		// Toggle integrated layout
		refreshLayout();
	}
	
	public void refreshLayout()
	{
		if(mLayout != null)
		{
			// Takes the top, left, bottom and right of the viewport centred on the screen.
			mLayout.toggle(
				ScreenManager.getInstance().getScreenCentreY() - mViewport.HalfHeight, 
				ScreenManager.getInstance().getScreenCentreX() - mViewport.HalfWidth, 
				ScreenManager.getInstance().getScreenCentreY() + mViewport.HalfHeight, 
				ScreenManager.getInstance().getScreenCentreX() + mViewport.HalfWidth);
		}
	}

	@Override
	public void onScroll(IControl src, EventScrollingPointerArgs args) 
	{
		mScrollStopped = false;
		
		// Scrolling delta x and y
		mScrollVector.set(
			mScrollVector.X + args.getDXPosition(), 
			mScrollVector.Y + args.getDYPosition());
	}

	@Override
	public void onStopScroll(IControl src, EventScrollingPointerArgs args) 
	{
		// Finger moving delta x and y
		mScrollVector.set(
			mScrollVector.X + args.getDXPosition(), 
			mScrollVector.Y + args.getDYPosition());
		
		// The final delta becomes the fling speed that update decays.
		mLastScrollX = args.getDXPosition();
		mLastScrollY = args.getDYPosition();
		
		mScrollStopped = true;
	}

	@Override
	public void onStartScroll(IControl src, EventScrollingPointerArgs args) 
	{
		mScrollStopped = false;
		mScrollVector.set(0, 0);
		
		mLastScrollX = 0;
		mLastScrollY = 0;
	}

	@Override
	public int update(GameTime gameTime)
	{
		if(mScrollStopped)
		{
			if(!mScrollVector.isZero())
			{
				// Apply the deltas still pending when the finger lifted
				scroll(mScrollVector.X * 0.33f, mScrollVector.Y * 0.33f);
				mScrollVector.set(0, 0);
			}
			
			mLastScrollX *= DECELERATE;
			mLastScrollY *= DECELERATE;
			
			// Continue to scroll
			scroll(mLastScrollX, mLastScrollY);
			
			// The int cast truncates toward zero, so the fling ends once both speeds are below 1
			// px in size.
			if((int)mLastScrollX == 0 &&
				(int)mLastScrollY == 0)
			{
				mScrollStopped = false;
			}
		}
		else
		{
			if(!mScrollVector.isZero())
			{
				// Scroll this panel
				scroll(mScrollVector.X * 0.33f, mScrollVector.Y * 0.33f);
				mScrollVector.set(0, 0);
			}
		}
		
		return super.update(gameTime);
	}
}
