package astro.engine.core.time.events;

import astro.engine.core.time.GameTime;
import astro.engine.core.time.ITimer;
import astro.engine.core.time.Timer;
import astro.engine.handlers.events.EventTimerArgs;
import astro.engine.handlers.exceptions.NullArgumentException;

/**
 * The base class of a timed event.
 * <p>
 * The timed event is similar to the timeout expression but it might run on an interval time length.
 * 
 */
public class TimedEvent implements ITimedEvent, ITimer.OnTickListener, ITimer.OnIntervalTickListener
{
	/*** Members */
	/***/
	// Controls the timed event.
	private OnTimedEventListener	mOnTimedEventListener	= null;
	// A timer to control the event.
	private Timer					mTimer					= null;


	/*** Constructors and Finalisers */
	/***/
	/**
	 * Constructs a new instance.
	 * 
	 * @param timeLength Determines the main time period for the event to run.<br>
	 *            E.g. if the main time length is set to 10 seconds the event will run once after 10 seconds.
	 * @param timeInterval Determines the interval time for the event to be informed on.<br>
	 * @param listener Controls the timed event.<br>
	 *            E.g. if the interval time length is set to 1 second the event will be informed every 1 seconds that
	 *            it has 1 seconds passed since the event started.<br>
	 *            This might be useful for applications with progression bars.
	 */
	public TimedEvent(long timeLength, long timeInterval, OnTimedEventListener listener)
	{
		// Verify arguments.
		if (listener == null)
		{
			// Every timer event is forwarded to this listener, so a null listener is refused.
			throw new NullArgumentException("listener");
		}

		// Store the listener of the timed event.
		this.mOnTimedEventListener = listener;

		// Instanciate the timer and assign the tick and interval tick length.
		this.mTimer = new Timer(timeLength, timeInterval);

		// Since the timed event is forwarding all events an additional sub-forward is required for the timer.
		this.mTimer.setOnTickListener(this);
		// The timer starts here, so timing counts from construction. The event is not added to
		// TimedEventManager here; the caller must add it.
		this.mTimer.setOnIntervalTickListener(this);

		// Run the timed event.
		this.mTimer.start();
	}


	/*** Methods */
	/***/
	@Override
	public int update(GameTime gameTime)
	{
		// Update the timer.
		return this.mTimer.update(gameTime);
	}

	/**
	 * The tick period is the full time length, so progress reaches 1.0 at completion. Example:
	 * length 10000 with interval 1000 gives steps of about 0.1.
	 */
	@Override
	public void onIntervalTick(ITimer src, EventTimerArgs e)
	{
		// Forward the event.
		this.mOnTimedEventListener.onTimeInterval(this, e.getProgress(), e.getRunningTime());
	}

	/**
	 * The listener is told first. The timer is then stopped so it ticks no more, and the event
	 * takes itself out of the manager.
	 */
	@Override
	public void onTick(ITimer src, EventTimerArgs e)
	{
		// Forward the event.
		this.mOnTimedEventListener.onTimeCompleted(this);

		// Stop the timer.
		this.mTimer.stop();

		// Let the manager know about what has happened.
		TimedEventManager.getInstance().remove(this);
	}
}
