package astro.engine.graphics.canvas;

import android.graphics.Paint;

/**
 * Event to draw a point
 */
public class PointCanvasEvent extends BaseCanvasEvent
{
	/**
	 * The point's position is stored by value when the event is created; its drawn size comes from
	 * the paint.
	 */
	private float mX = 0;
	private float mY = 0;


	/**
	 * Create a new draw point command
	 * @param	x			the x coord of the point
	 * @param	y			the y coord of the point
	 * @param	paint		the paint used to draw the point
	 */
    public PointCanvasEvent(float x, float y, Paint paint)
    {
    	super(paint);

    	mX = x;
    	mY = y;
    }

	/**
	 * Draw the point 
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		canvas.drawPoint(mX, mY, mPaint);
    }
}
