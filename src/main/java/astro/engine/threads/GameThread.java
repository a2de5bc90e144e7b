package astro.engine.threads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.surfaces.IGameSurface;
import astro.engine.core.time.GameTime;
import astro.engine.handlers.exceptions.GameStateException;
import astro.engine.handlers.loggers.LogCat;

/**
 * The GameThread class is the threading class that runs and calculates the game
 * threads. However this class is not used explicitly. The GameThread class stops
 * the drawing of UI elements from holding back the game/graphical from updating
 * correctly
 */
public class GameThread extends BaseThread
{
    /**
     * Tag used by LogCat
     */
    private static final String TAG = "GameThread";
    /**
     *The {@code SurfaceHolder} object for the main loop
     */
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * {@code Canvas} the Canvas object
     */
    private Canvas mCanvas = null;


    /**
     * Constructor to initialize the threading while loop
     * @param surfaceHolder {@code SurfaceHolder} the main thread surface
     * @param gameSurface The IGameSurface that is rendered by this thread
     */
    public GameThread(SurfaceHolder surfaceHolder, IGameSurface gameSurface)
    {
        super(gameSurface);
        mSurfaceHolder = surfaceHolder;
    }

    @Override
    public void run()
    {
        LogCat.ilog(TAG, "starting");
        // Busy-waits with no sleep until the surface exists.
        while(!mGameSurface.isSurfaceCreated()) {}
        LogCat.ilog(TAG, "Surface exists");
        // This thread triggers loading and repeats load() until it reports success.
        while (!mGameSurface.isContentLoaded())
            mGameSurface.load();

        LogCat.ilog(TAG, "Surface loaded");

        long beginTimeOfUpdate;
        long timeSinceLastUpdate;
        // Scheduled time of the next update. It advances by FRAME_PERIOD (20 ms) per update, so
        // updates follow a fixed schedule however long drawing takes.
        long nextGameTick = System.currentTimeMillis();
        long beginTime;		// the time when the cycle begun

        beginTimeOfUpdate = System.currentTimeMillis();

        GameTime gameTime = new GameTime(ThreadSettings.MAX_FPS);

        while (mRunning)
        {
            mCanvas = null;
            if (mCurrentState == ThreadState.RUNNING)
            {
                try
                {
                    int updateCounter = 0;
                    // Catches up with at most 5 updates before each draw. Example: 70 ms past
                    // nextGameTick gives 4 updates, moving the tick 80 ms ahead.
                    while((beginTime = System.currentTimeMillis()) > nextGameTick && updateCounter < 5)
                    {
                        // gameTime receives the real elapsed time, not the fixed period.
                        timeSinceLastUpdate = beginTime - beginTimeOfUpdate;

                        beginTimeOfUpdate = beginTime;

                        gameTime.update(timeSinceLastUpdate);

                        if (!GlobalContext.getInstance().isDisposed())
                        {
                            mGameSurface.update(gameTime);
                        }
                        // The schedule moves on also while the globals are disposed, so the loop ends.
                        nextGameTick += ThreadSettings.FRAME_PERIOD;
                        updateCounter++;
                        long timeDiff = System.currentTimeMillis() - beginTime;
                        long sleepTime = (ThreadSettings.FRAME_PERIOD - timeDiff);
                        // sleepTime only flags slowness; this loop never sleeps between updates.
                        gameTime.IsRunningSlowly = sleepTime <= 0;
                    }

                    mCanvas = mSurfaceHolder.lockCanvas();
                    synchronized (mSurfaceHolder)
                    {
                        if (mCanvas != null && !GlobalContext.getInstance().isDisposed())
                            mGameSurface.draw(mCanvas);
                    }
                } catch(Exception ex)
                {
                    // While CLOSING, a failure is only logged and the loop goes on. Otherwise all
                    // threads are stopped and the wrapped exception ends run().
                    if (mCurrentState != ThreadState.CLOSING)
                    {
                        GameStateException exception = new GameStateException(ex);
                        LogCat.ilog(TAG, exception.getMessage());
                        mGameSurface.stopThreads();
                        throw exception;
                    }
                    else
                    {
                        Log.v(TAG, "GameThread closing after prolonged execution");
                    }
                }
                finally
                {
                    // Posting in finally releases a locked canvas even when draw throws.
                    if (mCanvas != null)
                        mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                }
            } else
            if (mCurrentState == ThreadState.PAUSED) {
                try {
                    // Paused threads poll every 700 ms, so resuming can lag by up to that.
                    Thread.sleep(700);
                } catch (InterruptedException e) {}
            }
        }

        // Reached only when mRunning turns false. A rethrown exception skips this, so isTerminated
        // stays false.
        this.setTerminated();
    }

    @Override
    public Bitmap getScreenshot()
    {
        // Draws a fresh frame into an off-screen bitmap the size of the surface frame, on the
        // calling thread and without locking the holder.
        int w = mSurfaceHolder.getSurfaceFrame().right;
        int h = mSurfaceHolder.getSurfaceFrame().bottom;
        Bitmap map = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new  Canvas(map);
        mGameSurface.draw(c);

        return map;
    }
}
