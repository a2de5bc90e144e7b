package astro.engine.core.time;

/**
 * Available states of a timer.
 */
public enum TimerState
{
	/**
	 * Timer is started.
	 */
	START,

	/**
	 * Timer is stopped.
	 */
	STOP,

	/**
	 * Timer is paused.
	 */
	PAUSE
}
