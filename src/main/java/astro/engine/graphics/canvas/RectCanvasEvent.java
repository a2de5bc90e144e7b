package astro.engine.graphics.canvas;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Event to draw a rectangle or round rectangle
 */
public class RectCanvasEvent extends BaseCanvasEvent
{
	// The dimensions for a normal rectangle
	private float mLeft = 0;
	/**
	 * These are used only when mSource is null and mIsRoundRect is false, i.e. for the coordinate
	 * constructor.
	 */
	private float mRight = 0;
	private float mTop = 0;
	private float mBottom = 0;

	// Flag for whether this is a round rect
	private boolean mIsRoundRect = false;

	// The dimensions for a round rectangle
	private float mXRadius = 0;
	/**
	 * These are used only when mIsRoundRect is true.
	 */
	private float mYRadius = 0;

	// The rect source
	private RectF mSource = null;

	/**
	 * Create a new rectangle
	 * @param	left		the left position of the rect
	 * @param	top			the top position of the rect
	 * @param	right		the right position of the rect
	 * @param	bottom		the bottom position of the rect
	 * @param	paint		the paint for draw it
	 */
    public RectCanvasEvent(float left, float top, float right, float bottom, Paint paint)
    {
    	super(paint);

    	// This is a normal rectangle
    	mIsRoundRect = false;

    	mLeft = left;
    	mTop = top;
    	mRight = right;
    	mBottom = bottom;
    }

	/**
	 * Create a new round rectangle
	 * @param	source		the rect from which to construct the RoundRect
	 * @param	xRadius		the x radius of the round rect corners
	 * @param	yRadius		the y radius of the round rect corners
	 * @param	paint		the paint for draw it
	 */
    public RectCanvasEvent(RectF source, float xRadius, float yRadius, Paint paint)
    {
    	super(paint);

    	// This is round rectangle
    	mIsRoundRect = true;

    	// A null source becomes an empty rect; the corners are drawn on this copy.
    	mSource = (source == null) ? new RectF() : new RectF(source);

    	mXRadius = xRadius;
    	mYRadius = yRadius;
    }

	/**
	 * Create a new rectangle
	 * @param	source		the rect to draw 
	 * @param	paint		the paint for draw it
	 */
    public RectCanvasEvent(RectF source, Paint paint)
    {
    	super(paint);

    	// This is a normal rectangle
    	mIsRoundRect = false;

    	// Setting mSource selects the RectF branch in handle(). A null source becomes an empty
    	// rect, so this event never falls back to the coordinate form.
    	mSource = (source == null) ? new RectF() : new RectF(source);
    }

	/**
	 * Draw the rect 
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
    	// Check whether this is a rectangle, round rect or bounds rect
    	if (mIsRoundRect)
    	{
    		// The round-rect flag is checked first because round rects also set mSource.
    		canvas.drawRoundRect(mSource, mXRadius, mYRadius, mPaint);
    	}
    	else if (mSource == null)
    	{
    		canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
    	}
    	else
    	{
    		canvas.drawRect(mSource, mPaint);
    	}
    }
}
