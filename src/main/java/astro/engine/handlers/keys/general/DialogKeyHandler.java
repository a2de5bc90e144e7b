/*
 * Closes an overlay scene and resumes the scene under it when back is pressed, through either the
 * device back key or controller button A. The outer object holds both scenes. Its inner Device and
 * Ouya listeners fill them in through initialise and then share doBackKey, so each listener needs
 * its own outer instance, as the key helper factory creates.
 */
package astro.engine.handlers.keys.general;

import android.view.KeyEvent;

import astro.engine.handlers.keys.DeviceKeyListener;
import astro.engine.handlers.keys.KeyActionType;
import astro.engine.handlers.keys.OuyaKeyListener;
import astro.engine.screens.IScene;

public class DialogKeyHandler {
	
	private IScene mScreen;
	private IScene mCoveredScreen;
	
	public DialogKeyHandler() {
		mScreen = null;
		mCoveredScreen = null;
	}
	
	protected void initialise(IScene screen, IScene coveredScreen) {
		mScreen = screen;
		mCoveredScreen = coveredScreen;
	}
	
	/**
	 * Only DOWN acts: the overlay exits first, then the covered scene resumes. True is returned
	 * for every action type, so the matching UP is consumed too.
	 */
	protected boolean doBackKey(KeyActionType keyActionType) {
		if (keyActionType == KeyActionType.DOWN) {
			mScreen.exit();
			mCoveredScreen.resume();
		}
		
		return true;
	}
	
	public class Device extends DeviceKeyListener {

		public Device(IScene screen, IScene coveredScreen) {
			initialise(screen, coveredScreen);
		}
		
		public boolean onBackKey(KeyEvent keyEvent, KeyActionType keyActionType) {
			return doBackKey(keyActionType);
		}
		
	}
	
	public class Ouya extends OuyaKeyListener {
		
		public Ouya(IScene screen, IScene coveredScreen) {
			initialise(screen, coveredScreen);
		}
		
		public boolean onButtonA(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
			return doBackKey(keyActionType);
		}
		
	}

}
