/*
 * Fetches web content in two ways. getImage downloads and decodes a bitmap on the caller's thread,
 * while getContent hands a GET request to a WebRequestTask whose listener gets the result.
 * getContent can first run the asynchronous Internet.check, and it only starts the task when a
 * connection is reported, so the listener is not called otherwise.
 */
package astro.engine.web;

import android.app.Activity;
import android.graphics.Bitmap;

import astro.engine.handlers.exceptions.NoInternetException;
import astro.engine.handlers.exceptions.WebException;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.threads.tasks.WebRequestTask;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

public abstract class WebManager {
	
	/**
	 * Gets an image held on the web at the url specified.
	 * @param url					The url of the image.
	 * @return						A bitmap image.
	 */
	public static Bitmap getImage(String url) {
		LogCat.ilog("WebManager", "Opening connection to: " + url);
		HttpURLConnection con = null;
		InputStream input = null;
		try {
 		  java.net.URL newUrl 	= new java.net.URL(url);
	  	// The connection is wrapped by the monitoring library's instrumentation, and the request
	  	// goes out when the response code is first read.
	  	con = (HttpURLConnection) HttpInstrumentation.openConnection(newUrl.openConnection());
	  	LogCat.ilog("WebManager", "Response: " + con.getResponseCode());
	  	if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
	    	input 		= con.getInputStream();
	    	Bitmap bmp            = BitmapFactoryInstrumentation.decodeStream(input);
	    	input.close();
	    	con.disconnect();
	    	return bmp;
	  	}
	  	else {
	  		// Any status other than 200 becomes a WebException with the mapped code, reason phrase
	  		// and url. For example, a 404 reply is thrown here and rethrown unchanged below.
	  		throw new WebException(HttpStatusCode.map(con.getResponseCode()), con.getResponseMessage(), url);
	  	}
		}
    catch (WebException ex) {
    	throw ex;
    }
    catch (ConnectException ex) {
    	// Refused connections and unresolved hosts are reported as no internet rather than as a
    	// web error.
    	throw new NoInternetException(ex);
    }
    catch (UnknownHostException ex) {
    	throw new NoInternetException(ex);
    }
    catch (Exception ex) {
    	throw new RuntimeException(ex);
    }
    finally {
    	// This block runs on every path, including after the return on success, and close errors
    	// here are ignored.
    	if (input != null) {
    		try {
    			input.close();
    		}
    		catch (IOException e) {
    		}
    	}
    	if (con != null) {
    		con.disconnect();
    	}
    }
	}
	
	/**
	 * Async call to send a WebRequestTask request.
	 */
	public static void getContent(final Activity activity, final String url, final IAsyncTask.OnPostExecuteListener listener, final boolean informOnWebError) {
		// This overload always runs the connectivity check first.
		getContent(activity, url, listener, true, informOnWebError);
	}
	
	public static void getContent(final Activity activity, final String url, final IAsyncTask.OnPostExecuteListener listener, boolean checkInternet, final boolean informOnWebError) {
		if (checkInternet) {
			Internet.check(activity, new Internet.OnInternetListener() {
				public void onInternetResponse(boolean internetConnected) {
					if (internetConnected) {
						final WebRequestTask webRequestTask = new WebRequestTask(informOnWebError);
						webRequestTask.setOnPostExecuteListener(listener);
						final WebGetRequest request = new WebGetRequest(url);
						webRequestTask.executor(request);
					}
				}
			});
		}
		else {
			// Without the check, the task is still created and started on the UI thread, as
			// Internet.check does.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					final WebRequestTask webRequestTask = new WebRequestTask(informOnWebError);
					webRequestTask.setOnPostExecuteListener(listener);
					final WebGetRequest request = new WebGetRequest(url);
					webRequestTask.executor(request);
				}
			});
		}
	}
	
}
