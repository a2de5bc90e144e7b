package astro.engine.graphics;

import android.annotation.SuppressLint;
import android.widget.Toast;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.ToastDuration;
import astro.engine.files.IDisposable;

/**
 * Provides an interface to the Android's Toast class. Unlike the Android class a single instance can be used and then assigned
 * text which is shown using the show() method.
 */
@SuppressLint("ShowToast")
public class ToastManager implements IDisposable
{	
    /** Singleton instance of this access object. */
    private static ToastManager mInstance = null;
    /** Internal instance of the Android Toast obejct. */
    private Toast mToast = null;
    /** Internal boolean flag used to indicate whether this object has been disposed. */
    private boolean mDisposed = false;
    
    /**
     * Initialises a new instance of this class. The Toast is initially set to show for a short period.
     */
    private ToastManager()
    {
    	// With a disposed global context no Toast is made and this instance starts disposed. Every
    	// other method then does nothing or returns false, because mToast stays null.
    	if (GlobalContext.getInstance().isDisposed())
    	{
    		mDisposed = true;
    		return;
    	}
    	else 
    	{
	    	// A single empty Toast is made once and reused, and show() only changes its text. The
	    	// ShowToast lint suppression covers this makeText without show.
	    	mToast = Toast.makeText(GlobalContext.getInstance().getContext(), "", Toast.LENGTH_SHORT);
	    	mDisposed = false;
    	}
    }
    
    /**
     * Accesses the only instance of this class. 
     * @return	The only instance of this class to enable control over Toast notifications.
     */
    public static ToastManager getInstance()
    {
    	// Lazily created on first use; creation is not synchronised.
    	if (mInstance == null)
    	{
    		mInstance = new ToastManager();
    	}
    	
    	return mInstance;
    }
    
    @Override
    public void dispose()
    {
    	mDisposed = true;
    	if (mToast != null) mToast.cancel();
    	// Clearing the singleton makes the next getInstance() build a new manager; any reference
    	// kept to this one stays disposed.
    	mInstance = null;
    	mToast = null;
    }
    
    @Override
    public boolean isDisposed()
    {
    	return mDisposed;	
    }
    
    /**
	 * Sets the content text of the Toast to display.
	 * @param	text	A String object containing the information to be displayed.
	 */
    public void setText(String text)
    {
		if (mToast != null)
		{
			mToast.setText(text);
		}
    }
    
    /**
	 * Gets a boolean indicating whether the Toast is currently being shown.
	 * @return	True if the Toast is being shown; false if not.
	 */
    public boolean isShowing()
    {
    	// Text toasts have no view on API 30 and later, so their state can't be read.
    	return (mToast != null && mToast.getView() != null) ? mToast.getView().isShown(): false;
    }
    
	/**
	 * Shows the current text with this Toast using the Android Toast class.
	 */
    public void show()
    {
	    // Check to see if the Toast is already being showed.
	    if (!isShowing() && mToast != null)
	    {
	    	mToast.show();
	    }
    }
    
    /**
	 * Shows the passed text with this Toast using the Android Toast class.
	 * @param	text		A String object containing the information to be displayed.
	 */
    public void show(String text)
    {
    	// The text is set first so the next show() displays it. If the Toast is already visible,
    	// only its text changes.
    	setText(text);
    	show();
    }
    
    /**
     * Cancels the current Toast notification if it is already being shown.
     */
    public void cancel()
    {
    	if (mToast != null) mToast.cancel();
    }
    
    /**
     * Sets the duration that the Toast will appear on the screen.
     * @param	duration	The duration to use.
     */
    public void setDuration(ToastDuration duration)
    {
    	if (mToast != null)
    	{
    		// A null duration throws here.
    		mToast.setDuration(duration.value());
    	}
    }
}
