/*
 * Pages between child panels one screen at a time, horizontally or, when built vertical,
 * vertically. The current panel's neighbours are kept one screen before and after it; drag deltas
 * gather in onScroll and update moves all three by them. When a drag ends, a travel of at least
 * the threshold in a paging direction changes the current index and re-places the panels, and
 * anything else makes update snap them back. Input, update and draw go to the current panel first,
 * then to this panel's own children.
 */
package astro.engine.graphics.panels;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.IControl;
import astro.engine.handlers.events.EventScrollingPointerArgs;
import astro.engine.maths.MathsHelper;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.extensions.CSArrayList;

public class SlidingPanel extends Panel implements IControl.OnScrollListener
{
	private CSArrayList<Panel> mPanels = null;
	/**
	 * -1 means no panel; the input, update and draw methods return early on it.
	 */
	private int mActivePanelIndex = -1;
	
	private Vector2d mStartPosition = Vector2d.zeros();
	private float mSlidingLength = 0;
	private float mThreshold = 0;
	
	private boolean mVertical = false;
	private boolean mEndedScrolling = false;
	private boolean mOverThreshold = false;
	
	private IPanel mCurrentSlidingPanel = null;
	private Vector2d mScrollVector = null;
	
	public SlidingPanel()
	{
		initialise(false, 0.3f);
	}
	
	public SlidingPanel(float threshold)
	{
		initialise(false, threshold);
	}
	
	public SlidingPanel(boolean vertical)
	{
		initialise(vertical, 0.3f);
	}
	
	public SlidingPanel(boolean vertical, float threshold)
	{
		initialise(vertical, threshold);
	}
	
	private void initialise(boolean vertical, float threshold)
	{
		mScrollVector = Vector2d.zeros();
		mPanels = new CSArrayList<Panel>();
		mVertical = vertical;
		// The size comes from Panel's screen-sized constructor, which runs implicitly; with the
		// default 0.3 on a 1080-wide screen, a horizontal drag must travel 324 to change page.
		mThreshold = (vertical ? getHeight() : getWidth()) * threshold;
		setScrollable(!vertical, vertical);
		setOnScrollListener(this);
	}
	
	public void add(Panel panel)
	{
		mPanels.add(panel);
		
		// After the add the size is at least one, so this always runs: the first panel becomes
		// current, and later adds keep the index but re-place the neighbours.
		if(mPanels.size() >= 1)
		{
			setCurrentIndex(mActivePanelIndex == -1 ? 0 : mActivePanelIndex);
		}
	}
	
	public void remove(Panel panel)
	{
		int removedIndex = mPanels.indexOf(panel);
		
		// With [A, B, C] and C current at 2, removing A gives index 1, still C; removing C instead
		// leaves size 2 equal to the index, so B at 1 becomes current.
		mPanels.removeItem(panel);
		
		// When the last panel in the list was current, or an earlier panel is removed, the index
		// steps back; otherwise the neighbours are re-placed. Removing the only panel leaves -1,
		// the index of no panel.
		if(mPanels.isEmpty())
			mActivePanelIndex = -1;
		else if((removedIndex != -1 && removedIndex < mActivePanelIndex) || mActivePanelIndex == mPanels.size())
			setCurrentIndex(mActivePanelIndex - 1);
		else
			setCurrentIndex(mActivePanelIndex);
	}
	
	@Override
	public int size()
	{
		// Counts paged panels, not this panel's own drawables and controls.
		return mPanels.size();
	}
	
	public void next()
	{
		setCurrentIndex(MathsHelper.wrap(
			mActivePanelIndex + 1, 
			0, 
			mPanels.size() - 1));
	}
	
	public void previous()
	{
		setCurrentIndex(MathsHelper.wrap(
			mActivePanelIndex - 1, 
			0, 
			mPanels.size() - 1));
	}
	
	public Panel getNext()
	{
		return mPanels.get(MathsHelper.wrap(
			mActivePanelIndex + 1, 
			0, 
			mPanels.size() - 1));
	}
	
	public Panel getPrevious()
	{
		return mPanels.get(MathsHelper.wrap(
			mActivePanelIndex - 1, 
			0, 
			mPanels.size() - 1));
	}
	
	public Panel getCurrent()
	{
		return mPanels.get(mActivePanelIndex);
	}
	
	public int getCurrentIndex()
	{
		return mActivePanelIndex;
	}
	
	public void setCurrentIndex(int index)
	{
		// Out-of-range values, -1 included, throw instead of being clamped.
		if((index >= 0) && (index < mPanels.size()))
		{
			mActivePanelIndex = index;
			resetPosition();
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}
	
	private void resetPosition()
	{
		if(mVertical)
		{
			// Neighbours are spaced by screen size, not panel size: one screen above and below
			// when vertical, otherwise to the left and right.
			getPrevious().setPosition(getPosition().subScalar(0, ScreenManager.getInstance().getHeight()));
			getNext().setPosition(getPosition().addScalar(0, ScreenManager.getInstance().getHeight()));
		}
		else
		{
			getPrevious().setPosition(getPosition().subScalar(ScreenManager.getInstance().getWidth(), 0));
			getNext().setPosition(getPosition().addScalar(ScreenManager.getInstance().getWidth(), 0));
		}
		
		// Placed last, since a single panel is its own neighbour.
		getCurrent().setPosition(getPosition());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event, boolean multitouchable, boolean seeThrough)
	{
		if(mActivePanelIndex == -1)
		{
			return true;
		}
		
		// The current panel's result is ignored; the base handling then runs on this panel's own
		// controls.
		getCurrent().onTouchEvent(event, multitouchable, seeThrough);
		return super.onTouchEvent(event, multitouchable, seeThrough);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(mActivePanelIndex == -1)
		{
			return true;
		}
		
		getCurrent().onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		if(mActivePanelIndex == -1)
		{
			return true;
		}
		
		getCurrent().onGenericMotionEvent(event);
		return super.onGenericMotionEvent(event);
	}
	
	@Override
	public int update(GameTime gameTime)
	{
		if(mActivePanelIndex != -1)
		{
			if(!mScrollVector.isZero())
			{
				// Scroll this panel
				scroll(mScrollVector.X, mScrollVector.Y);
				mScrollVector.set(0, 0);
			}
			
			// A drag that ended short or across the paging axis returns the panels to their rest
			// places here; a page change already re-placed them through setCurrentIndex.
			if(mEndedScrolling && !mOverThreshold)
			{
				mEndedScrolling = false;
				mScrollVector.set(0, 0);
				
				resetPosition();
			}
			
			getCurrent().update(gameTime);
			return super.update(gameTime);
		}
		
		return 0;
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		if(mActivePanelIndex != -1)
		{
			// Previous is drawn last, over the other two, and this panel's own drawables go on top
			// of all three.
			getNext().draw(canvas);
			getCurrent().draw(canvas);
			getPrevious().draw(canvas);
			super.draw(canvas);
		}
	}
	
	private void scroll(float x, float y)
	{
		// One field holds each panel in turn; moving all three by the same delta keeps their
		// spacing at one screen.
		mCurrentSlidingPanel = getCurrent();
		mCurrentSlidingPanel.setPosition(mCurrentSlidingPanel.getXPosition() + x, mCurrentSlidingPanel.getYPosition() + y);
		
		mCurrentSlidingPanel = getNext();
		mCurrentSlidingPanel.setPosition(mCurrentSlidingPanel.getXPosition() + x, mCurrentSlidingPanel.getYPosition() + y);
		
		mCurrentSlidingPanel = getPrevious();
		mCurrentSlidingPanel.setPosition(mCurrentSlidingPanel.getXPosition() + x, mCurrentSlidingPanel.getYPosition() + y);
	}

	@Override
	public void onScroll(IControl src, EventScrollingPointerArgs args) 
	{
		// Finger moving delta x and y
		mScrollVector.set(
			mScrollVector.X + args.getDXPosition(), 
			mScrollVector.Y + args.getDYPosition());
	}

	@Override
	public void onStopScroll(IControl src, EventScrollingPointerArgs args) 
	{
		mEndedScrolling = true;
		// Straight-line distance from the drag's start to its end position.
		mSlidingLength = mStartPosition.sub(args.getPosition()).magnitude();
		
		// With no panel there is none to turn to, as in the other handlers.
		if(mSlidingLength < mThreshold || mActivePanelIndex == -1)
		{
			mOverThreshold = false;
		}
		else
		{
			mOverThreshold = true;
			// Pending deltas are dropped so update does not move the panels off the places
			// setCurrentIndex gives them.
			mScrollVector.set(0, 0);
			
			if(mVertical)
			{
				switch(args.getDirection(mStartPosition))
				{
					// UP leads to next, the panel placed below; in the horizontal case LEFT leads
					// to next, placed to the right.
					case UP:
					{
						next();
						break;
					}
					
					case DOWN:
					{
						previous();
						break;
					}
					
					// Any other direction counts as a short drag, so update snaps the panels back.
					default:
					{
						mOverThreshold = false;
						break;
					}
				}
			}
			else
			{
				switch(args.getDirection(mStartPosition))
				{
					case LEFT:
					{
						next();
						break;
					}
					
					case RIGHT:
					{
						previous();
						break;
					}
					
					default:
					{
						mOverThreshold = false;
						break;
					}
				}
			}
		}
	}

	@Override
	public void onStartScroll(IControl src, EventScrollingPointerArgs args) 
	{
		mEndedScrolling = false;
		mOverThreshold = false;
		
		// Start point for the distance and direction measured in onStopScroll.
		mStartPosition = args.getPosition();
		mScrollVector.set(0, 0);
	}
}
