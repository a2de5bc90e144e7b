/*
 * Turns raw controller motion events into per-player OUYA callbacks. Joystick-class events read
 * both triggers and both sticks, emit R2 and L2 DOWN/UP edges from the trigger axes using
 * per-player pressed state, apply a circular dead zone to each stick, then pass everything to
 * onJoystick. Pointer-class events that are not also joystick events go to onTouchpad. The four
 * callbacks return false here and are meant to be overridden.
 */
package astro.engine.handlers.motions;

import android.util.SparseBooleanArray;
import android.view.InputDevice;
import android.view.MotionEvent;

import astro.engine.handlers.keys.KeyActionType;

import tv.ouya.console.api.OuyaController;

public class OuyaMotionListener implements IOuyaMotionListener {

	/**
	 * Kept across events per player number, so UP fires once, and only after that player's press.
	 */
	private final SparseBooleanArray mR2PressedByPlayer = new SparseBooleanArray();
	private final SparseBooleanArray mL2PressedByPlayer = new SparseBooleanArray();
	
	@Override
	public boolean handleMotionEvent(MotionEvent motionEvent, MotionActionType motionActionType) {
		final int playerNumber = OuyaController.getPlayerNumByDeviceId(motionEvent.getDeviceId());
		
	    boolean handled = false;
	    
	    if((motionEvent.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {
	    	
			final float r2 = motionEvent.getAxisValue(MotionEvent.AXIS_RTRIGGER);
			final float l2 = motionEvent.getAxisValue(MotionEvent.AXIS_LTRIGGER);

			float leftStickX = motionEvent.getAxisValue(MotionEvent.AXIS_X);
			float leftStickY = motionEvent.getAxisValue(MotionEvent.AXIS_Y);

			float rightStickX = motionEvent.getAxisValue(MotionEvent.AXIS_Z);
	    	float rightStickY = motionEvent.getAxisValue(MotionEvent.AXIS_RZ);

			// here we send our events to the listeners
			if(r2 > 0.2f) {
				// Any trigger reading above 0.2 marks the player as pressed and fires DOWN, so a
				// held trigger fires DOWN on every joystick event, while UP needs the stored flag
				// and fires once.
				mR2PressedByPlayer.put(playerNumber, true);
				onButtonR2(playerNumber, motionEvent, KeyActionType.DOWN);
			}
			else {
				if(mR2PressedByPlayer.get(playerNumber) && r2 <= 0.2f) {
					mR2PressedByPlayer.put(playerNumber, false);
					onButtonR2(playerNumber, motionEvent, KeyActionType.UP);
				}
			}
			
			if(l2 > 0.2f) {
				mL2PressedByPlayer.put(playerNumber, true);
				onButtonL2(playerNumber, motionEvent, KeyActionType.DOWN);
			}
			else {
				if(mL2PressedByPlayer.get(playerNumber) && l2 <= 0.2f) {
					mL2PressedByPlayer.put(playerNumber, false);
					onButtonL2(playerNumber, motionEvent, KeyActionType.UP);
				}
			}
			
	        // Dead zone of radius 0.25, tested on squared length: stick (0.1, 0.2) gives 0.05 <
	        // 0.0625 and is zeroed, while (0.2, 0.2) gives 0.08 and passes through unchanged.
	        if (leftStickX*leftStickX+leftStickY*leftStickY < 0.25f*0.25f) { leftStickX = 0f; leftStickY = 0f; }
	        if (rightStickX*rightStickX+rightStickY*rightStickY < 0.25f*0.25f) { rightStickX = 0f; rightStickY = 0f; }
	        
	    	// Only onJoystick's result decides handled, and the trigger callbacks' results are
	    	// ignored. onJoystick receives the raw trigger values, not thresholded ones.
	    	handled = onJoystick(playerNumber, motionEvent, leftStickX, leftStickY, rightStickX, rightStickY, r2, l2);
	    }
	    else {
	    	if((motionEvent.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
	    		handled = onTouchpad(playerNumber, motionEvent, motionEvent.getX(), motionEvent.getY());
	    	}
	    }
	    
	  return handled;
	}
	
	@Override
	public boolean onJoystick(int playerNumber, MotionEvent motionEvent, float leftStickX, float leftStickY, float rightStickX, float rightStickY, float rt, float lt) {
		return false;
	}
	
	@Override
	public boolean onTouchpad(int playerNumber, MotionEvent motionEvent, double x, double y) {
		return false;
	}
	
	@Override
	public boolean onButtonL2(int playerNumber, MotionEvent motionEvent, KeyActionType keyActionType) {
		return false;
	}
	
	@Override
	public boolean onButtonR2(int playerNumber, MotionEvent motionEvent, KeyActionType keyActionType) {
		return false;
	}

}
