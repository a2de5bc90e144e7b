/*
 * Wraps Android's Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so value() can be passed where a toast
 * duration int is expected.
 */
package astro.engine.components.enums;

import android.widget.Toast;

public enum ToastDuration {
	SHORT(Toast.LENGTH_SHORT),
	LONG(Toast.LENGTH_LONG);

	private int value = 0;
	private ToastDuration(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
