/*
 * Base game activity that builds or reuses the process-wide singletons when it is created, and
 * pushes its class name onto a shared activity stack. Key and motion events go to listener
 * managers before the framework sees them. Broadcast receivers and content observers go through
 * the register methods here, which keep lists so onDestroy can unregister all of them. finish pops
 * the stack, and when the last entry leaves it disposes every global, which makes a later onResume
 * rerun initialise. The fullscreen choice is kept in a field and applied again on resume and after
 * each volume change.
 */
package astro.engine.components.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import astro.engine.audio.GlobalSound;
import astro.engine.audio.MusicManager;
import astro.engine.audio.SoundManager;
import astro.engine.audio.StreamType;
import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.VolumeDirection;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.sensors.SensorFactory;
import astro.engine.core.sensors.VibratorManager;
import astro.engine.core.services.GameServiceActivity;
import astro.engine.core.services.GlobalGSP;
import astro.engine.core.settings.GlobalSettings;
import astro.engine.graphics.ToastManager;
import astro.engine.graphics.text.FontManager;
import astro.engine.graphics.text.GlyphManager;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.UncaughtExceptionHandler;
import astro.engine.handlers.exceptions.NotImplementedException;
import astro.engine.handlers.keys.IKeyListener;
import astro.engine.handlers.keys.KeyListenerManager;
import astro.engine.handlers.loggers.ErrorLogger;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.handlers.motions.IMotionListener;
import astro.engine.handlers.motions.MotionListenerManager;
import astro.engine.handlers.receivers.ContentReceiver;
import astro.engine.handlers.receivers.EventReceiver;
import astro.engine.handlers.receivers.VolumeReceiver;
import astro.engine.maths.AngleHelper;
import astro.engine.maths.Random;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.helpers.PackageHelper;

/**
 * Implements the volume listener so VolumeReceiver can call onVolumeChanged, and the global layout
 * listener so it can watch its own content view's height for the soft keyboard.
 */
public class CSActivity extends GameServiceActivity implements VolumeReceiver.OnVolumeChangeListener, ViewTreeObserver.OnGlobalLayoutListener 
{
	private final static String TAG = "CSActivity";
	
	/**
	 * Intent extras read in initialise; null when the activity was started without extras, and
	 * cleared and nulled by finish.
	 */
	protected Bundle Extras;
	
	/**
	 * Both managers are replaced by each run of initialise, so listeners added before a rerun from
	 * onResume are lost.
	 */
	private KeyListenerManager 						mKeyListenerManager = null;
	private MotionListenerManager 					mMotionListenerManager = null;	
	/**
	 * Receivers this activity registered, each listed once; onDestroy walks both lists to
	 * unregister them.
	 */
	private CSArrayList<EventReceiver> 				mEventReceivers = null;
	private CSArrayList<ContentReceiver> 			mContentReceivers = null;
	/**
	 * When false, onGenericMotionEvent reports every generic motion event as unhandled without
	 * passing it to anyone.
	 */
	private boolean									mConsumeMotionEvents = true;
	
	/**
	 * Receives true while the content view is more than 100 pixels shorter than the root view,
	 * which onGlobalLayout takes to mean the keyboard is showing.
	 */
	public interface OnSoftKeyboardVisibilityChangeListener
	{
		void onSoftKeyboardVisibilityChange(boolean isVisible);
	}
	
	/**
	 * Found only when a non-null keyboard listener is set; until then onGlobalLayout does nothing.
	 */
	private View mContentView = null;
	
	private OnSoftKeyboardVisibilityChangeListener mOnSoftKeyboardVisibilityChangeListener = null;
	
	/**
	 * Wanted fullscreen state, kept even when setFullscreen could not apply it, so onResume and
	 * onVolumeChanged can apply it again.
	 */
	private boolean mFullscreen = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        // The title feature has to be requested before a content view is set, so it is asked for
        // here, before subclasses set theirs, and not again when onResume reruns initialise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initialise();

        LogCat.ilog(TAG, "Creating CSActivity");
    }
	
	@SuppressLint("NewApi") 
  	private void initialise()
  	{
		// Keeps the display on while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        // Hardware volume keys then change the music stream rather than the ringer.
        setVolumeControlStream(StreamType.MUSIC.value());
	  		
  		setupGlobals(getApplicationContext());

        // The null checks keep receivers that are already tracked when onResume reruns initialise,
        // unlike the listener managers below.
        if (mEventReceivers == null)
    		mEventReceivers = new CSArrayList<EventReceiver>();
        
        if (mContentReceivers == null)
    		mContentReceivers = new CSArrayList<ContentReceiver>();
                
        // Cached here so hasExtras and subclasses can read it; finish clears it.
        Extras = getIntent().getExtras();	

		mKeyListenerManager = new KeyListenerManager();
		mMotionListenerManager = new MotionListenerManager();
		mConsumeMotionEvents = true;
		
		// Debug builds print errors; release builds offer the crash report.
		ErrorLogger.stdout = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		// Application name recorded as the error source for ErrorLogger.
		ErrorLogger.source = PackageHelper.getInstance().getApplicationName();
		// The instanceof check installs the handler once per process, so it is not replaced each
		// time another activity initialises.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler))
			Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(getApplicationContext()));

		// The volume receiver calls back into onVolumeChanged. Listing it as a content receiver
		// means onDestroy unregisters it with the others.
		VolumeReceiver.getInstance().listen(this);
		registerContentReceiver(VolumeReceiver.getInstance());
		
		LogCat.ilog(TAG, "CSActivity initialised");
  	}
	
	/**
	 * GlobalContext is only rebuilt when it is missing or disposed. Every activity pushes its
	 * simple class name, and finish (or onDestroy without finish) pops one entry. The getInstance calls create the
	 * singletons eagerly, and GlobalSettings is cleared on every creation.
	 */
	private void setupGlobals(Context context)
  	{
		if (GlobalContext.getInstance() == null ||
			GlobalContext.getInstance().isDisposed())
		{
			GlobalContext.createInstance(context);
		}
		
		// One push per initialise; finish or onDestroy without finishing pops it again, keeping
		// the stack size equal to the number of live activities.
		GlobalContext.getInstance().getActivityStack().add(this.getClass().getSimpleName());

		LogCat.ilog("Add Stack: " + GlobalContext.getInstance().getActivityStack().size());
		
    	PackageHelper.getInstance();
    	ToastManager.getInstance();
		
    	VibratorManager.getInstance();
    	GlobalSettings.clear();
    	
		GlobalSound.getInstance();
		SoundManager.getInstance();
		MusicManager.getInstance();
		
		GlobalLocale.getInstance();
		
    	GlobalDevice.getInstance();
    	// Seeds the device singleton with the current configuration; onConfigurationChanged keeps
    	// it up to date afterwards.
    	GlobalDevice.getInstance().onConfigurationChange(getResources().getConfiguration());
    	
    	GlobalGSP.getInstance();
    	    	
    	Random.getInstance();
    	AngleHelper.getInstance();
    	
    	GSPLeaderboardManager.getInstance();
  	}
	
	/**
	 * A null listener only clears the callback; the layout listener stays attached and
	 * onGlobalLayout then skips its work. Each non-null call attaches this activity to the view
	 * tree observer again.
	 */
	public void setOnSoftKeyboardVisibilityChangeListener(OnSoftKeyboardVisibilityChangeListener listener)
	{
		mOnSoftKeyboardVisibilityChangeListener = listener;
		
		if (listener != null)
		{
			mContentView = getWindow().getDecorView().findViewById(android.R.id.content);
			
			if (mContentView != null)
			{
				mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
			}
		}
	}
	
	public void onGlobalLayout() 
	{
	    if (mContentView != null && mOnSoftKeyboardVisibilityChangeListener != null)
	    {
	    	// Root height minus content height, in pixels: a root of 1920 and content of 1200 give
	    	// 720, which is over 100, so visible is true; equal heights give 0 and false.
	    	int heightDiff = mContentView.getRootView().getHeight() - mContentView.getHeight();
	    	
            mOnSoftKeyboardVisibilityChangeListener.onSoftKeyboardVisibilityChange(heightDiff > 100);
	    }
    }
   
    public void setNewRelic(String token)
    {    
    	GlobalContext.getInstance().setNewRelic(this, token);
    }
	
	@SuppressWarnings("unchecked")
	public <T> T getViewById(int Id, Class<T> type) 
	{		
		View view = findViewById(Id);

		return (T) view;
	}
	
	@Override
    public void onDestroy() 
	{
		super.onDestroy();
		
		// An activity destroyed without finish (e.g. recreated on rotation) leaves the stack here.
		if (!isFinishing())
			GlobalContext.getInstance().getActivityStack().remove();
		
		// Both lists are emptied, so later calls to unregister a single receiver return false.
		unregisterEventReceivers();
		unregisterContentReceivers();
		
		System.gc();
    }
	
	@Override
    protected void onResume() 
    {
		System.gc();
		
        super.onResume();	
        
        // Globals are missing or disposed, so initialise builds them again and pushes this
        // activity back onto the stack.
        if (GlobalContext.getInstance() == null ||
    		GlobalContext.getInstance().isDisposed())
    	{
        	initialise();
    	}
                
        // Applies the stored choice again; nothing in this class restores it between onPause and
        // onResume.
        setFullscreen(mFullscreen);
    	// Paired with the pause in onPause, so sensors run only while the activity is in the
    	// foreground.
    	SensorFactory.getInstance().resume();
    	
    	LogCat.ilog(TAG, "Resuming CSActivity");	
    }
	
	@Override
    protected void onPause() 
    {
        super.onPause();
        
        SensorFactory.getInstance().pause();
        
        System.gc();
    }
	
    @SuppressWarnings("deprecation")
	public void setFullscreen(boolean activate)
    {
    	mFullscreen = activate;
    	
    	// With disposed globals only the field changes; the window is updated on the next onResume
    	// after initialise rebuilds them.
    	if (!GlobalContext.getInstance().isDisposed())
    	{
	    	if (activate)
		    {
	    		try 
	    		{	    		    
		            int systemUiFlags = 0;
		            
		            // Newer versions fall through to the flags of the older ones
		            switch (GlobalDevice.getInstance().getApiVersion()) 
		            {
						// API levels with no case here (below ICE_CREAM_SANDWICH or above KITKAT)
						// leave systemUiFlags at 0. Then only the window flag applies.
						case android.os.Build.VERSION_CODES.KITKAT:
						{
			    	    	// On KITKAT the cases fall through and collect IMMERSIVE, FULLSCREEN,
			    	    	// the three LAYOUT flags and, with a navigation bar, HIDE_NAVIGATION;
			    	    	// JELLY_BEAN levels skip IMMERSIVE and the ICE_CREAM_SANDWICH levels
			    	    	// only get HIDE_NAVIGATION.
			    	    	if(systemUiFlags == 0) systemUiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE;
			                else systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
						}
						case android.os.Build.VERSION_CODES.JELLY_BEAN:
						case android.os.Build.VERSION_CODES.JELLY_BEAN_MR1:
						case android.os.Build.VERSION_CODES.JELLY_BEAN_MR2:
						{
				    	    if(systemUiFlags == 0) systemUiFlags = View.SYSTEM_UI_FLAG_FULLSCREEN;
			                else systemUiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			                
				    	    systemUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				    	    		| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				    	    		| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
						}
						case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH:
						case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
						{
							if (GlobalDevice.getInstance().hasNavigationBar())
							{
					    	    if(systemUiFlags == 0) systemUiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				                else systemUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
							}
						} break;
					}
	                  
		            // Zero means no case matched and no navigation bar was found, so the decor
		            // view's visibility is left as it is.
		            if (systemUiFlags != 0)
		                getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
		            
	    			// The window flag is set on both the success and the exception path, so
	    			// fullscreen at least hides the status bar.
	    			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	    		} 
	    		catch (Exception e)
	    		{
	    			LogCat.ilog(TAG, e.getMessage()); 
	    			
	    			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  				
	    		}  	
		    }
		    else
		    {
		    	// Turning fullscreen off only sets FORCE_NOT_FULLSCREEN and leaves any system UI
		    	// flags set earlier on the decor view.
		    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		    }
    	}
    }
    
    public boolean isFullscreen()
    {
    	return mFullscreen;    	
    }
    
    public void setConsumeMotionEvents(boolean value)
    {
    	mConsumeMotionEvents = value;
    }
    
    public boolean isConsumingMotionEvents()
    {
    	return mConsumeMotionEvents;
    }
    
    /**
	 * Adds a new key listener to the key manager
	 * @param listener The listener
	 */
	public void addKeyListener(IKeyListener listener)
	{
		// A null listener is ignored, and the same holds for the other add and remove methods.
		if (listener != null)
			mKeyListenerManager.add(listener);
	}
	
	/**
	 * Removes a key listener from the key manager
	 * @param listener The listener
	 */
	public void removeKeyListener(IKeyListener listener)
	{
		if (listener != null)
			mKeyListenerManager.remove(listener);
	}
    
    /**
	 * Checks to assure if there is any extras
	 * @return Returns if there is any extras
	 */
	public boolean hasExtras()
	{
		// A bundle that exists but holds no entries counts as having no extras.
		return Extras != null && !Extras.isEmpty();
	}
	
	/**
	 * Adds a new motion listener to the motion manager
	 * @param listener The listener
	 */
	public void addMotionListener(IMotionListener listener)
	{
		if (listener != null)
			mMotionListenerManager.add(listener);
	}
	
	/**
	 * Removes a motion listener from the motion manager
	 * @param listener The listener
	 */
	public void removeMotionListener(IMotionListener listener)
	{
		if (listener != null)
			mMotionListenerManager.remove(listener);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	    GlobalDevice.getInstance().onConfigurationChange(newConfig);
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) 
	{
	    // Every plain framework registration throws, so broadcast receivers must go through
	    // registerEventReceiver, which tracks them for onDestroy.
	    throw new NotImplementedException();
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) 
	{
	    throw new NotImplementedException();
	}

	@Override
    public void unregisterReceiver(BroadcastReceiver receiver) 
	{
	    throw new NotImplementedException();
    }
	
	/**
	 * The receiver is listed only once, but the framework registration runs on every call.
	 */
	public Intent registerEventReceiver(EventReceiver receiver, IntentFilter filter) 
	{
	    if (mEventReceivers == null)
	        mEventReceivers = new CSArrayList<EventReceiver>();
	    
	    if (!mEventReceivers.contains(receiver))
	        mEventReceivers.add(receiver);
	    
	    // Calls super because this class's own registerReceiver throws.
	    return super.registerReceiver(receiver, filter);
	}
	
	public Intent registerEventReceiver(EventReceiver receiver, String action) 
	{
	    return registerEventReceiver(receiver, new IntentFilter(action));
	}
	
	/**
	 * True only if the receiver was tracked and the framework unregister succeeded; an untracked
	 * receiver returns false without reaching the framework.
	 */
	public boolean unregisterEventReceiver(EventReceiver receiver) 
	{
	    boolean result = false;
	    
	    if (mEventReceivers == null ||
	        mEventReceivers.size() == 0)
	        return result;
	    
        if (mEventReceivers.removeItem(receiver))
        {
            try
            {
                // A framework failure is logged and gives false, but the receiver has already been
                // removed from the list.
                super.unregisterReceiver(receiver);
                result = true;
            }
            catch (Exception e)
            {
                LogCat.ilog(TAG, e.getMessage(), e);
            }
        }
        
        return result;
	}
	
	public void unregisterEventReceivers() 
	{
        if (mEventReceivers == null ||
            mEventReceivers.size() == 0)
            return;
        
        // Goes straight to super because the override throws; a failure on one receiver stops the
        // loop before clear runs.
        for(int i = 0; i < mEventReceivers.size(); ++i)
            super.unregisterReceiver(mEventReceivers.get(i));
        
        mEventReceivers.clear();
	}
	
	public void registerContentReceiver(ContentReceiver receiver) 
	{
	    if (mContentReceivers == null)
	        mContentReceivers = new CSArrayList<ContentReceiver>();
	    
	    if (!mContentReceivers.contains(receiver))
	        mContentReceivers.add(receiver);
	    
	    // Registered with the resolver on every call, even when the receiver is already listed.
	    receiver.register(getContentResolver());
	}
	
	public boolean unregisterContentReceiver(ContentReceiver receiver) 
	{
        boolean result = false;
	    
	    if (mContentReceivers == null ||
	        mContentReceivers.size() == 0)
	        return result;
	    
        // As with event receivers, the entry is removed before unregistering, so a failing
        // unregister is logged, returns false and leaves the receiver untracked.
        if (mContentReceivers.removeItem(receiver))
        {
        	try
            {
        		receiver.unregister(getContentResolver());
        		result = true;
            }
            catch (Exception e)
            {
                LogCat.ilog(TAG, e.getMessage(), e);
            }
        }
        
        return result;
	}
	
	public void unregisterContentReceivers() 
	{
        if (mContentReceivers == null ||
            mContentReceivers.size() == 0)
            return;
                
        // One resolver serves the whole loop, which unregisters in list order and then empties the
        // list.
        ContentResolver resolver = getContentResolver();
        
        for(int i = 0; i < mContentReceivers.size(); ++i)
        	mContentReceivers.get(i).unregister(resolver);
                
        mContentReceivers.clear();
	}
	
	/**
	 * A null bundle starts the activity with a plain intent; otherwise the extras are copied into
	 * the new intent.
	 */
	public <T> void startActivity(Class<T> activityClass, Bundle extras) 
	{		
		if (extras == null)
		{
			super.startActivity(new Intent(this, activityClass));	
		}
		else
		{
			Intent newActivity = new Intent(this, activityClass);
			newActivity.putExtras(extras);
	        super.startActivity(newActivity);
		}

	}
	
	public <T> void startActivityForResult(Class<T> activityClass, int requestCode, Bundle extras) 
	{		
		if (extras == null)
		{
			super.startActivityForResult(new Intent(this, activityClass), requestCode);	
		}
		else
		{
			Intent newActivity = new Intent(this, activityClass);
			newActivity.putExtras(extras);
			super.startActivityForResult(newActivity, requestCode);
		}
	}
	
	/**
	 * Called to finish the activity. If the game stack is empty dispose of the globals
	 */
	public void finish()
	{   	
		// Pops this activity's entry; onDestroy then sees isFinishing and does not pop again.
		GlobalContext.getInstance().getActivityStack().remove();
				
		LogCat.ilog("Remove Stack: " + GlobalContext.getInstance().getActivityStack().size());
				
		// With activities A then B on the stack, B finishing leaves one entry and keeps the
		// globals; A finishing then empties the stack and disposes them.
		if (!GlobalContext.getInstance().hasActivitiesInStack())
		{
			LogCat.ilog(TAG, "Disposing globals");
			
	    	PackageHelper.getInstance().dispose();
	    	ToastManager.getInstance().dispose();
	    	
	    	VibratorManager.getInstance().dispose();
	    	
	    	GlobalLocale.getInstance().dispose();
	    	
	    	GlobalDevice.getInstance().dispose();
	    	
	    	GlobalSound.getInstance().dispose();
	    	MusicManager.getInstance().dispose();
	    	SoundManager.getInstance().dispose();
	    	
	    	TextureManager.getInstance().dispose();
	    	
	    	GSPLeaderboardManager.getInstance().dispose();
	    	
	    	GlobalGSP.getInstance().dispose();
	    	
	    	AchievementsManager.getInstance().dispose();
	    	
	    	GlyphManager.getInstance().clear();
	    	FontManager.getInstance().clear();
	    	
	    	SensorFactory.getInstance().dispose();
	    	
	    	VibratorManager.getInstance().dispose();
	
			// GlobalContext is disposed after the singletons that hang off it; its disposed state
			// is what setupGlobals and onResume check before rebuilding.
			GlobalContext.getInstance().dispose();
			
			// Listeners are cleared only when the globals go, so an activity finishing with others
			// still on the stack keeps its managers.
			mKeyListenerManager.clear();
			mMotionListenerManager.clear();

			LogCat.ilog(TAG, "Globals disposed");
		}
		
		if (Extras != null)
		{
			Extras.clear();
			Extras = null;
		}
		
		super.finish();
	}

	@Override
	public void onVolumeChanged(VolumeDirection direction, float volumePreviousLevel,
			float volumeCurrentLevel, float volumeDelta) 
	{
		// Volume is reset from the current stream level; the stored fullscreen state is then
		// applied again.
		GlobalSound.getInstance().resetVolume();				
		
		setFullscreen(mFullscreen);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{		
		// Listeners come first, and the framework handles the key only when no listener consumed
		// it.
		return mKeyListenerManager.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) 
	{		
		return mKeyListenerManager.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{		
		return mKeyListenerManager.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}	

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{		
		// Same order for touches: listeners first, then the framework's default handling.
		return mMotionListenerManager.onTouchEvent(event) || super.onTouchEvent(event);
	}
	
	@Override 
	public boolean onGenericMotionEvent (MotionEvent event)
	{
		// With consumption off this short-circuits to false, so neither the manager nor super sees
		// the event.
		return 	mConsumeMotionEvents &&
				(	mMotionListenerManager.onGenericMotionEvent(event) ||
					super.onGenericMotionEvent(event));
	}
}
