/*
 * Pairs each theme choice with the platform AlertDialog theme constant, which BaseDialog passes to
 * the themed builder constructor through value().
 */
package astro.engine.graphics.dialogs;

import android.app.AlertDialog;

public enum DialogTheme
{
	TRADITIONAL(AlertDialog.THEME_TRADITIONAL),
	HOLO_DARK(AlertDialog.THEME_HOLO_DARK),
	HOLO_LIGHT(AlertDialog.THEME_HOLO_LIGHT),
	DEVICE_DEFAULT_DARK(AlertDialog.THEME_DEVICE_DEFAULT_DARK),
	DEVICE_DEFAULT_LIGHT(AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

	private final int	value;

	private DialogTheme(int value) {
		this.value = value;
	}

	public final int value() {
		return value;
	}
}
