/*
 * Signals a failed web request, keeping the HTTP status and the requested URL alongside the
 * message.
 */
package astro.engine.handlers.exceptions;

import astro.engine.web.HttpStatusCode;

public class WebException extends RuntimeException 
{
	private static final long serialVersionUID = 9023912395027838043L;
	
	private HttpStatusCode mStatusCode = HttpStatusCode.OK;
	private String mUrl = "";

	public WebException(HttpStatusCode statusCode, String message, String url) 
	{
		super(message);
		mStatusCode = statusCode;
		// A null URL is stored as empty, so getUrl never returns null.
		mUrl = (url == null) ? "" : url;
	}
	
	public HttpStatusCode getStatusCode()
	{
		return mStatusCode;
	}
	
	public String getUrl()
	{
		return mUrl;
	}
	
	@Override
	public String toString()
	{
		return "ERROR " + mStatusCode.getCode() + ": " + getMessage() + "\nURL: " + mUrl;
	}
}
