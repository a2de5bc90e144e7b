package astro.engine.threads;

/**
 * FRAME_PERIOD = 1000 / 50 = 20 ms. INVERSE_FRAME_PERIOD (1/20 = 0.05) is written by hand, so it
 * must change along with MAX_FPS.
 */
public abstract class ThreadSettings
{
    /**
     * Constant frames per second for the thread
     */
    public static final int MAX_FPS = 50;
    /**
     * Max frames to be skipped when the thread is under load
     */
    public static final int MAX_FRAME_SKIPS = 5;
    /**
     * Max updates before drawing for the thread
     */
    public static final int MAX_UPDATES_BEFORE_DRAW = 2;
    /**
     * Constant 1/frame_period
     */
    public static final float INVERSE_FRAME_PERIOD = 0.05f;
    /**
     * The number of milliseconds per frame
     */
    public static final int FRAME_PERIOD = 1000 / MAX_FPS;

}
