package astro.engine.web;

import astro.engine.files.IDisposable;
import astro.engine.handlers.exceptions.WebException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

public class WebResponse implements IDisposable{
	
	private HttpResponse mHttpResponse 	= null;
	private String mUrl 								= "";
	private boolean mDisposed						= false;
	
  /**
   * Creates a webresponse object for the url specified along with the 
   * associated HTTP response.
   * @param response			The HTTP Response object.
   * @param url						The target url.
   */
	public WebResponse(HttpResponse response, String url) {
		mHttpResponse 		= response;
		mUrl 							= url;
		mDisposed         = false;
	}
	
	/**
	 * Disposes (Close) the http response object.
	 */
	public void close() {
		try {
			// The response is flagged disposed before closing, so it reads as disposed even if the
			// close throws.
			mDisposed = true;
			mHttpResponse.getEntity().getContent().close();
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	public void dispose() { close(); }
	public boolean isDisposed() { return mDisposed; }
	
	/**
	 * Gets the StatusLine object for the HTTP response.
	 * @return									The StatusLine object.
	 */
	public StatusLine getStatus() {
		// Status calls read only the status line and do not touch the body stream.
		return mHttpResponse.getStatusLine();
	}
	
  /**
   * Gets the HTTP status message
   * @return									The HTTP status message e.g. OK.
   */
	public String getStatusMessage() {
		return getStatus().getReasonPhrase();
	}
	
  /**
   * Gets the HTTP status code
   * @return									The HTTP status code e.g. 200.
   */
	public int getStatusCode() {
		return getStatus().getStatusCode();
	}
	
  /**
   * Gets the online content (http) at the requested url.
   * @return									A StringBuilder holding the entire server response.
   */
	public StringBuilder getContent() {
		InputStream inputStream   = null;
		BufferedReader reader     = null;
		StringBuilder content     = new StringBuilder();
		try {
      inputStream         = mHttpResponse.getEntity().getContent();
			// No charset is given, so the platform default is used to decode the body.
			reader              = new BufferedReader(new InputStreamReader(inputStream));
			// readLine strips line endings, so they are put back between lines.
			String line         = "", separator = "";
			while ((line = reader.readLine()) != null) { content.append(separator).append(line); separator = "\n"; }
		}
    catch (SocketException ex) {
    	// SocketException is an IOException and must stay above that catch to map to
    	// CONNECTION_TIMED_OUT instead of BAD_REQUEST.
    	throw new WebException(HttpStatusCode.CONNECTION_TIMED_OUT, ex.getMessage(), mUrl);
    }
    catch (IOException ex) {
    	throw new WebException(HttpStatusCode.BAD_REQUEST, ex.getMessage(), mUrl);
    }
    catch (Exception ex) {
    	throw new RuntimeException(ex);
    }
    finally {
    	try {
	    	// This runs on success and on failure; a failure while closing replaces any earlier
	    	// exception with a RuntimeException.
	    	if (inputStream != null) inputStream.close();
	    	if (reader != null) reader.close();
    	}
    	catch (Exception ex) {
    		throw new RuntimeException(ex);
    	}
    }
		return content;
	}
	
}
