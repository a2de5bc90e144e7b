package astro.engine.threads.tasks;

import astro.engine.graphics.ToastManager;
import astro.engine.handlers.exceptions.NoInternetException;
import astro.engine.handlers.exceptions.WebException;
import astro.engine.web.Internet;
import astro.engine.web.WebRequest;
import astro.engine.web.WebResponse;

/**
 * A basic web request task for all the webrequest work processes.
 */
public class WebRequestTask extends BaseAsyncTask<WebRequest, Void, String>
{
	/**
	 * True if informs on web exception.
	 */
	private boolean mInformOnWebError = false;
	
	/**
	 * Constructor inits variables.
	 * @param informOnException Informs on errors.
	 */
	public WebRequestTask(boolean informOnException)
	{
		mInformOnWebError = informOnException;
	}
	
	@Override
	public String doInBackground(WebRequest ... params) 
	{
		// Returned unchanged when no request is given, when the content is null, or when a
		// WebException or NoInternetException is caught.
		String response = "";
		try
		{
			if (params != null && params.length > 0)
			{
				// Only the first request is sent; any further ones are ignored.
				WebResponse webResponse = params[0].send();
				StringBuilder content = webResponse.getContent();
				response = (content == null) ? "" : content.toString();
			}
		}
		catch (WebException webex)
		{
			if (mInformOnWebError)
				ToastManager.getInstance().show("A problem has occurred:\n" + webex.toString());
		}
		catch (NoInternetException ex)
		{
			/* No Internet now */
			Internet.setCachedResult(false);
			// Shown regardless of mInformOnWebError, after the cached Internet result is set to
			// false.
			ToastManager.getInstance().show("No Internet Connection");
		}
		
		return response;
	}
}
