package astro.engine.graphics.canvas;

import android.graphics.Paint;

/**
 * Event to draw a circle
 */
public class CircleCanvasEvent extends BaseCanvasEvent
{
	/**
	 * Centre and radius are stored by value, so later changes by the caller do not alter the
	 * queued circle.
	 */
	private float mX = 0;
	private float mY = 0;
	private float mRadius = 0;


	/**
	 * Create a new draw circle command
	 * @param	x		the x centre of the circle 
	 * @param	y		the y centre of the circle 
	 * @param	radius	the radius of the circle 
	 * @param	paint	the paint used to draw the circle
	 */
    public CircleCanvasEvent(float x, float y, float radius, Paint paint)
    {
    	super(paint);

    	mX = x;
    	mY = y;
    	mRadius = radius;
    }

	/**
	 * Draw the circle
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		canvas.drawCircle(mX, mY, mRadius, mPaint);
    }
}
