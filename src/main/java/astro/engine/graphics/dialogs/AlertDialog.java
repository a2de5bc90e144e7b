/*
 * Wraps a platform alert dialog that shows a message and up to three buttons, building everything
 * through BaseDialog's shared builder. Each button setter registers this object as the click
 * listener, so presses reach BaseDialog.onClick and then the owner's IDialog.OnClickListener. The
 * message and buttons must be set before create(), because the platform dialog is built from the
 * builder's state at that call.
 */
package astro.engine.graphics.dialogs;

import android.content.Context;

public class AlertDialog extends BaseDialog
{

	public AlertDialog(Context context, DialogTheme theme)
	{
		super(context, theme);
		this.initialise("");
	}

	public AlertDialog(Context context, String message, boolean cancelable, DialogTheme theme)
	{
		super(context, "", cancelable, theme);
		this.initialise(message);
	}

	public AlertDialog(Context context, String title, String message, boolean cancelable, DialogTheme theme)
	{
		super(context, title, cancelable, theme);
		this.initialise(message);
	}

	private void initialise(String message)
	{
		this.setMessage(message);
	}

	public void setMessage(String message)
	{
		this.getBuilder().setMessage(message);
	}

	public void setPositiveButton()
	{
		this.setPositiveButton("OK");
	}

	public void setPositiveButton(String message)
	{
		// Passing this as the listener sends the press to BaseDialog.onClick, which maps the
		// platform code to DialogButton.POSITIVE.
		this.getBuilder().setPositiveButton(message, this);
	}

	public void setNeutralButton()
	{
		this.setNeutralButton("Retry");
	}

	public void setNeutralButton(String message)
	{
		this.getBuilder().setNeutralButton(message, this);
	}

	public void setNegativeButton()
	{
		this.setNegativeButton("Cancel");
	}

	public void setNegativeButton(String message)
	{
		this.getBuilder().setNegativeButton(message, this);
	}

}
