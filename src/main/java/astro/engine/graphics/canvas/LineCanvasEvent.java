package astro.engine.graphics.canvas;

import android.graphics.Paint;

/**
 * Event to draw a line from 1 x,y coordinate to another
 */
public class LineCanvasEvent extends BaseCanvasEvent
{
	/**
	 * Both end points are stored by value when the event is created, so later changes by the
	 * caller do not alter the line.
	 */
	private float mX1 = 0;
	private float mY1 = 0;
	private float mX2 = 0;
	private float mY2 = 0;


	/**
	 * Create a new draw line command
	 * @param	x1		the first x coord
	 * @param	y1		the first y coord
	 * @param	x2		the second x coord
	 * @param	y2		the second y coord
	 * @param	paint	the paint used to draw the line
	 */
    public LineCanvasEvent(float x1, float y1, float x2, float y2, Paint paint)
    {
    	super(paint);

    	mX1 = x1;
    	mY1 = y1;
    	mX2 = x2;
    	mY2 = y2;
    }

	/**
	 * Draw the line 
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		// Draws from (mX1, mY1) to (mX2, mY2).
		canvas.drawLine(mX1, mY1, mX2, mY2, mPaint);
    }
}
