package astro.engine.core.time;

import astro.engine.handlers.events.EventTimerArgs;

import java.util.Calendar;

/**
 * A class with Timer functionality.
 */
public class Timer implements ITimer
{
	/*** Attributes */
	/*** */
	// The current state of the timer.
	private TimerState							mCurrentState				= TimerState.STOP;
	// An initial State time in milliseconds.
	private Calendar							mStartTime					= null;
	// A current time in milliseconds
	private Calendar							mCurrentTime				= null;
	// A time when a timer was paused in milliseconds.
	private Calendar							mPauseTime					= null;
	// The amount of time when the timer was in pause state.
	private long								mAmountOfPause				= 0;
	// The running time since a timer started its global life in milliseconds.
	private long								mRunningTime				= 0;
	// The length of a single tick period in milliseconds.
	private long								mTickPeriod					= 0;
	// The length of a single interval tick period in milliseconds.
	private long								mIntervalTickPeriod			= 0;
	// Determines if the interval tick should only be applied once per interval (the interval length must be set).
	private boolean								mIntervalTickOnce			= false;
	// Determines if the interval has a single time event or more (the interval length must be set and IntervalOnce must
	// be set to true).
	private boolean								mHasIntervalTickedOnce		= false;
	// A counter of passed interval ticks.
	private int									mIntervalTickCount			= 0;
	// A counter of passed ticks.
	private long								mPassedTicks				= 0;
	// Holds the last running time for the tick event.
	private long								mLastRunningTime			= 0;
	// Holds the old last running time for the tick event.
	private long								mOldLastRunningTime			= 0;
	// A temporarily store wrapper for the above variables to improve performance on the update.
	private long								mTempLastRunningTime		= 0;
	// Holds the last running time for the interval tick event.
	private long								mLastIntervalRunningTime	= 0;
	// The tick listener member.
	private OnTickListener						mTickListener				= null;
	// The interval tick listener member.
	private OnIntervalTickListener				mIntervalTickListener		= null;


	/*** Constructors and Finalisers */
	/*** */
	/**
	 * Constructs a new instance.
	 */
	public Timer()
	{
		// Both periods start at 0, so update fires neither event until a tick or interval length
		// is set.
		this.initialise(0, 0);
	}

	/**
	 * Constructs a new instance with the specified tick length in milliseconds.
	 * 
	 * @param tickLengthMillis The length of a tick in milliseconds.
	 */
	public Timer(long tickLengthMillis)
	{
		this.initialise(tickLengthMillis, 0);
	}

	/**
	 * Constructs a new instance with the specified tick length and interval length in milliseconds.
	 * 
	 * @param tickLengthMillis The length of a tick in milliseconds.
	 * @param intervalTickLengthMillis The length of an interval tick in milliseconds.
	 */
	public Timer(long tickLengthMillis, long intervalTickLengthMillis)
	{
		this.initialise(tickLengthMillis, intervalTickLengthMillis);
	}

	/**
	 * Constructs a new instance with the {@link TimeSpan} tick length.
	 * 
	 * @param tickLength The length of a tick.
	 */
	public Timer(astro.engine.core.time.TimeSpan tickLength)
	{
		// The value of Ticks() is used as the tick length in milliseconds, unconverted.
		this.initialise(tickLength.Ticks(), 0);
	}

	/**
	 * Used internally to initialise.
	 * 
	 * @param tickLengthMillis The length of a tick in milliseconds.
	 * @param intervalTickLengthMillis The length of an interval tick in milliseconds.
	 */
	private void initialise(long tickLengthMillis, long intervalTickLengthMillis)
	{
		// Set the initial tick values.
		this.mCurrentState = TimerState.STOP;
		// A period of 0 turns that event off in update; no other value is checked here.
		this.mTickPeriod = tickLengthMillis;
		this.mIntervalTickPeriod = intervalTickLengthMillis;
	}

	/*** Methods */
	/*** */
	/**
	 * Starts the ticking action.
	 */
	@Override
	public void start()
	{
		// Calling this while running restarts timing from now. The once-only interval flag is not
		// cleared here, so a fired once-only interval stays silent until setIntervalTickOnlyOnce
		// is called again.
		this.mCurrentState = TimerState.START;
		this.mStartTime = Calendar.getInstance();
		this.mAmountOfPause = 0;
		this.mRunningTime = 0;

		// Tick.
		this.mLastRunningTime = 0;
		// Clears the offset built up by setTickLength so it does not carry into the new run.
		this.mOldLastRunningTime = 0;
		this.mPassedTicks = 0;

		// Interval tick.
		this.mLastIntervalRunningTime = 0;
		this.mTempLastRunningTime = 0;
		this.mIntervalTickCount = 0;
	}

	/**
	 * Resets the ticking action. Same as <tt>Start()</tt>.
	 * 
	 * @see #start()
	 */
	@Override
	public void reset()
	{
		this.start();
	}

	/**
	 * Changes the tick length.
	 * 
	 * @param tickLengthMillis The tick length in milliseconds.
	 */
	@Override
	public void setTickLength(long tickLengthMillis)
	{
		// Store the last tick time temporarily on the old last running time.
		this.mOldLastRunningTime += this.mLastRunningTime;

		// If the new tick length is lesser, it means that the last passed time should fit to the new length.
		if (tickLengthMillis < this.mTickPeriod)
		{
			// The next tick is kept where the old period would have put it. Example: period 1000
			// with the base at 3000, changed to 400, gives 3000 + 600 = 3600, so the next tick
			// fires at 4000.
			this.mOldLastRunningTime += this.mTickPeriod - tickLengthMillis;
		}

		// Apply the new tick length.
		this.mTickPeriod = tickLengthMillis;

		// Reset the last running time.
		this.mLastRunningTime = 0;

		// Reset the passed ticks.
		this.mPassedTicks = 0;
	}

	/**
	 * Gets the length of the tick in milliseconds.
	 * 
	 * @return long Tick length in milliseconds.
	 */
	@Override
	public long getTickLength()
	{
		return this.mTickPeriod;
	}

	/**
	 * Changes the interval tick length.
	 * 
	 * @param intervalTickLengthMillis Interval tick length in milliseconds.
	 */
	@Override
	public void setIntervalTickLength(long intervalTickLengthMillis)
	{
		// The next interval is still measured from the last interval event, not from this change.
		this.mIntervalTickPeriod = intervalTickLengthMillis;
	}

	/**
	 * Returns the interval length.
	 * 
	 * @return long Interval length in milliseconds.
	 */
	@Override
	public long getIntervalTickLength()
	{
		return this.mIntervalTickPeriod;
	}

	/**
	 * Specifies if the interval should trigger only once per interval.
	 * 
	 * @return boolean True if the interval tick is set to once per interval.
	 */
	@Override
	public boolean isIntervalTickOnlyOnce()
	{
		return this.mIntervalTickOnce;
	}

	/**
	 * Determines if the interval has ticked once.<br>
	 * It is valid only if the interval tick must be run once per interval session {@link #isIntervalTickOnlyOnce()}.
	 * 
	 * @return boolean True if the interval has ticked once.
	 */
	@Override
	public boolean hasIntervalTicked()
	{
		return this.mHasIntervalTickedOnce;
	}

	/**
	 * Sets if the interval tick evet should trigger only once.
	 * 
	 * @param value Sets if the interval tick evet should trigger only once (true) or more events (false).
	 */
	@Override
	public void setIntervalTickOnlyOnce(boolean value)
	{
		this.mIntervalTickOnce = value;
		// Re-arms a once-only interval that has already fired.
		this.mHasIntervalTickedOnce = false;
	}

	/**
	 * Gets the running time of the ticking action in milliseconds.
	 */
	@Override
	public long getRunningTime()
	{
		// The value changes only inside update, so it is stale between updates and while paused.
		return this.mRunningTime;
	}

	/**
	 * Updates the internal time.<br>
	 * The method must be called on a regular time loop such as a main loop or a ticker interval event.<br>
	 * 
	 * @param gameTime Current game time.
	 */
	@Override
	public int update(astro.engine.core.time.GameTime gameTime)
	{
		// Nothing sets this, so update always returns 0.
		int result = 0;

		// Run only if the Timer is not stoped and the start time is defined.
		if (this.mCurrentState == TimerState.START)
		{
			// The state can be START without a start time, and this guard keeps update from
			// reading a null Calendar.
			if (this.mStartTime != null)
			{
				// Get the updated time in milliseconds from the start of the timer.
				this.mCurrentTime = Calendar.getInstance();
				// Wall-clock time since start minus all paused time. Example: start 10000, now
				// 15000, 2000 paused gives 3000. The interval event also needs a non-zero tick
				// period, because its progress divides by it.
				this.mRunningTime = this.mCurrentTime.getTimeInMillis() - this.mStartTime.getTimeInMillis() - this.mAmountOfPause;

				// Run only if the interval length is different from 0.
				if (this.mIntervalTickPeriod != 0 && this.mIntervalTickListener != null)
				{
					// Check for a valid tick period.
					if (this.mRunningTime != 0 && this.mTickPeriod != 0)
					{
						// Run only if the interval action is not marked as once.
						if (!this.mHasIntervalTickedOnce)
						{
							// Validate the period of ticking with the interval time length.
							if (this.mRunningTime - this.mLastIntervalRunningTime >= this.mIntervalTickPeriod)
							{
								// Update the once marker.
								if (this.mIntervalTickOnce)
								{
									// The flag is set before the event fires. The event's progress
									// is running time over tick period, e.g. 2500 / 1000 = 2.5.
									this.mHasIntervalTickedOnce = true;
								}

								// Store the last running time.
								this.mLastIntervalRunningTime = this.mRunningTime;

								// Increment the tick counter.
								this.mIntervalTickCount++;

								// Tick event.
								this.mIntervalTickListener.onIntervalTick(this, new EventTimerArgs(this.mRunningTime, (float) this.mRunningTime / this.mTickPeriod, this.mIntervalTickCount, this.mRunningTime - this.mLastRunningTime));
							}
						}
					}
				}

				// Run only if the tick length is different from 0.
				if (this.mTickPeriod != 0)
				{
					// Calculate the key point for ticking.
					this.mTempLastRunningTime = this.mLastRunningTime + this.mOldLastRunningTime;

					// Validate the tick period with the tick length.
					if (this.mRunningTime - this.mTempLastRunningTime >= this.mTickPeriod)
					{
						// Increment the passed tick counter.
						this.mPassedTicks++;

						// Assign the new base for the ticking.
						this.mLastRunningTime = this.mPassedTicks * this.mTickPeriod;

						// Throw the tick event and pass the new tick time to it.
						if (this.mTickListener != null)
						{
							// At most one tick fires per update, and the base moves one period
							// each time. Ticks missed during a slow update fire on later updates
							// rather than being dropped.
							this.mTickListener.onTick(this, new EventTimerArgs(this.mRunningTime, this.mRunningTime - this.mTempLastRunningTime));
						}
					}
				}
			}
		}

		// Always 0.
		return result;
	}

	/**
	 * Sets a listener to the tick event of the timer.
	 * 
	 * @param listener A listener for the tick event.
	 */
	@Override
	public void setOnTickListener(OnTickListener listener)
	{
		this.mTickListener = listener;
	}

	/**
	 * Sets a listener to the interval tick event of the timer.
	 * 
	 * @param listener A listener for the interval tick event.
	 */
	@Override
	public void setOnIntervalTickListener(OnIntervalTickListener listener)
	{
		this.mIntervalTickListener = listener;
	}

	/**
	 * Gets the interval tick counter.
	 */
	@Override
	public int getIntervalTickCount()
	{
		return this.mIntervalTickCount;
	}

	/**
	 * Pauses the running timer.
	 */
	@Override
	public void pause()
	{
		// Keep the first pause time if the timer is already paused.
		if (this.mCurrentState == TimerState.PAUSE)
		{
			return;
		}

		// TimerState.
		this.mCurrentState = TimerState.PAUSE;

		// Get the time when pause was requested.
		this.mPauseTime = Calendar.getInstance();
	}

	/**
	 * Resumes the paused timer.
	 */
	@Override
	public void resume()
	{
		// Timer State.
		this.mCurrentState = TimerState.START;

		// Nothing to add if there is no pending pause.
		if (this.mPauseTime == null)
		{
			return;
		}

		// Get the current time order to resume.
		Calendar resumetime = Calendar.getInstance();

		// Get the difference between the first pause and the second resume and keep it.
		long amount = resumetime.getTimeInMillis() - this.mPauseTime.getTimeInMillis(); // MILLISECONDS

		// Add the amount of pause time to the base.
		this.mAmountOfPause += amount;
		this.mPauseTime = null;
	}

	/**
	 * Stops the running timer.
	 */
	@Override
	public void stop()
	{
		// Timer State.
		this.mCurrentState = TimerState.STOP;

		// Reset all the values.
		this.mAmountOfPause = 0;
		// The start time and the last interval time are kept, and update does nothing until start
		// is called again.
		this.mRunningTime = 0;

		// Tick.
		this.mLastRunningTime = 0;
		this.mOldLastRunningTime = 0;
		this.mPassedTicks = 0;

		// Interval Tick.
		this.mIntervalTickCount = 0;
	}

	/**
	 * Gets the current state of the timer.
	 */
	@Override
	public TimerState getState()
	{
		return this.mCurrentState;
	}

	/**
	 * Get the state of the timer.
	 */
	@Override
	public boolean isStopped()
	{
		return this.mCurrentState == TimerState.STOP;
	}

	/**
	 * Get the state of the timer.
	 */
	@Override
	public boolean isRunning()
	{
		return this.mCurrentState == TimerState.START;
	}

	/**
	 * Get the state of the timer.
	 */
	@Override
	public boolean isPaused()
	{
		return this.mCurrentState == TimerState.PAUSE;
	}

	/**
	 * Gets the start time of the timer.
	 */
	@Override
	public long getStartTime()
	{
		// Returns 0 before the first start, and the last start time after stop.
		return this.mStartTime != null ? this.mStartTime.getTimeInMillis() : 0;
	}

	/**
	 * Gets the current time of the timer.
	 */
	@Override
	public long getCurrentTime()
	{
		// Returns the wall-clock time now, not time since start.
		this.mCurrentTime = Calendar.getInstance();
		return this.mCurrentTime.getTimeInMillis();
	}
}
