package astro.engine.web;

import astro.engine.components.enums.HttpMethod;
import astro.engine.handlers.exceptions.NoInternetException;
import astro.engine.handlers.exceptions.WebException;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This is the base for GET and POST. One client and one request object are built in the
 * constructor and reused by send.
 */
public abstract class WebRequest {
	
	private HttpClient		mHttpClient 	= null;
	private HttpUriRequest mHttpRequest = null;
	private String 				mUrl				= null;
	private HttpMethod 		mHttpMethod = null;
	
	/**
	 * Creates a web request to the url specified.
	 * @param httpMethod		The HTTP method (either POST or GET).
	 * @param url						A string that represents the url to contact.
	 */
	public WebRequest(HttpMethod httpMethod, String url) {
		mHttpClient 			= new DefaultHttpClient();
		mHttpMethod				= httpMethod;
		mUrl							= url;
		// Any other method leaves mHttpRequest null.
		if (httpMethod == HttpMethod.GET) 			mHttpRequest = new HttpGet(mUrl);
		else if (httpMethod == HttpMethod.POST) mHttpRequest = new HttpPost(mUrl);
	}

	/**
	 * @return		The HTTP method type set for this object (POST/GET).
	 */
	public HttpMethod getHttpMethod() { return mHttpMethod; }
	public HttpUriRequest getRequest() { return mHttpRequest; }
	
	/**
	 * @return								The url for the current web request.
	 */
	public String getUrl() { return mUrl; }
	/**
	 * This changes only the url string used in responses and errors; the request keeps its own URI
	 * unless it is updated separately, as WebGetRequest does.
	 */
	public void setUrl(String url) { mUrl = url; }
	
	/**
	 * Sends a request to the url specified.
	 * @return								A WebResponse object.
	 */
	public WebResponse send() throws WebException, NoInternetException {
    try {
    	// Goes through the instrumentation wrapper so the call is recorded.
    	HttpResponse resp = (mHttpClient instanceof HttpClient) ? HttpInstrumentation.execute(mHttpClient, mHttpRequest) : mHttpClient.execute(mHttpRequest);
    	WebResponse result = new WebResponse(resp, mUrl);
    	// Any status but 200, even 201 or 204, is thrown as WebException with the mapped status.
    	if (result.getStatusCode() != HttpStatus.SC_OK) {
    		HttpStatusCode status = HttpStatusCode.map(result.getStatusCode());
    		String message        = result.getStatusMessage();
    		throw new WebException(status, message, mUrl);
    	}
    	return result;
    }
    catch (WebException ex) {
    	// Rethrown as is so the generic catch does not wrap it.
    	throw ex;
    }
    catch (ConnectException ex) {
    	// These IOException subclasses must stay above the IOException catch. Connection and DNS
    	// failures become NoInternetException, protocol errors SERVICE_UNAVAILABLE, and any other
    	// I/O error BAD_REQUEST.
    	throw new NoInternetException(ex);
    }
    catch (UnknownHostException ex) {
    	throw new NoInternetException(ex);
    }
    catch (ClientProtocolException ex) {
    	throw new WebException(HttpStatusCode.SERVICE_UNAVAILABLE, ex.getMessage(), mUrl);
    }
    catch (IOException ex) {
    	throw new WebException(HttpStatusCode.BAD_REQUEST, ex.getMessage(), mUrl);
    }
    catch (Exception ex) {
    	throw new RuntimeException(ex);
    }
	}
	
}
