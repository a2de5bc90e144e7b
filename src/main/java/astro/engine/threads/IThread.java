/*
 * Lifecycle contract for the engine's loop threads; start, join and isAlive match java.lang.Thread
 * methods, so a Thread subclass such as BaseThread gets them without writing them.
 */
package astro.engine.threads;

import android.graphics.Bitmap;

public interface IThread
{
    void run();
    void start();
    void setState(ThreadState state);
    void setRunning();
    void setStop();
    void setLose();
    void setPause();
    void setClosing();
    void setResume();

    void join() throws InterruptedException;

    void join(long timeout) throws InterruptedException;

    boolean isLost();

    boolean isRunning();
    boolean isTerminated();
    boolean isClosing();
    boolean isPaused();
    boolean isAlive();
    boolean isStopped();
    ThreadState getCurrentState();

    Bitmap getScreenshot();
}
