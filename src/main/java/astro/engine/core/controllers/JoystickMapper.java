/*
 * Reduces a joystick MotionEvent to one JoystickDirection for the current or a given game device.
 * Events without a joystick source, and every device but OUYA, give NEUTRAL; for OUYA the left
 * stick is zeroed inside a dead zone and then tested against a trigger threshold.
 */
package astro.engine.core.controllers;

import android.view.InputDevice;
import android.view.MotionEvent;

import astro.engine.core.device.GameDevice;
import astro.engine.core.device.GlobalDevice;

public abstract class JoystickMapper
{
	// =========================================================
	// METHODS
	// =========================================================
	public static JoystickDirection map(MotionEvent motionEvent)
	{
		GlobalDevice globalDevice = GlobalDevice.getInstance();
		
		return map(motionEvent, globalDevice.getDevice());
	}
	
	// =========================================================
	public static JoystickDirection map(MotionEvent motionEvent, GameDevice gameDevice)
	{
		JoystickDirection joystickDirection = JoystickDirection.NEUTRAL;
		
		// Bitmask test: a source lacking the joystick class returns NEUTRAL before the device is
		// checked.
		if ((motionEvent.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) == 0)
			return joystickDirection;
		
		// A null gameDevice throws NullPointerException in this switch.
		switch (gameDevice)
		{
			case XPERIA_PLAY:
				break;
			case OUYA:
				joystickDirection = mapFromOuya(motionEvent);				
				break;
			case MOGA:
				break;
			case GAMESTICK:
				break;
			default:
				break;			
		}
		
		return joystickDirection;		
	}	
	
	// =========================================================
	private static JoystickDirection mapFromOuya(MotionEvent motionEvent)
	{
		// Vertical tests run first, so y -0.5 with x 0.9 gives UP; the comparisons are strict, so
		// an axis at exactly 0.2 stays NEUTRAL.
		float x = motionEvent.getAxisValue(MotionEvent.AXIS_X);
		float y = motionEvent.getAxisValue(MotionEvent.AXIS_Y);
		float rx = motionEvent.getAxisValue(MotionEvent.AXIS_Z);
		float ry = motionEvent.getAxisValue(MotionEvent.AXIS_RZ);
		// CHECK, IF WE ARE EXCEEDING THE DEAD ZONE
		if (x*x + y*y < GlobalController.OUYA_DEADZONE)
		{
			// The test is on squared length, so the dead zone is a circle of radius 0.25: x 0.2, y
			// 0.1 gives 0.05, below 0.0625, and both reset.
			x = 0;
			y = 0;
		}
		// DETERMINE AND RETURN THE DIRECTION
		return
			(y < -GlobalController.TRIGGER_ZONE) 
				?	JoystickDirection.UP : 
				(y > GlobalController.TRIGGER_ZONE) 
					?	JoystickDirection.DOWN :
					(x < -GlobalController.TRIGGER_ZONE)
						?	JoystickDirection.LEFT :
						(x > GlobalController.TRIGGER_ZONE)
							?	JoystickDirection.RIGHT :
							JoystickDirection.NEUTRAL;
	}
	
	// =========================================================
}
