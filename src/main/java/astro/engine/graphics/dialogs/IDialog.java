/*
 * Contract for the dialog wrappers: configure the title and cancelability, call create() before
 * show() or close(), and receive presses through the nested listener, which gets both the mapped
 * DialogButton and the raw platform code.
 */
package astro.engine.graphics.dialogs;

import android.content.DialogInterface;

public interface IDialog
{
	public interface OnClickListener
	{
		void onClick(IDialog dialog, DialogButton selection, int buttonID);
	}

	void setTitle(String title);

	void setCancelable(boolean cancelable);

	void create();

	void show();

	void close();

	void setOnClickListener(IDialog.OnClickListener listener);

	void onClick(DialogInterface dialog, int which);
}
