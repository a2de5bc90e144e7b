/*
 * Builds a cancelable dialog that lists strings. Picking an entry reaches the owner through
 * BaseDialog.onClick with the entry's index as buttonID and DialogButton.NONE as the selection.
 * Items must be set before create().
 */
package astro.engine.graphics.dialogs;

import android.content.Context;

public class ListDialog extends BaseDialog
{

	private String[]	mItems	= null;

	public ListDialog(Context context, DialogTheme theme)
	{
		super(context, "", true, theme);
	}

	public ListDialog(Context context, String title, String[] items, DialogTheme theme)
	{
		super(context, title, true, theme);
		this.initialise(items);
	}

	private void initialise(String[] items)
	{
		this.setItems(items);
	}

	public void setItems(String[] items)
	{
		mItems = items;
		this.getBuilder().setItems(mItems, this);
	}

	public String[] getItems()
	{
		return mItems;
	}

}
