/*
 * Reports a timer tick: elapsed running time, overflow, progress and the count of interval ticks.
 */
package astro.engine.handlers.events;

public class EventTimerArgs extends EventArgs
{
	private long mOverflow = 0;
	private long mRunningTime = 0;
	private float mProgress = 0.0F;
	private int mIntervalTickCount = 0;
	
	public EventTimerArgs(long runningTime, float progress, int intervalTickCount, long overflow)
	{
		mRunningTime = runningTime;
		mOverflow = overflow;
		mProgress = progress;
		mIntervalTickCount = intervalTickCount;
	}
	
	/**
	 * Leaves progress at 0.0 and interval tick count at 0, so those getters carry no information
	 * for events built this way.
	 */
	public EventTimerArgs(long runningTime, long overflow)
	{
		mRunningTime = runningTime;
		mOverflow = overflow;
	}
	
	public long getOverflow() { return mOverflow; }
	
	public long getRunningTime() { return mRunningTime; }
	
	public float getProgress() { return mProgress; }
	
	public int getIntervalTickCount() { return mIntervalTickCount; }
}
