/*
 * Keeps a platform AlertDialog.Builder configured with theme, title and cancelability, and turns
 * it into a real dialog only when create() is called; until then show() and close() do nothing.
 * Subclasses add content through getBuilder() and register this object as the button or item
 * listener. onClick turns the platform code into a DialogButton and forwards both values to the
 * single owner listener.
 */
package astro.engine.graphics.dialogs;

import android.content.Context;
import android.content.DialogInterface;

public abstract class BaseDialog implements IDialog, DialogInterface.OnClickListener
{

	private android.app.AlertDialog				mDialog			= null;
	private android.app.AlertDialog.Builder		mBuilder		= null;
	private IDialog.OnClickListener				mOnClickListener	= null;

	public BaseDialog(Context context, DialogTheme theme)
	{
		this.initialise(context, "", false, theme);
	}

	public BaseDialog(Context context, String title, boolean cancelable, DialogTheme theme)
	{
		this.initialise(context, title, cancelable, theme);
	}

	private void initialise(Context context, String title, boolean cancelable, DialogTheme theme)
	{
		// If the themed builder constructor is missing at runtime, the NoSuchMethodError is caught
		// and the requested theme is simply not applied.
		try
		{
			// The themed constructor isn't supported on old versions of android
			mBuilder = new android.app.AlertDialog.Builder(context, theme.value());
		}
		catch (NoSuchMethodError e)
		{
			// Use the old constructor
			mBuilder = new android.app.AlertDialog.Builder(context);
		}

		mBuilder.setCancelable(cancelable);
		mBuilder.setTitle(title);
	}

	protected android.app.AlertDialog.Builder getBuilder()
	{
		return mBuilder;
	}

	@Override
	public void setTitle(String title)
	{
		mBuilder.setTitle(title);
	}

	@Override
	public void setCancelable(boolean cancelable)
	{
		mBuilder.setCancelable(cancelable);
	}

	/**
	 * Calling this again builds a fresh dialog and replaces the reference, so close() can then
	 * only reach the newest one.
	 */
	@Override
	public void create()
	{
		// Create the alert dialog
		mDialog = mBuilder.create();
	}

	@Override
	public void show()
	{
		if (mDialog != null)
		{
			mDialog.show();
		}
	}

	@Override
	public void close()
	{
		if (mDialog != null)
		{
			mDialog.cancel();
		}
	}

	@Override
	public void setOnClickListener(IDialog.OnClickListener listener)
	{
		mOnClickListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Clicks that arrive before any listener is set are dropped.
		if (mOnClickListener != null)
		{
			// Inform the owner
			mOnClickListener.onClick(this, DialogButton.map(which), which);
		}
	}
}
