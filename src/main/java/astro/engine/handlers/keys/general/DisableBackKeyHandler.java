/*
 * Consumes back: the device back key and controller A both return true for every action type and
 * do nothing, so the press reaches no other handling.
 */
package astro.engine.handlers.keys.general;

import android.view.KeyEvent;

import astro.engine.handlers.keys.DeviceKeyListener;
import astro.engine.handlers.keys.KeyActionType;
import astro.engine.handlers.keys.OuyaKeyListener;

public class DisableBackKeyHandler {
	
	public class Device extends DeviceKeyListener {

		public boolean onBackKey(KeyEvent keyEvent, KeyActionType keyActionType) {
			return true;
		}
		
	}
	
	public class Ouya extends OuyaKeyListener {
		
		public boolean onButtonA(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
			return true;
		}
		
	}

}
