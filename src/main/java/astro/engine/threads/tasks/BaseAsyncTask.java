package astro.engine.threads.tasks;

import android.os.AsyncTask;

import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.events.EventProgressArgs;

import java.util.ArrayList;

/**
 * An async task that reports its stages to optional listeners. Each progress update counts as one
 * of the steps set by setSteps, and the ProgressEvent milestones it passes are sent as well.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements IAsyncTask<Params, Progress, Result>
{
	/**
	 * The fraction at which each ProgressEvent is reached, in ordinal order.
	 */
	private static final float[] MILESTONES = { 0f, 1/5f, 1/4f, 1/3f, 2/5f, 1/2f, 3/5f, 2/3f, 3/4f, 4/5f, 1f };
	
	private OnPreExecuteListener mOnPreExecuteListener = null;
	private OnPostExecuteListener mOnPostExecuteListener = null;
	private OnProgressUpdateListener mOnProgressUpdateListener = null;
	
	private int mSteps = 0;
	private int mCurrentStep = 0;
	private int mLastMilestone = 0;
	
	public BaseAsyncTask()
	{
	}
	
	@Override
	public void setOnPreExecuteListener(OnPreExecuteListener listener)
	{
		mOnPreExecuteListener = listener;
	}
	
	@Override
	public void setOnPostExecuteListener(OnPostExecuteListener listener)
	{
		mOnPostExecuteListener = listener;
	}
	
	@Override
	public void setOnProgressUpdateListener(OnProgressUpdateListener listener)
	{
		mOnProgressUpdateListener = listener;
	}
	
	@Override
	public void setSteps(int steps)
	{
		mSteps = steps;
	}
	
	@Override
	public abstract Result doInBackground(Params... params);
	
	@Override
	public void onPreExecute()
	{
		if (mOnPreExecuteListener != null)
			mOnPreExecuteListener.onPreExecute(this);
	}
	
	@Override
	public void onPostExecute(Result result)
	{
		if (mOnPostExecuteListener != null)
			mOnPostExecuteListener.onPostExecute(this, new EventPostArgs<Result>(result));
	}
	
	/**
	 * Without steps set, the completion reported is 0.
	 */
	@Override
	public void onProgressUpdate(Progress... values)
	{
		mCurrentStep++;
		float complete = mSteps > 0 ? Math.min(1f, mCurrentStep / (float) mSteps) : 0f;
		
		if (mOnProgressUpdateListener == null)
			return;
		
		mOnProgressUpdateListener.onProgressUpdate(this, new EventProgressArgs<Progress>(complete, values));
		
		// Every milestone passed since the last update, in order.
		ArrayList<ProgressEvent> events = new ArrayList<ProgressEvent>();
		
		while (mLastMilestone + 1 < MILESTONES.length && complete >= MILESTONES[mLastMilestone + 1])
			events.add(ProgressEvent.values()[++mLastMilestone]);
		
		if (!events.isEmpty())
			mOnProgressUpdateListener.onProgressEvent(this, new EventProgressArgs<ProgressEvent>(complete, events.toArray(new ProgressEvent[events.size()])));
	}
	
	/**
	 * Runs the task on the shared thread pool, so tasks do not wait for one another.
	 */
	@Override
	public void executor(Params... params)
	{
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
