/*
 * Wraps Android's View.VISIBLE, INVISIBLE and GONE, so value() yields the int that
 * View.setVisibility accepts.
 */
package astro.engine.components.enums;

import android.view.View;

public enum Visibility {
	VISIBLE(View.VISIBLE),
	INVISIBLE(View.INVISIBLE),
	GONE(View.GONE);

	private int value = 0;
	private Visibility(int value){
		this.value = value;
	}

	public int value(){
		return value;
	}
}
