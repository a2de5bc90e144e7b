/*
 * Callback that takes a motion event plus its touch-or-generic kind, returning true when consumed.
 */
package astro.engine.handlers.motions;

import android.view.MotionEvent;

public interface IMotionListener {
	
	public boolean handleMotionEvent(MotionEvent motionEvent, MotionActionType motionActionType);
}
