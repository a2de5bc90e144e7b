package astro.engine.threads;

import android.graphics.Bitmap;

import astro.engine.components.surfaces.IGameSurface;

/**
 * The BaseThread class is the threading class that runs and calculates the game
 * threads. However this class is not used explicitly. The BaseThread class stops
 * the drawing of UI elements from holding back the game/graphical from updating
 * correctly
 */
public class BaseThread extends Thread implements IThread
{
    /**
     * Constant SECOND 
     */
    public static final int SECOND = 1000;
    /**
     * Constant MINUTE 
     */
    public static final int MINUTE = 60000;
    /**
     * Millisecond constants: 60 * 1000 = 60000 and 60 * 60000 = 3600000.
     */
    public static final int HOUR   = 3600000;

    /**
     * The running state of a thread
     */
    protected volatile boolean mRunning = false;
    /**
     * {@code IGameSurface} object for the while loop
     */
    protected IGameSurface mGameSurface = null;
    
    /**
     * Starts as STARTED, but mRunning stays false until setState is called. A run loop started
     * before then exits at once and marks itself terminated.
     */
    protected volatile ThreadState  mCurrentState = ThreadState.STARTED;
    
    /**
     * Constructor to initialize the threading while loop
     * @param gameSurface The IGameSurface that is rendered by this thread
     */
    protected BaseThread(IGameSurface gameSurface)
    {
        mGameSurface  = gameSurface;
    }

    /**
     * Sets the state of the thread
     * @param state The new state of the Thread
     */
    public void setState(ThreadState state)
    {
        mCurrentState = state;

        // mRunning follows the state: true for RUNNING and STARTED, false for LOSE and the end
        // states. PAUSED leaves it unchanged, so a paused thread keeps looping and sleeping.
        switch (state)
        {
            case RUNNING:
            case STARTED:
                mRunning = true;
                break;
            case CLOSING:
            case TERMINATED:
            case LOSE:
            case STOPPED:
                mRunning = false;
                break;
            // RESUMED is transient: it recurses into RUNNING, so once this returns the state reads
            // RUNNING, never RESUMED.
            case RESUMED:
                setState(ThreadState.RUNNING);
                break;
            default:
                break;
        }
    }

    public void setRunning()
    {
        // Once lost, only a direct setState call can bring the thread back to RUNNING.
        if (mCurrentState != ThreadState.LOSE)
            setState(ThreadState.RUNNING);
    }
    public void setStop()
    {
        setState(ThreadState.STOPPED);
    }

    @Override
    public boolean isStopped() {
        return mCurrentState == ThreadState.STOPPED;
    }

    public void setClosing()
    {
        setState(ThreadState.CLOSING);
    }
    protected void setTerminated()
    {
        setState(ThreadState.TERMINATED);
    }

    public boolean isTerminated()
    {
        return mCurrentState == ThreadState.TERMINATED;
    }

    @Override
    public boolean isClosing()
    {
        return mCurrentState == ThreadState.CLOSING;
    }

    @Override
    public boolean isRunning()
    {
        return mRunning;
    }
    @Override
    public boolean isPaused()
    {
        return mCurrentState == ThreadState.PAUSED;
    }

    public void setLose()
    {
        // Losing, like pausing, applies only from RUNNING; from any other state the call does
        // nothing.
        if (mCurrentState == ThreadState.RUNNING)
            setState(ThreadState.LOSE);
    }

    @Override
    public boolean isLost() {
        return mCurrentState == ThreadState.LOSE;
    }

    public void setPause()
    {
        if (mCurrentState == ThreadState.RUNNING)
            setState(ThreadState.PAUSED);
    }

    public void setResume()
    {
        if (mCurrentState == ThreadState.PAUSED)
            setState(ThreadState.RESUMED);
    }
    @Override
    public ThreadState getCurrentState() {
        return mCurrentState;
    }

    public static void sleep(long milli)
    {
        try {
            // Any exception, including interruption, is swallowed, so the sleep can end early
            // without notice.
            Thread.sleep(milli);
        }catch (Exception ex) {}
    }

    @Override
    public Bitmap getScreenshot() {
        return null;
    }
}
