/*
 * Extends the generic motion callback with OUYA controller hooks, each given the player number.
 * The hooks cover stick and trigger axes, touchpad position, and DOWN or UP edges for the L2 and
 * R2 triggers.
 */
package astro.engine.handlers.motions;

import android.view.MotionEvent;

import astro.engine.handlers.keys.KeyActionType;

public interface IOuyaMotionListener extends IMotionListener {
	
	public boolean onJoystick(int playerNumber, MotionEvent motionEvent, float leftStickX, float leftStickY, float rightStickX, float rightStickY, float rt, float lt);
	
	public boolean onTouchpad(int playerNumber, MotionEvent motionEvent, double x, double y);
	
	public boolean onButtonL2(int playerNumber, MotionEvent motionEvent, KeyActionType keyActionType);
	
	public boolean onButtonR2(int playerNumber, MotionEvent motionEvent, KeyActionType keyActionType);
}
