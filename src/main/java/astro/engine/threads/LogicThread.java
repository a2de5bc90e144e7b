/*
 * Runs the game's fixed-rate update loop and asks RenderThread for frames. After the surface
 * exists and its content is loaded, each running pass updates the surface with the elapsed time
 * and sleeps off the rest of FRAME_PERIOD (20 ms at 50 FPS). When a pass runs long, it catches up
 * with extra updates. Every MAX_UPDATES_BEFORE_DRAW updates it calls RenderThread.draw. Its state
 * comes from BaseThread: PAUSED polls every 700 ms, and any state that clears mRunning ends the
 * loop and marks the thread terminated.
 */
package astro.engine.threads;

import android.util.Log;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.surfaces.IGameSurface;
import astro.engine.core.time.GameTime;
import astro.engine.handlers.exceptions.GameStateException;
import astro.engine.handlers.loggers.LogCat;

/**
 * The LogicThread class is the threading class that runs and calculates the game
 * threads. However this class is not used explicitly. The LogicThread class stops
 * the drawing of UI elements from holding back the game/graphical from updating
 * correctly
 */
public class LogicThread extends BaseThread
{
    private static final String TAG = "LogicThread";
    /**
     * Draw requests go here; this thread never locks the canvas itself.
     */
    private RenderThread mRenderThread = null;
    /**
     * Counts updates since the last draw request; catch-up updates add to it without the disposed
     * check made for the regular update.
     */
    private int mUpdateCounter = 0;

    public LogicThread(IGameSurface gameSurface, RenderThread renderThread)
    {
        super(gameSurface);
        mRenderThread = renderThread;
    }

    @Override
    public void run()
    {
        LogCat.ilog(TAG, "starting");
        // Spins without sleeping until the surface reports it exists.
        while(!mGameSurface.isSurfaceCreated()) {}
        LogCat.ilog(TAG, "Surface exists");
        // Retries load until the content reports loaded; RenderThread's loop only waits on this
        // same flag and never loads.
        while (!mGameSurface.isContentLoaded())
            mGameSurface.load();

        LogCat.ilog(TAG, "Surface loaded");

        long beginTimeOfUpdate;
        long timeSinceLastUpdate;
        long beginTime;		// the time when the cycle begun

        beginTimeOfUpdate = System.currentTimeMillis();

        GameTime gametime = new GameTime(ThreadSettings.MAX_FPS);

        while (mRunning)
        {
            if (mCurrentState == ThreadState.RUNNING)
            {
                try
                {
                    beginTime = System.currentTimeMillis();
                    timeSinceLastUpdate = beginTime - beginTimeOfUpdate;

                    beginTimeOfUpdate = beginTime;

                    gametime.update(timeSinceLastUpdate);

                    if (!GlobalContext.getInstance().isDisposed())
                    {
                        mGameSurface.update(gametime);
                        mUpdateCounter++;
                    }

                    // calculate the time required for this cycle
                    long timeDiff = System.currentTimeMillis() - beginTime;
                    // calculate sleep time
                    long sleepTime = (ThreadSettings.FRAME_PERIOD - timeDiff);
                    // Example: if the update took 8 ms, sleepTime is 20 - 8 = 12 and the thread
                    // sleeps 12 ms; if it took 45 ms, sleepTime is -25, the catch-up loop below
                    // runs twice (-25 to -5 to 15), and at most MAX_FRAME_SKIPS extra updates run.
                    if (sleepTime > 0) {
                        // if sleepTime > 0 we're OK
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {}
                        gametime.IsRunningSlowly = false;
                    } else {
                        gametime.IsRunningSlowly = true;
                    }

                    int framesSkipped = 0;
                    // if sleepTime < 0 we're behind
                    while (sleepTime < 0 && framesSkipped < ThreadSettings.MAX_FRAME_SKIPS && mCurrentState == ThreadState.RUNNING)
                    {
                        beginTime = System.currentTimeMillis();
                        timeSinceLastUpdate = (beginTime - beginTimeOfUpdate);

                        gametime.update(timeSinceLastUpdate);

                        beginTimeOfUpdate = beginTime;

                        // update state but don't render
                        mGameSurface.update(gametime);
                        mUpdateCounter++;

                        sleepTime += ThreadSettings.FRAME_PERIOD;
                        framesSkipped++;
                    }

                    // Uses >= so a catch-up burst still yields one request: one update plus two
                    // catch-ups gives 3, which sends a single draw and resets the count to 0.
                    if(  mUpdateCounter >= ThreadSettings.MAX_UPDATES_BEFORE_DRAW && mCurrentState == ThreadState.RUNNING)
                    {
                        // request a frame from the render thread after 2 updates
                        mUpdateCounter = 0;
                        mRenderThread.draw();
                    }
                } catch(Exception ex)
                {
                    // Outside CLOSING, a failure stops the surface's threads and is rethrown
                    // wrapped, which ends this thread; while closing it is only logged.
                    if (mCurrentState != ThreadState.CLOSING) {
                        GameStateException exception = new GameStateException(ex);
                        LogCat.ilog(TAG, exception.getMessage());
                        mGameSurface.stopThreads();
                        throw exception;
                    }
                    else
                    {
                        Log.v(TAG, "LogicThread closing after prolonged execution");
                    }
                }
            } else
            if (mCurrentState == ThreadState.PAUSED) {
                try {
                    Thread.sleep(700);
                } catch (InterruptedException e) {}
            }
        }

        this.setTerminated();
    }
}
