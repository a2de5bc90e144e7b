package astro.engine.graphics.canvas;

import android.graphics.Paint;

/**
 * Base class for a draw event
 */
public class BaseCanvasEvent implements ICanvasEvent
{
	// The paint properties for this event
	protected Paint mPaint = null;

	/**
	 * Create a new draw event
	 */
    protected BaseCanvasEvent()
    {
    }

	/**
	 * Create a new draw event
	 * @param	paint		the paint for draw it
	 */
    protected BaseCanvasEvent(Paint paint)
    {
    	// Copy the paint because the event runs later, after the caller may have changed it. A
    	// null paint stays null.
    	mPaint = (paint == null) ? null : new Paint(paint);
    }

	/* (non-Javadoc)
	 * @see astro.engine.graphics.canvas.ICanvasEvent#handle(android.graphics.Canvas)
	 */
	@Override
	public void handle(android.graphics.Canvas canvas)
	{
	}
}
