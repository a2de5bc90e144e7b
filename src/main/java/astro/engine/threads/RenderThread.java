/*
 * Draws frames only when asked. LogicThread calls draw() to record a request, and this loop
 * consumes requests one frame at a time. It waits until the surface exists and its content is
 * loaded, but never loads it itself. While RUNNING, it idles SLEEP_TIME when nothing is pending
 * and otherwise locks the holder's canvas, draws the surface and retires one request. Pause, stop
 * and failure handling follow LogicThread.
 */
package astro.engine.threads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.surfaces.IGameSurface;
import astro.engine.handlers.exceptions.GameStateException;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.safe.VolatileCounter;

/**
 * The RenderThread class is the threading class that runs and calculates the game
 * threads. However this class is not used explicitly. The RenderThread class stops
 * the drawing of UI elements from holding back the game/graphical from updating
 * correctly
 */
public class RenderThread extends BaseThread
{
    private static final String TAG = "RenderThread";
    private SurfaceHolder mSurfaceHolder = null;
    private Canvas mCanvas = null;
    /**
     * draw() increments this counter and each completed frame decrements it, so it holds the
     * requests not yet drawn across the two threads.
     */
    private VolatileCounter mCounter = null;
    /**
     * Idle poll in milliseconds, so a new request can wait up to about 15 ms before drawing
     * starts.
     */
    private static final long SLEEP_TIME = 15;

    /**
     * Constructor to initialize the threading while loop
     * @param surfaceHolder {@code SurfaceHolder} the main thread surface
     * @param gameSurface The IGameSurface that is rendered by this thread
     */
    public RenderThread(SurfaceHolder surfaceHolder, IGameSurface gameSurface)
    {
        super(gameSurface);
        mSurfaceHolder = surfaceHolder;

        /**
         * VolatileCounter ensures this counter object is 'thread' safe
         */
        mCounter = new VolatileCounter();
    }


    public void draw()
    {
        mCounter.increment();
    }

    @Override
    public void run()
    {
        LogCat.ilog(TAG, "starting");
        while(!mGameSurface.isSurfaceCreated()) { }
        LogCat.ilog(TAG, "Surface exists");
        while (!mGameSurface.isContentLoaded()) {}
        LogCat.ilog(TAG, "Surface loaded");

        while (mRunning)
        {
            mCanvas = null;
            if (mCurrentState == ThreadState.RUNNING)
            {
                // With no pending request the thread sleeps instead of locking the canvas.
                if(mCounter.isLessThanOrEqual(0, 0))
                {
                    try
                    {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException ex) {}
                }
                else
                {
                    try
                    {
                        mCanvas = mSurfaceHolder.lockCanvas();
                        // Drawing holds the holder's monitor, the same object GameThread
                        // synchronizes on.
                        synchronized (mSurfaceHolder)
                        {
                            if (mCanvas != null && !GlobalContext.getInstance().isDisposed())
                            {
                                mGameSurface.draw(mCanvas);
                                // Decrements only after a real draw; if the canvas was null or the
                                // globals disposed, the request stays pending and is retried on
                                // the next pass.
                                mCounter.decrement();
                            }
                        }
                    } catch(Exception ex)
                    {
                        if (mCurrentState != ThreadState.CLOSING) {
                            mGameSurface.stopThreads();
                            GameStateException exception = new GameStateException(ex);
                            LogCat.ilog(TAG, exception.getMessage());
                            throw exception;
                        }
                        else
                        {
                            LogCat.ilog(TAG, "RenderThread closing after prolonged execution");
                        }
                    }
                    finally
                    {
                        // Every canvas that was locked is posted, even when drawing threw or was
                        // skipped, so the surface is not left locked.
                        if (mCanvas != null)
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                    }
                }
            } else
               if (mCurrentState == ThreadState.PAUSED) {
                try {
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                }
            }
        }

        this.setTerminated();
    }

    @Override
    public Bitmap getScreenshot()
    {
        // The frame's right and bottom edges serve as width and height; createBitmap rejects a
        // zero-sized frame, and the draw runs on the caller's thread without the holder lock.
        int w = mSurfaceHolder.getSurfaceFrame().right;
        int h = mSurfaceHolder.getSurfaceFrame().bottom;
        Bitmap map = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new  Canvas(map);
        mGameSurface.draw(c);

        return map;
    }
}
