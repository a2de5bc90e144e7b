package astro.engine.threads.tasks;

import android.os.AsyncTask;

import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.events.EventProgressArgs;

/**
 * An interface template for async tasks 
 */
public interface IAsyncTask<Params, Progress, Result> 
{
	/**
	 * Fractions in ascending order from NONE to COMPLETE, so ordinal order matches progress order.
	 */
	public enum ProgressEvent { NONE, FIFTH, QUARTER, THIRD, TWO_FIFTHS, HALF, THREE_FIFTHS, TWO_THIRDS, THREE_QUARTERS, FOUR_FIFTHS, COMPLETE };
	
	/**
	 * Handles an on pre execute task.
	 * @param listener The listener to interact on pre execute.
	 */
	public void setOnPreExecuteListener(OnPreExecuteListener listener);
	
	/**
	 * Handles an on post execute task.
	 * @param listener The listener to interact on post execute.
	 */
	public void setOnPostExecuteListener(OnPostExecuteListener listener);
	
	/**
	 * Handles an on progress update task.
	 * @param listener The listener to interact on progress update.
	 */
	public void setOnProgressUpdateListener(OnProgressUpdateListener listener);
	
	/**
	 * Sets the number of steps that the async task needs to accomplish.
	 * @param steps The number of steps.
	 */
	public void setSteps(int steps);
	
	/**
	 * Gets the current status of the task.
	 * @return The current status state.
	 */
	public AsyncTask.Status getStatus();
	
	/**
	 * The method to override to handle heavy background processes.
	 * @param params The parameters to receive.
	 * @return The result to process.
	 */
	public Result doInBackground(Params... params);
	
	/**
	 * Handles modifying all necessary information to the UI-Thread during an ongoing task.
	 * @param values The values to deliver.
	 */
	public void onProgressUpdate(Progress... values);
	
	/**
	 * Handles modifying the UI-Thread after the background task is completed.
	 * @param result The result to process.
	 */
	public void onPostExecute(Result result);
	
	/**
	 * Handles accessing the UI-Thread before the background is started.
	 */
	public void onPreExecute();
	
	/**
	 * Starts the execution of the task with the given parameters.
	 * @param params The parameters to pass to the background process.
	 */
	public void executor(Params... params);
	
	/**
	 * The on pre execute listener template method
	 */
	public interface OnPreExecuteListener
	{
		public void onPreExecute(IAsyncTask task);
	}
	
	/**
	 * The on post execute listener template method
	 */
	public interface OnPostExecuteListener
	{
		/**
		 * Result here is the method's own type parameter, independent of the enclosing interface's
		 * Result.
		 */
		public <Result>void onPostExecute(IAsyncTask task, EventPostArgs<Result> args);
	}
	
	/**
	 * The on progress update listener template method
	 */
	public interface OnProgressUpdateListener
	{
		/**
		 * Progress is likewise a per-method type parameter. Fixed fraction milestones come
		 * separately through onProgressEvent.
		 */
		public <Progress>void onProgressUpdate(IAsyncTask task, EventProgressArgs<Progress> args);
		public void onProgressEvent(IAsyncTask task, EventProgressArgs<ProgressEvent> args);
	}
}
