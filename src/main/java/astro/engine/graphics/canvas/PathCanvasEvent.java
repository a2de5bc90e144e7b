package astro.engine.graphics.canvas;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Event to draw a path
 */
public class PathCanvasEvent extends BaseCanvasEvent
{
	// The src path
	private Path mPath = null;
	

	/**
	 * Create a new draw Path command
	 * @param	path		the path to draw 
	 * @param	paint		the paint used to draw the path
	 */
    public PathCanvasEvent(Path path, Paint paint)
    {
    	super(paint);

    	// Copy the path so the caller can keep editing it after queuing; null becomes an empty
    	// path.
    	mPath = (path == null) ? new Path() : new Path(path);
    }

	/**
	 * Draw the path 
	 */
    @Override
    public void handle(android.graphics.Canvas canvas)
    {
		canvas.drawPath(mPath, mPaint);
    }
}
