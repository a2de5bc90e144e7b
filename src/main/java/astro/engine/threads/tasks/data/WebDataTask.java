/*
 * Sends each WebRequest in turn on a background thread and turns every reply into a WebDataObject
 * at the same index as its request. onPostExecute stores the array so that response() can return
 * it; until then response() gives null. Replies that are not OK carry their status code and reason
 * phrase with empty content.
 */
package astro.engine.threads.tasks.data;

import astro.engine.handlers.data.WebDataObject;
import astro.engine.threads.tasks.BaseAsyncTask;
import astro.engine.web.WebRequest;
import astro.engine.web.WebResponse;

import java.net.HttpURLConnection;

import org.apache.http.StatusLine;

public class WebDataTask extends BaseAsyncTask<WebRequest, Integer, WebDataObject[]> implements IDataTask<WebRequest, Integer, WebDataObject[]>
{	
	private WebDataObject[] mResponseObjects = null;
	private String mName = "";
	
	public WebDataTask(String name)
	{
		this.mName = name;
	}	
	
	
	@Override
	public WebDataObject[] doInBackground(WebRequest... params)
	{	
		int len = params.length;
		WebDataObject[] dtos = null;
		
		if (len > 0)
		{
			try
			{
				dtos = new WebDataObject[len];
				
				for(int x = 0; x < len; x++)
				{
					WebRequest request = params[x];
					WebResponse webResponse = request.send();				
					StatusLine status = webResponse.getStatus();
					
					// Only HTTP 200 counts as success; any other code, including other 2xx codes,
					// becomes an error object with empty content.
					if (status.getStatusCode() == HttpURLConnection.HTTP_OK)
						dtos[x] = new WebDataObject(webResponse.getContent().toString());
					else
						dtos[x] = new WebDataObject("", status.getStatusCode(), status.getReasonPhrase());
				}	
			}
			catch (Exception ex)
			{
				// A failure on any request discards the results already gathered and returns a
				// single object with code 2, while an empty request list yields a single object
				// with code 1.
				dtos = new WebDataObject[] { new WebDataObject("", 2, ex.getMessage(), ex.getStackTrace()) };
			}
		}
		else
			dtos = new WebDataObject[] { new WebDataObject("", 1, "No requests passed") };
		
		return dtos;		
	}
		
	@Override
	public void onPostExecute(WebDataObject[] result)
	{
		mResponseObjects = result;
		super.onPostExecute(result);
	}

	@Override
	public void onPreExecute()
	{
		super.onPreExecute();
	}	
	
	@Override
	public void onProgressUpdate(Integer... values)
	{
		super.onProgressUpdate(values);
	}


	@Override
	public WebDataObject[] response()
	{
		return mResponseObjects;
	}

	@Override
	public String getName()
	{
		return this.mName;
	}	
}
