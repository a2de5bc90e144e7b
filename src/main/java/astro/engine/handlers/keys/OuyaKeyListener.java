/*
 * Dispatches a controller key event to one callback per button. The event's device id is turned
 * into a player number, the key code picks the callback, and the callback's boolean is returned to
 * say whether the event was consumed. Every callback here returns false, so a subclass overrides
 * only the buttons it reacts to and leaves the rest unhandled. No state is kept between events.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

import tv.ouya.console.api.OuyaController;

public class OuyaKeyListener implements IOuyaKeyListener {

	public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType) {
		// The player number comes from OuyaController's lookup on the event's device id and is
		// handed unchanged to whichever callback runs.
		int playerNum = OuyaController.getPlayerNumByDeviceId(keyEvent.getDeviceId());

		// The switch reads the keyCode argument, not keyEvent.getKeyCode(), so the caller decides
		// which code is dispatched.
		switch (keyCode) {
		case OuyaController.BUTTON_O:
			return onButtonO(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_U:
			return onButtonU(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_Y:
			return onButtonY(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_A:
			return onButtonA(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_DPAD_UP:
			return onButtonDPadUp(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_DPAD_DOWN:
			return onButtonDPadDown(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_DPAD_LEFT:
			return onButtonDPadLeft(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_DPAD_RIGHT:
			return onButtonDPadRight(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_MENU:
			return onButtonMenu(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_L1:
			return onButtonL1(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_L3:
			return onButtonL3(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_R1:
			return onButtonR1(playerNum, keyEvent, keyActionType);
		case OuyaController.BUTTON_R3:
			return onButtonR3(playerNum, keyEvent, keyActionType);
		
		// Any key code not listed above is reported as not handled, so it stays free for other
		// handling.
		default:
			return false;
		}
	}

	/**
	 * Each default callback returns false. An override returns true to consume the event; for
	 * example, the dialog handler's Ouya class overrides onButtonA to act as back.
	 */
	public boolean onButtonO(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}
	
	public boolean onButtonU(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}
	
	public boolean onButtonY(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}
	
	public boolean onButtonA(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonDPadUp(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonDPadDown(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonDPadLeft(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonDPadRight(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonMenu(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonL1(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonL3(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonR1(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

	public boolean onButtonR3(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
		return false;
	}

}
