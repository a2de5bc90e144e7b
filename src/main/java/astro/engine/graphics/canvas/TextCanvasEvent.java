package astro.engine.graphics.canvas;

import android.graphics.Paint;

/**
 * Event to draw text
 */
public class TextCanvasEvent extends BaseCanvasEvent
{
	// The text to draw
	private String mText = "";

	/**
	 * y is the text baseline, not its top.
	 */
	private float mX = 0;
	private float mY = 0;

	/**
	 * Create a new draw text command
	 * @param	text		the text to draw 
	 * @param	x			the x coordinate from which to draw the text 
	 * @param	y			the y coordinate from which to draw the text 
	 * @param	paint		the paint for draw it
	 */
    public TextCanvasEvent(String text, float x, float y, Paint paint)
    {
    	super(paint);

    	// Strings are immutable, so the reference is kept rather than copied. Null is stored as
    	// given.
    	mText = text;

    	mX = x;
    	mY = y;
    }

	/**
	 * Draw the text 
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		canvas.drawText(mText, mX, mY, mPaint);
    }
}
