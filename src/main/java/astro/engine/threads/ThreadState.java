/*
 * Lifecycle states; BaseThread.setState maps each one onto its running flag.
 */
package astro.engine.threads;

public enum ThreadState
{
    STARTED,
    LOSE,
    PAUSED,
    RUNNING,
    RESUMED,
    STOPPED,
    CLOSING,
    TERMINATED
}
