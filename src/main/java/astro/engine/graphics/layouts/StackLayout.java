/*
 * Stacks drawables one after another from the layout's position in a direction, which starts as
 * UP. Each add or remove calls refresh. refresh puts the first drawable at the layout position and
 * each later visible one next to its predecessor. A timed add registers an event with the
 * TimedEventManager. That event can lower the drawable's alpha in steps and, when it completes,
 * notifies the fade-out listener and removes the drawable. update and draw pass through to every
 * child in list order.
 */
package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.components.enums.Direction;
import astro.engine.core.time.GameTime;
import astro.engine.core.time.events.ITimedEvent;
import astro.engine.core.time.events.TimedEvent;
import astro.engine.core.time.events.TimedEventManager;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSArrayList;

public class StackLayout extends Drawable implements ILayout
{
	// Private Properties
	private Direction mDirection = Direction.UP;
	
	private CSArrayList<IDrawable> mDrawables = null;
	
	private OnFadeOutListener mOnFadeOutListener = null;
	
	// Constructors
	public StackLayout(Vector2d position)
	{
		super(position);
		mDrawables = new CSArrayList<IDrawable>();
	}
		
	// Exposed Methods
	public void setOnFadeOutListener(OnFadeOutListener listener)
	{
		mOnFadeOutListener = listener;
	}
	
	public void add(final IDrawable drawable)
	{
		// A length of 0 registers no timed event, so the drawable stays until it is removed
		// explicitly.
		add(drawable, 0, 0, false);
	}
	
	public void add(final IDrawable drawable, long timeLengthMillis)
	{		
		add(drawable, timeLengthMillis, 0, false);
	}
	
	public void add(final IDrawable drawable, long timeLengthMillis, long timeBeforeFadeOutMillis, boolean fadeOut)
	{
		mDrawables.add(drawable);
		refresh();
		
		if (timeLengthMillis > 0)
		{
			// Tick every 5% of the total length
			long timeIntervalMillis = (long)(timeLengthMillis * 0.05f);
			// Example: a length of 2000 with fading from 1000 gives an interval of 100 and (2000 -
			// 1000) / 100 = 10 fade ticks, so an alpha of 200 drops by 20 per tick. Lengths under
			// 20 ms round the interval to 0, which counts no ticks and makes deltaAlpha the full
			// alpha.
			long fadeTicks = timeIntervalMillis > 0 ? (timeLengthMillis - timeBeforeFadeOutMillis) / timeIntervalMillis : 0;
			int deltaAlpha = fadeTicks > 0 ? (int)(drawable.getAlpha() / fadeTicks) : drawable.getAlpha();
			
			TimedEvent entry = new TimedEvent(timeLengthMillis, timeIntervalMillis,  new ITimedEvent.OnTimedEventListener()
			{
				@Override
				public void onTimeInterval(ITimedEvent sender, float remainingIntervalLengthRatio, long runningTimeMillis)
				{	
					// Alpha changes only when fadeOut is set and the running time has reached the
					// delay. Otherwise the drawable keeps its alpha until it is removed at
					// completion.
					if (fadeOut && (runningTimeMillis >= timeBeforeFadeOutMillis))
					{					
						drawable.setAlpha(drawable.getAlpha() - deltaAlpha);
					}
				}

				@Override
				public void onTimeCompleted(ITimedEvent sender) 
				{
					// The listener field is read at completion rather than when the drawable was
					// added, and it is called before the removal, while the drawable is still in
					// the stack.
					if (mOnFadeOutListener != null)
					{
						mOnFadeOutListener.onFadeOut(drawable);
					}
					
					remove(drawable);
				}
			});
			
			TimedEventManager.getInstance().add(entry);
		}
	}
	
	public void remove(IDrawable drawable)
	{
		mDrawables.removeItem(drawable);
		refresh();
	}
	
	private void refresh()
	{
		for(int i=0; i<mDrawables.size(); i++)
		{
			IDrawable drawable = mDrawables.get(i);
			// Each drawable is placed relative to the previous entry even when that entry is
			// hidden.
			IDrawable previous = i == 0 ? null : mDrawables.get(i - 1);	
			
			// A hidden drawable is put at the layout position instead of being chained, and the
			// next drawable still chains from wherever the hidden one now sits.
			if (previous != null && drawable.isVisible())
			{
				switch(mDirection)
				{
					case DOWN:
						// Using 0.51 of each half-size leaves a gap: heights of 100 and 50 put the
						// centers 51 + 25.5 = 76.5 apart instead of 75.
						drawable.setPosition(previous.getXPosition(),
								previous.getYPosition() + (previous.getHeight() * 0.51f) + (drawable.getHeight() * 0.51f));
						break;
					case LEFT:
						drawable.setPosition(previous.getXPosition() - (previous.getWidth() * 0.51f) - (drawable.getWidth() * 0.51f),
								previous.getYPosition());
						break;
					case RIGHT:
						drawable.setPosition(previous.getXPosition() + (previous.getWidth() * 0.51f) + (drawable.getWidth() * 0.51f),
							previous.getYPosition());
						break;
					case UP:
					default:
						drawable.setPosition(previous.getXPosition(),
								previous.getYPosition() - (previous.getHeight() * 0.51f) - (drawable.getHeight() * 0.51f));
						break;
				}
				
			} else {
				drawable.setPosition(getPosition());
			}
		}
	}
	
	@Override
	public void setPosition(Vector2d position) 
	{
		setPosition(position.X, position.Y);
	}
	
	@Override
	public void setPosition(float x, float y) 
	{
		super.setPosition(x, y);
		refresh();
	}

	@Override
	public float getHeight()
	{
		// mDrawables is assigned only after super(position) returns, so this null branch covers
		// calls made while the base constructor runs.
		if (mDrawables != null)
		{
			float height = 0;
			
			for(int i=0; i<mDrawables.size(); i++)
			{
				 height += mDrawables.get(i).getHeight();
			}
			
			// Add 1% for every gap between each layout
			height = height + (height * 0.01f) * Math.max(0, mDrawables.size() - 1);
			
			return height;
		}
		else
		{
			return super.getHeight();
		}
	}
	
	@Override
	public float getWidth()
	{
		if (mDrawables == null)
		{
			return super.getWidth();
		}
		else
		{
			float width = 0;
			
			for(int i=0; i<mDrawables.size(); i++)
			{
				// The width is that of the widest child in every direction, so a LEFT or RIGHT
				// stack reports the width of a single child.
				if (mDrawables.get(i).getWidth() > width)
				{
					width = mDrawables.get(i).getWidth();
				}
			}
			
			return width;
		}
	}
	
	public int size()
	{
		return mDrawables.size();
	}
	
	@Override
	public void toggle(float top, float left, float bottom, float right) 
	{
		// No support at this time
	}
	
	@Override
	public int update(GameTime gameTime) 
	{		
		for(int i=0; i<mDrawables.size(); i++)
		{
			IDrawable drawable = mDrawables.get(i);
			
			drawable.update(gameTime);
		}
		
		return 0;
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		for(int i=0; i<mDrawables.size(); i++)
		{
			mDrawables.get(i).draw(canvas);
		}
	}
	
	// Interface for OnFadeOut delegate
	public interface OnFadeOutListener {
		public void onFadeOut(IDrawable drawable);
	}
}
