package astro.engine.graphics.canvas;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSQueue;

/**
 * 
 * A wrapper for the Canvas class that can cache drawing instructions until
 * they can be executed on the client
 *
 */
public class Canvas implements IDisposable
{
	// The maximum size of the buffer for caching canvas events
	public static final int MAX_BUFFER_SIZE = Integer.MAX_VALUE;			

	//
	// Properties
	//

	// The singleton instance
	private static Canvas mInstance = null;

	// The queue of canvas events (i.e. cache)
	private CSQueue<ICanvasEvent> mEventQueue = null;

	//
	// Temporary Variables
	//

	// Number of events drawn in the current call to draw
	private int mCurrentCount = 0;

	// The current canvas event
	private ICanvasEvent mCurrentEvent = null;

	// TRUE if this object has been disposed
	private boolean mDisposed = false;

	// TRUE if the canvas has already been refreshed
	private boolean mAlreadyRefreshed = false;

	/**
	 * Create a new canvas wrapper
	 */
	private Canvas()
	{
		// Create a new queue to use for caching events
		mEventQueue = new CSQueue<ICanvasEvent>();

		// Not yet refreshed
		mAlreadyRefreshed = false;

		// Default to not disposed
		mDisposed = false;
	}

	/**
	 * Singleton method to return the canvas object
	 */
    static public Canvas getInstance()
    {
    	// Create a singleton if necessary
    	if (mInstance == null)
    	{
    		// Created on the first call or after dispose(); later callers share this instance and its queue.
    		mInstance = new Canvas();
    	}
    	
    	return mInstance;
    }

	/**
	 * Clean up when the object is unloaded
	 */
	@Override
	public void dispose()
	{
		// The queue reference is dropped here, so callers should check isDisposed() before adding
		// or drawing.
		mDisposed = true;

		mEventQueue.clear();
		mEventQueue = null;

		// Let the next getInstance() call create a fresh canvas
		if (mInstance == this)
		{
			mInstance = null;
		}
	}

	/**
	 * @return True if the object has been disposed
	 */
    @Override
    public boolean isDisposed()
    {
        return mDisposed;
    }

    /*
     * New canvas methods
     */

	/**
	 * Add a new event to the canvas
	 * @param	event		the event to add
	 */
    public void add(ICanvasEvent event)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		// If the queue already holds MAX_BUFFER_SIZE events, the new one is dropped without
    		// notice. draw() replays events in the order the queue returns them.
    		mEventQueue.add(event);
    	}
    }

	/**
	 * Clear the cache of canvas events
	 */
    public void clear()
    {
    	mEventQueue.clear();
    }

	/**
	 * @return The number of canvas events in the cache
	 */
    public int size()
    {
    	return mEventQueue.size();
    }

	/**
	 * Add a save canvas event
	 */
    public void save()
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		// Saves and restores are replayed in order, so each save() needs a matching restore()
    		// among the queued events.
    		mEventQueue.add(new SaveCanvasEvent());
    	}
    }

	/**
	 * Add a rotate canvas event
	 */
    public void rotate(float degrees, float x, float y)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		// The rotation applies to everything queued after it until a restore.
    		mEventQueue.add(new RotateCanvasEvent(degrees, x, y));
    	}
    }
    
	/**
	 * Add a restore canvas event
	 */
    public void restore()
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new RestoreCanvasEvent());
    	}
    }

	/**
	 * Add a 'clear screen' event, i.e. one that marks the end of a frame
	 */
    public void cls()
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		// A null entry marks the end of a frame; draw() stops there and reports that the
    		// screen should refresh.
    		mEventQueue.add(null);
    	}
    }

	/**
	 * Create a new CircleCanvasEvent and add it to the queue
	 */
    public void drawCircle(float x, float y, float radius, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new CircleCanvasEvent(x, y, radius, paint));
    	}
    }

	/**
	 * Create a new ArcCanvasEvent and add it to the queue
	 */
    public void drawArc(RectF source, float startAngle, float sweepAngle, boolean useCentreLines, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new ArcCanvasEvent(source, startAngle, sweepAngle, useCentreLines, paint));
    	}
    }

	/**
	 * Create a new LineCanvasEvent and add it to the queue
	 */
    public void drawLine(float x1, float y1, float x2, float y2, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new LineCanvasEvent(x1, y1, x2, y2, paint));
    	}
    }

	/**
	 * Create a new RectCanvasEvent and add it to the queue
	 */
    public void drawRect(float left, float top, float right, float bottom, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new RectCanvasEvent(left, top, right, bottom, paint));
    	}
    }

	/**
	 * Create a new RectCanvasEvent and add it to the queue
	 */
    public void drawRect(RectF source, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new RectCanvasEvent(source, paint));
    	}
    }

	/**
	 * Create a new OvalCanvasEvent and add it to the queue
	 */
    public void drawOval(RectF source, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new OvalCanvasEvent(source, paint));
    	}
    }

	/**
	 * Create a new PointCanvasEvent and add it to the queue
	 */
    public void drawPoint(float x, float y, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new PointCanvasEvent(x, y, paint));
    	}
    }

	/**
	 * Create a new PathCanvasEvent and add it to the queue
	 */
    public void drawPath(Path path, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new PathCanvasEvent(path, paint));
    	}
    }

	/**
	 * Create a new RectCanvasEvent and add it to the queue
	 */
    public void drawRoundRect(RectF source, float xRadius, float yRadius, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		// Uses the round-rect constructor of RectCanvasEvent.
    		mEventQueue.add(new RectCanvasEvent(source, xRadius, yRadius, paint));
    	}
    }

	/**
	 * Create a new BitmapCanvasEvent and add it to the queue 
	 */
    public void drawBitmap(Bitmap bitmap, Rect source, RectF destination, Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new BitmapCanvasEvent(bitmap, source, destination, paint));
    	}
    }

    /**
     * Method for drawing a bitmap directly via the x,y coordinates of the bitmap's top left corner
     */
	public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint)
	{
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new BitmapCanvasEvent(bitmap, x, y, paint));
    	}
	}

	/**
	 * Create a new TextCanvasEvent and add it to the queue
	 */
    public void drawText(String text, float x, float y,  Paint paint)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		mEventQueue.add(new TextCanvasEvent(text, x, y, paint));
    	}
    }

	/**
	 * Create a new ColorCanvasEvent and add it to the queue
	 */
    public void drawColor(int colour)
    {
    	// Ensure the queue size is not overflowing
    	if (mEventQueue.size() < MAX_BUFFER_SIZE)
    	{
    		// No paint is stored; the colour fills the whole clip.
    		mEventQueue.add(new ColorCanvasEvent(colour));
    	}
    }

	/**
	 * Execute drawing commands from queue
	 */
    public boolean draw(android.graphics.Canvas newCanvas)
    {
    	boolean shouldRefresh = false;

    	// Counts only real events drawn in this call, for the log.
    	mCurrentCount = 0;

LogCat.ilog("Canvas Queue Size: " + mEventQueue.size());

    	// Process the queued events
		while ((mEventQueue.isEmpty() == false) && (mDisposed == false))
		{
			// Get the next event
			mCurrentEvent = mEventQueue.remove();

			// Check for valid events
			if (mCurrentEvent != null)
			{
				// Not yet marked the end of a frame
				mAlreadyRefreshed = false;

				// Events hold no canvas of their own; they draw into whichever canvas is passed to
				// this call.
				mCurrentEvent.handle(newCanvas);

				// Count the event
				mCurrentCount++;
			}
			else
			{
	    		// Only refresh once for consecutive end-of-frame markers
	    		if (mAlreadyRefreshed == false)
	    		{
	    			// Mark this frame as refreshed
	    			mAlreadyRefreshed = true;

	    			// Set the flag to redraw the screen
	    			shouldRefresh = true;
	    			
// mAlreadyRefreshed survives between calls, so a marker that directly follows another marker, even
// in a later call, is skipped without returning.
LogCat.ilog("Canvas Queue Size: " + mEventQueue.size() + ", Counter: " + mCurrentCount);

	    			// Stop at the first frame marker, so one call draws at most one frame and
	    			// later events wait for the next call. Example: queue A, B, null, C, null
	    			// draws A and B, returns true and leaves C, null.
	    			return shouldRefresh;
	    		}
			}
		}

// Reaching here always returns false: the queue emptied, or dispose() was called, before an
// unhandled frame marker.
LogCat.ilog("Canvas Queue Size: " + mEventQueue.size());

		// Return whether the screens should be redrawn
		return shouldRefresh;
	}
}
