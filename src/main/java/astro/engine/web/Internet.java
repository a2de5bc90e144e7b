package astro.engine.web;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.IAsyncTask;
import astro.engine.threads.tasks.data.InternetTask;

public abstract class Internet {

	public static interface OnInternetListener {
		public void onInternetResponse(boolean internetConnected);
	}
	
	/**
	 * Stays false until setCachedResult is called; nothing else in this class writes it.
	 */
	private static boolean mCachedResult = false;

	public static void setCachedResult(boolean newResult) {
		mCachedResult   = newResult;
	}
	
	public static boolean getCachedResult() { return mCachedResult; }
	
	/**
	 * Determines whether the device has an available internet connection.
	 * @param context				Current activity context.
	 * @return							A boolean indicating true if an internet connection is available.
	 */
	public static boolean available(Context context) {
		// getActiveNetworkInfo returns null when there is no active network, hence the null check
		// below.
		ConnectivityManager cm 	= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo 		= cm.getActiveNetworkInfo();
        boolean connected;
        // This only shows the device has a link; it does not prove a remote host can be reached.
        // Roaming still counts as connected.
        if (netInfo != null && netInfo.isConnected()) {
        	// A connection is available, whether roaming or not.
            connected = true;
            if (netInfo.isRoaming()) connected = true;
        }
        else {
        	LogCat.ilog("Internet", "Network not available");
        	connected = false;
        }
        return connected;
	}
	
	/**
	 * Attempts to get Google content/data in order to simulate an internet check.
	 * @param activity					The parent activity.
	 * @return									True if successful.
	 */
	public static boolean test(final Activity activity) {
		boolean hasInternet = false;
    try {
			// Fetched here, on the caller's thread; the result only reflects whether this call
			// throws.
			new WebGetRequest(URL.Other.GOOGLE).send();
			hasInternet    = true;
    }
    catch (Exception ex) {
    	LogCat.ilog("Internet", "Call to webpage failed: " + ex + "\n" + ex.getMessage());
    }
    return hasInternet;
	}
	
	/**
	 * Async call to check for internet connectivity.
	 * @param activity 					The parent activity.
	 */
	public static void check(final Activity activity, final OnInternetListener listener) {
		// Fails before any task is created, so a null listener never reaches the callback.
		if (listener == null) throw new RuntimeException("No OnInternetListener interface supplied.");
		final InternetTask task = new InternetTask();
		// The task is wired and started on the UI thread; the listener gets the boolean carried in
		// the post-execute args.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				task.setOnPostExecuteListener(new IAsyncTask.OnPostExecuteListener() {
					public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> args) {
						listener.onInternetResponse(args.getBoolValue());
					}
				});
				task.executor(activity);
			}
		});
	}
	
}
