package astro.engine.graphics.canvas;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Event to draw an arc
 */
public class ArcCanvasEvent extends BaseCanvasEvent
{
	// The bounds of the oval the arc belongs to
	private RectF mSource = null;

	// The start and sweep angles of the arc, in degrees
	private float mStartAngle = 0;
	private float mSweepAngle = 0;

	// Whether the arc will be drawn as if it were a pie slice, with lines from the center
	private boolean mUseCentreLines = false;
	
	/**
	 * Create a new arc command
	 * @param	source			the bounds of the oval the arc belongs to
	 * @param	startAngle		the angle around the arc to start drawing
	 * @param	sweepAngle		the angle around the circle to draw
	 * @param	useCentreLines	Whether the arc will be drawn as if it were a pie slice, with lines from the center 
	 * @param	paint			the paint for draw it
	 */
    public ArcCanvasEvent(RectF source, float startAngle, float sweepAngle, boolean useCentreLines, Paint paint)
    {
    	// The base class copies the paint for the same reason.
    	super(paint);

    	// The arc is drawn later, so keep a private copy of the bounds; later changes to the
    	// caller's rect do not affect it. A null source becomes an empty rect.
    	mSource = (source == null) ? new RectF() : new RectF(source);

    	mStartAngle = startAngle;
    	mSweepAngle = sweepAngle;

    	mUseCentreLines = useCentreLines;
    }

    /**
     * Draw the arc
     */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
    	canvas.drawArc(mSource, mStartAngle, mSweepAngle, mUseCentreLines, mPaint);
    }
}
