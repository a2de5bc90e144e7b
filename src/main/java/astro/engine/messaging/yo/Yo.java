/*
 * Sends POST requests to the Yo web API, either to the yoall endpoint or to the yo endpoint for
 * one username, with the token in the api_token header. Each call builds a WebPostRequest, runs it
 * on a WebRequestTask and returns at once. The response string reaches the optional OnYoListener
 * later, from the task's post-execute callback. Calls are limited to one per minute, measured from
 * the last response received rather than from the last request sent.
 */
package astro.engine.messaging.yo;

import astro.engine.core.time.DateTime;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.threads.tasks.WebRequestTask;
import astro.engine.web.WebPostRequest;
import astro.engine.web.WebRequest;

public class Yo
{
	//****************************************************************************************************
	//Public Interfaces
	//****************************************************************************************************
	public interface OnYoListener
	{
		public void onYoAll(String response);
		public void onYoSingle(String response);
	}
	
	//****************************************************************************************************
	//Private Constants
	//****************************************************************************************************
	private static final String YO_ALL = "https://api.justyo.co/yoall/";
	private static final String YO_SINGLE = "https://api.justyo.co/yo/";
	
	//****************************************************************************************************
	//Private Members
	//****************************************************************************************************
	private String mToken = "";
	/**
	 * Starts at DateTime.min() so canYo is true before any response has come back.
	 */
	private DateTime mLastCall = DateTime.min();
	private OnYoListener mOnYoListener = null;
	
	//****************************************************************************************************
	//Class Members
	//****************************************************************************************************
	public Yo(String token)
	{
		super();
		mToken = token;
	}
	
	public void setOnYoListener(OnYoListener onYoListener)
	{
		mOnYoListener = onYoListener;
	}
	
	//Public Methods
	public boolean canYo()
	{
		// True only when more than 60000 ms, one minute, have passed since mLastCall. At exactly
		// 60000 ms it still returns false.
		return (DateTime.now().sub(mLastCall).TotalMilliseconds() > 60000);
	}
	
	public boolean all()
	{
		// True means the request was started, not that it succeeded. The outcome arrives only
		// through onYoAll.
		boolean isSuccessful = false;
		
		if (canYo())
		{			
			WebPostRequest webPostRequest = new WebPostRequest(YO_ALL);
			webPostRequest.addHeader("api_token", mToken);
			WebRequestTask webRequestTask = new WebRequestTask(true);
			webRequestTask.setOnPostExecuteListener
			(
				new IAsyncTask.OnPostExecuteListener()
				{					
					@Override
					public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> eventPostArgs)
					{
						// The throttle clock is set here, when the response comes back. A second
						// call made before this point still sees canYo return true.
						mLastCall = DateTime.now();
						
						if (mOnYoListener != null)
						{
							mOnYoListener.onYoAll(eventPostArgs.getStringValue());
						}
					}
				}
			);
			
			webRequestTask.executor(new WebRequest[] { webPostRequest });
			isSuccessful = true;
		}
		
		return isSuccessful;
	}
	
	public boolean single(String username)
	{
		boolean isSuccessful = false;
		
		if (canYo())
		{			
			WebPostRequest webPostRequest = new WebPostRequest(YO_SINGLE);
			webPostRequest.addHeader("api_token", mToken);
			// The target username is sent as a header, in the same way as the token.
			webPostRequest.addHeader("username", username);
			WebRequestTask webRequestTask = new WebRequestTask(true);
			webRequestTask.setOnPostExecuteListener
			(
				new IAsyncTask.OnPostExecuteListener()
				{					
					@Override
					public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> eventPostArgs)
					{
						mLastCall = DateTime.now();
						
						if (mOnYoListener != null)
						{
							mOnYoListener.onYoSingle(eventPostArgs.getStringValue());
						}
					}
				}
			);
			
			webRequestTask.executor(new WebRequest[] { webPostRequest });
			isSuccessful = true;
		}
		
		return isSuccessful;
	}
}
