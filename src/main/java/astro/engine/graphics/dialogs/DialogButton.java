/*
 * Maps the platform's dialog button codes onto an enum so listeners can switch on POSITIVE,
 * NEUTRAL or NEGATIVE. Any other value, such as a list item index from ListDialog, becomes NONE.
 */
package astro.engine.graphics.dialogs;

import android.content.DialogInterface;

public enum DialogButton
{
	NONE,
	POSITIVE,
	NEUTRAL,
	NEGATIVE;

	public static DialogButton map(int buttonID)
	{
		DialogButton button;

		switch (buttonID)
		{
			case DialogInterface.BUTTON_POSITIVE:
				button = DialogButton.POSITIVE;
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				button = DialogButton.NEUTRAL;
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				button = DialogButton.NEGATIVE;
				break;
			default:
				button = DialogButton.NONE;
				break;
		}

		return button;
	}
};
