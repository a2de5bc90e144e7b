package astro.engine.components.context;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import astro.engine.components.ContentManager;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.time.DateTime;
import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;
import astro.engine.web.Internet;

import com.newrelic.agent.android.NewRelic;

/**
 * The global game context.
 */
public class GlobalContext implements IDisposable
{
	///////////////////////////////////////////////////////////////////////////////////
	// Constants
	///////////////////////////////////////////////////////////////////////////////////
	// Reference to the global instance
	private static GlobalContext mInstance = null;	
	
	///////////////////////////////////////////////////////////////////////////////////
	// Data members
	///////////////////////////////////////////////////////////////////////////////////
	private Context mContext = null;		
	/**
	 * Starts as true until setDebuggable is called.
	 */
	private boolean mDebuggable = true;
	private ActivityStack mActivityStack = null;
	private State mState = null;
	private boolean mShowApplicationPausedDialog = false;
	private boolean mDisposed = false;

	///////////////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////////////
	/**
	* Constructor
	*/
	private GlobalContext(Context context) {
		mContext = context; 
		mActivityStack = new ActivityStack();		
		mState = new State();		
		mDisposed = false;
	}

	/**
	* Creates the singleton instance of the global context
	* @param context The context
	* @return The created instance
	*/
	public static GlobalContext createInstance(Context context) {
		// Each call replaces the previous singleton, so earlier holders keep a stale instance with
		// its own stack and state.
		mInstance = new GlobalContext(context);
		return mInstance;
	}	

	/**
	* Gets the instance of this class
	* @return The instance of the global context
	*/
	public static GlobalContext getInstance() {
		// Returns null until createInstance has run.
		return mInstance;
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Interface methods
	///////////////////////////////////////////////////////////////////////////////////
	@Override
	public void dispose() {
		mDisposed = true;
		// After this, getContext returns null and getSystemService and getResources throw, because
		// they dereference the context.
		mContext = null;
	}

	@Override
	public boolean isDisposed() {
		return mDisposed;
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Properties
	///////////////////////////////////////////////////////////////////////////////////	
	/**
	* Is the application built for debugging
	*/
	public boolean isDebuggable() {
		return mDebuggable;
	}

	/**
	* Sets the application built for debugging
	* @param doDebug Se to debug
	*/
	public void setDebuggable(boolean doDebug) {
		mDebuggable = doDebug;
	}

	/**
	* Gets the global program state variables
	* @return The global game state
	*/
	public State getState() {
		return mState;
	}

	/**
	* Gets the activity stack
	* @return The activity stack
	*/
	public ActivityStack getActivityStack() {
		return mActivityStack;
	}

	/**
	* Are there any activities in the stack
	*/
	public boolean hasActivitiesInStack() {
		// A missing stack counts as having activities, so this returns true rather than false when
		// no stack exists.
		return mActivityStack == null || mActivityStack.size() > 0;
	}

	/**
	* Should the application paused dialog be shown
	*/
	public boolean showApplicationPausedDialog() {
		return mShowApplicationPausedDialog;
	}

	/**
	* Sets if the application paused dialog should be shown
	*/
	public void setShowApplicationPausedDialog(boolean showDialog) {
		mShowApplicationPausedDialog = showDialog;
	}

	/**
	* Gets the current stack trace
	*/
	public String getStackTrace() {
		// The Throwable is created here, so this method's own frame is at the top of the trace.
		return Log.getStackTraceString(new Throwable());
	}

	/**
	* Sets new relic
	* @param activity The activity
	* @param appId The application id 
	*/
	public void setNewRelic(final Activity activity, final String appId) {
		try {
			// Nothing is attempted once disposed, below API level 15, or without an app id.
			if (!isDisposed() && GlobalDevice.getInstance().getApiVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && !CSString.isNullOrEmpty(appId)) {
				// The agent starts only after the connectivity check answers. The response reads
				// mContext at that time, not when this method was called.
				Internet.check(activity, new Internet.OnInternetListener() {				
					@Override
					public void onInternetResponse(boolean isConnected) {
						try {
							if (isConnected ) {
								NewRelic.withApplicationToken(appId).start(mContext);
								LogCat.ilog("New Relic", "New Relic enabled");
							}
							else {
								LogCat.ilog("New Relic", "No Internet - New Relic disabled");
							}							
						}
						catch (Exception e) {
							// Any failure is logged and swallowed, so a failed agent start never
							// reaches the caller.
							LogCat.ilog("New Relic", e.getMessage());
						}
					}
				});				
			}			
		}
		catch (Exception e) {
			// This also catches failures from the device lookup or the connectivity check itself.
			LogCat.ilog("New Relic", e.getMessage());
		}
	}
	
	/**
	 * Gets the current context
	 * @return The context
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	* Gets the current system service
	* @param service The service to get
	* @return The system service
	*/
	@SuppressWarnings("unchecked")
	public <T> T getSystemService(String service) {
		return (T)mContext.getSystemService(service);
	}

	/**
	 * Gets the resources
	 * @return The resources
	 */
	public Resources getResources() {
		return mContext.getResources();
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////////////////
	/**
	* Gets the copyright
	* @return The copyright
	*/
	public String copyright(int appNameId) {
		return copyright(ContentManager.loadString(appNameId));
	}

	/**
	* Gets the copyright
	* @return The copyright
	*/
	public String copyright(String appName) {		
		return '\u00A9'+"2012 - " + DateTime.now().year() + " " + appName;
	}
}
