package astro.engine.graphics.canvas;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Event to draw a bitmap 
 */
public class BitmapCanvasEvent extends BaseCanvasEvent
{
	// The bitmap to draw
	private Bitmap mBitmap = null;

	// The source rect from the bitmap
	private Rect mSource = null;

	// The destination rect on the canvas
	private RectF mDestination = null;

	/**
	 * Top-left position, used only when mSource is null.
	 */
	private float mX = 0;
	private float mY = 0;

	/**
	 * Create a new draw bitmap command
	 * @param	bitmap		the bitmap to draw 
	 * @param	x			the x coordinate of the bitmap's top left corner
	 * @param	y			the y coordinate of the bitmap's top left corner
	 * @param	paint		the paint for draw it
	 */
    public BitmapCanvasEvent(Bitmap bitmap, float x, float y, Paint paint)
    {
    	super(paint);

    	mX = x;
    	mY = y;

    	// The bitmap is kept by reference, not copied, so changes to it before the queue is drawn
    	// will show.
    	mBitmap = bitmap;
    }

	/**
	 * Create a new draw bitmap command
	 * @param	bitmap		the bitmap to draw 
	 * @param	source		the source rect from the bitmap
	 * @param	destination	the destination rect on the canvas
	 * @param	paint		the paint for draw it
	 */
    public BitmapCanvasEvent(Bitmap bitmap, Rect source, RectF destination, Paint paint)
    {
    	super(paint);

    	// A non-null mSource selects the rect form in handle(). Null arguments become empty rects
    	// rather than nulls.
    	mSource = (source == null) ? new Rect() : new Rect(source);
    	mDestination = (destination == null) ? new RectF() : new RectF(destination);

    	mBitmap = bitmap;
    }

	/**
	 * Draw the bitmap 
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
    	// mSource is only set by the rect constructor, so null here means this event came from the
    	// x,y constructor.
    	if (mSource == null)
    	{
    		canvas.drawBitmap(mBitmap, mX, mY, mPaint);
    	}
    	else
    	{
    		canvas.drawBitmap(mBitmap, mSource, mDestination, mPaint);
    	}
    }
}
