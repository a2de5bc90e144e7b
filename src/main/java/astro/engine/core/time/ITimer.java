package astro.engine.core.time;

import astro.engine.graphics.IUpdatable;
import astro.engine.handlers.events.EventTimerArgs;

/**
 * ITimer. Interface to specify how a timer should behave.
 */
public interface ITimer extends IUpdatable {

    /**
     * Get current time in ms for this timer.
     *
     * @return Time in ms.
     */
    long getCurrentTime();

    /**
     * Get the tick count for IntervalTickLength.
     *
     * @return Tick count.
     */
    int getIntervalTickCount();

    /**
     * Get the interval tick length in ms.
     *
     * @return Tick length in ms.
     */
    long getIntervalTickLength();

    /**
     * Get the running time of the timer.
     *
     * @return Running time.
     */
    long getRunningTime();

    /**
     * Get the start time of the timer.
     *
     * @return Start time.
     */
    long getStartTime();

    /**
     * Get state of timer.
     *
     * @return State of timer.
     */
    TimerState getState();

    /**
     * Get tick length in ms of timer.
     *
     * @return Tick length in ms.
     */
    long getTickLength();

    /**
     * Has interval ticked for current interval / tick?
     *
     * @return Returns true if interval has ticked since previous interval, else false.
     */
    boolean hasIntervalTicked();

    /**
     * Is interval tick set to only once?
     *
     * @return true if the interval is meant to tick only once, else false.
     */
    boolean isIntervalTickOnlyOnce();

    /**
     * Is timer currently paused?
     *
     * @return true if timer is currently paused, else false.
     */
    boolean isPaused();

    /**
     * Is timer currently running?
     *
     * @return true if timer currently running, else false.
     */
    boolean isRunning();

    /**
     * Is timer currently stopped?
     *
     * @return true if timer currently stopped, else false.
     */
    boolean isStopped();

    /**
     * Paired with resume(). isPaused reports the state between the two calls.
     */
    void pause();

    void reset();

    void resume();

    /**
     * Set the interval tick length to trigger an interval event trigger onIntervalTick() in ms.
     *
     * @param length Length in ms.
     */
    void setIntervalTickLength(long length);

    /**
     * Sets whether interval events are triggered only once.
     *
     * @param onlyOnce true or false.
     */
    void setIntervalTickOnlyOnce(boolean onlyOnce);

    /**
     * Sets onIntervalTick event listener.
     *
     * @param onIntervalTickListener OnIntervalTickListener.
     */
    void setOnIntervalTickListener(OnIntervalTickListener onIntervalTickListener);

    /**
     * Sets onTick event listener.
     *
     * @param onTickListener OnTickListener.
     */
    void setOnTickListener(OnTickListener onTickListener);

    /**
     * Sets the tick to trigger an event onTick() in ms.
     *
     * @param tickLength Tick length in ms.
     */
    void setTickLength(long tickLength);

    /**
     * Paired with stop(). isRunning and isStopped reflect which was called last.
     */
    void start();

    void stop();

    /**
     * Raised when the interval tick length elapses. When interval tick only once is set, it is
     * raised at most once.
     */
    public interface OnIntervalTickListener {
        void onIntervalTick(ITimer timer, EventTimerArgs event);
    }

    /**
     * Raised each time the tick length elapses. Both listeners receive the timer, so one listener
     * can serve several timers.
     */
    public interface OnTickListener {
        void onTick(ITimer timer, EventTimerArgs event);
    }
}
