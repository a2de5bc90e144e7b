/*
 * Checks connectivity off the UI thread using the first Activity passed, and records the outcome
 * in a shared cache held by Internet. A prior positive result lets the task skip the extra test
 * call. A failure or any exception resets the cache to false, while an empty argument list returns
 * false without touching it.
 */
package astro.engine.threads.tasks.data;

import android.app.Activity;

import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.BaseAsyncTask;
import astro.engine.web.Internet;

public class InternetTask extends BaseAsyncTask<Activity, Void, Boolean>
{
	private final String TAG = "InternetTask";
	
	public InternetTask() { }
	
	@Override
	public Boolean doInBackground(Activity... activities) 
	{		
		try
		{
			if (activities.length == 0)
				return false;
			else
			{
				LogCat.ilog(TAG, "Checking if Internet is available");
				
				// When the last check succeeded, only availability is rechecked; otherwise both
				// available and test must pass.
				if (Internet.getCachedResult())
				{
					if (!Internet.available(activities[0]))				
					{
						Internet.setCachedResult(false);
						return false;
					}
				}
				else
				{
					if (!Internet.available(activities[0]) || !Internet.test(activities[0]))				
					{
						Internet.setCachedResult(false);
						return false;
					}
				}
				
				LogCat.ilog(TAG, "Internet available");						
				Internet.setCachedResult(true);				
				return true;
			}
		}
		catch (Exception ex)
		{
			LogCat.ilog(TAG, ex.getMessage());
			Internet.setCachedResult(false);
			return false;
		}
	}
	
	@Override
	public void onPostExecute(Boolean bln) 
	{		
		super.onPostExecute(bln);	
	}
}
