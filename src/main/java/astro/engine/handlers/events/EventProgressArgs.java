package astro.engine.handlers.events;

import astro.engine.maths.MathsHelper;

/*
 * The event progress args can be used to return the state of progress.
 * Also allows the application to keep a log messages of the process as it runs.
 */
public class EventProgressArgs<T> extends EventArgs
{
	private T[] mProgressEvents = null;
	private float mPercentageComplete = 0.0f;
	
	public EventProgressArgs(float percentageComplete, T[] progressEvents)
	{
		initialise(percentageComplete, progressEvents);
	}
	
	public EventProgressArgs(T[] progressEvent)
	{
		initialise(0.0f, progressEvent);
	}
	
	private void initialise(float percentageComplete, T[] progressEvents)
	{
		// The value is a fraction, not a percentage: 50% is 0.5, and 1.5 is clamped to 1.0.
		mPercentageComplete = MathsHelper.clamp(percentageComplete, 0.0f, 1.0f);
		// The array is kept as given, so a null array makes every accessor throw.
		mProgressEvents = progressEvents;
	}
	
	public int size()
	{
		return mProgressEvents.length;
	}
	
	public T[] getAll()
	{
		return mProgressEvents;
	}
	
	public T get(int index)
	{
		return mProgressEvents[index];
	}
	
	public T first()
	{
		// first() and last() throw on an empty array.
		return mProgressEvents[0];
	}
	
	public T last()
	{
		return mProgressEvents[mProgressEvents.length - 1];
	}
	
	public float getPercentageComplete()
	{
		return mPercentageComplete;
	}
}
