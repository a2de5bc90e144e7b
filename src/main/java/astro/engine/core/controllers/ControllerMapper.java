package astro.engine.core.controllers;

import android.view.KeyEvent;

import astro.engine.core.device.GameDevice;
import astro.engine.core.device.GlobalDevice;

/**
 * Translates Android key codes into ControllerButton for the detected game device. An unknown key
 * or an unsupported device gives NONE.
 */
public abstract class ControllerMapper
{
	// =========================================================
	// METHODS FOR THE MAPPER 
	// =========================================================
	public static ControllerButton map(int keyCode)
	{
		// Uses the device that GlobalDevice detected.
		GlobalDevice globalDevice = GlobalDevice.getInstance();
		
		return map(keyCode, globalDevice.getDevice());
	}
	
	// =========================================================
	public static ControllerButton map(int keyCode, GameDevice gameDevice)
	{
		ControllerButton controllerButton = ControllerButton.NONE;
		
		// OUYA and the Xperia Play produce buttons; MOGA and GAMESTICK map nothing. A null
		// gameDevice throws NullPointerException in the switch.
		switch (gameDevice)
		{
			case XPERIA_PLAY:
				controllerButton = mapFromXperia(keyCode);
				break;
			case OUYA:
				controllerButton = mapFromOuya(keyCode);
				break;
			case MOGA:
				break;
			case GAMESTICK:
				break;
			default:
				break;			
		}
		
		return controllerButton;
	}
	
	// =========================================================
	private static ControllerButton mapFromOuya(int keyCode)
	{
		ControllerButton controllerButton = ControllerButton.NONE;
		
		// Keys not listed here, including START and SELECT, give NONE.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_MENU:
				controllerButton = ControllerButton.MENU;
				break;
			case KeyEvent.KEYCODE_BUTTON_L1:
				controllerButton = ControllerButton.L1;
				break;
			case KeyEvent.KEYCODE_BUTTON_THUMBL:
				controllerButton = ControllerButton.L3;
				break;
			case KeyEvent.KEYCODE_BUTTON_R1:
				controllerButton = ControllerButton.R1;
				break;
			case KeyEvent.KEYCODE_BUTTON_THUMBR:
				controllerButton = ControllerButton.R3;
				break;
			case KeyEvent.KEYCODE_BUTTON_A:
				controllerButton = ControllerButton.A;
				break;
			case KeyEvent.KEYCODE_BUTTON_B:
				controllerButton = ControllerButton.B;
				break;
			case KeyEvent.KEYCODE_BUTTON_X:
				controllerButton = ControllerButton.X;
				break;
			case KeyEvent.KEYCODE_BUTTON_Y:
				controllerButton = ControllerButton.Y;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				controllerButton = ControllerButton.DPAD_UP;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				controllerButton = ControllerButton.DPAD_DOWN;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				controllerButton = ControllerButton.DPAD_LEFT;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				controllerButton = ControllerButton.DPAD_RIGHT;
				break;
		}
		
		return controllerButton;
	}
	
	// =========================================================
	private static ControllerButton mapFromXperia(int keyCode)
	{
		ControllerButton controllerButton = ControllerButton.NONE;
		// The cross button sends DPAD_CENTER and the circle Back (with Alt); where GlobalDevice
		// finds O and X swapped, the cross is B and the circle A. The D-pad, L1, R1, X, Y (square
		// and triangle) and MENU send the keys that OUYA's pad does.
		boolean swapped = GlobalDevice.getInstance().isOXKeySwapped();
		
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_CENTER:
				controllerButton = swapped ? ControllerButton.B : ControllerButton.A;
				break;
			case KeyEvent.KEYCODE_BACK:
				controllerButton = swapped ? ControllerButton.A : ControllerButton.B;
				break;
			default:
				controllerButton = mapFromOuya(keyCode);
				break;
		}
		
		return controllerButton;
	}
	
	// =========================================================
}
