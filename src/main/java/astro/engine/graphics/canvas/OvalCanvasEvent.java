package astro.engine.graphics.canvas;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Event to draw an oval
 */
public class OvalCanvasEvent extends BaseCanvasEvent
{
	// The source oval
	private RectF mSource = null;


	/**
	 * Create a new draw oval command
	 * @param	source		the rectangle within which to draw the oval 
	 * @param	paint		the paint used to draw the oval
	 */
    public OvalCanvasEvent(RectF source, Paint paint)
    {
    	super(paint);

    	// Copy the bounds so later edits to the caller's rect do not change the queued oval; null
    	// becomes an empty rect.
    	mSource = (source == null) ? new RectF() : new RectF(source);
    }

	/**
	 * Draw the oval 
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		canvas.drawOval(mSource, mPaint);
    }
}
