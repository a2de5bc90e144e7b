/*
 * On back, from the device back key or controller A, either quits through ScreenManager or exits
 * only the given scene, depending on a flag. The outer object holds the scene and the flag. Its
 * inner listeners set them through initialise in their constructors and share doBackKey.
 */
package astro.engine.handlers.keys.general;

import android.view.KeyEvent;

import astro.engine.handlers.keys.DeviceKeyListener;
import astro.engine.handlers.keys.KeyActionType;
import astro.engine.handlers.keys.OuyaKeyListener;
import astro.engine.screens.IScene;
import astro.engine.screens.ScreenManager;

public class QuitOnBackKeyHandler {
	
	private IScene mScreen;
	private boolean mQuitOnBack;
	
	public QuitOnBackKeyHandler() {
		mScreen = null;
		mQuitOnBack = false;
	}
	
	protected void initialise(IScene screen, boolean quitOnBack) {
		mScreen = screen;
		mQuitOnBack = quitOnBack;
	}
	
	/**
	 * Only DOWN returns true; UP and other actions return false and stay unhandled. mScreen is
	 * dereferenced only when quitOnBack is false.
	 */
	protected boolean doBackKey(KeyActionType keyActionType) {
		if (keyActionType == KeyActionType.DOWN) {
			if (mQuitOnBack) {
				ScreenManager.getInstance().quit();
			}
			else {
				mScreen.exit();
			}
			
			return true;
		}
		else {
			return false;
		}
	}
	
	public class Device extends DeviceKeyListener {

		public Device(IScene screen, boolean quitOnBack) {
			initialise(screen, quitOnBack);
		}
		
		public boolean onBackKey(KeyEvent keyEvent, KeyActionType keyActionType) {
			return doBackKey(keyActionType);
		}
		
	}
	
	public class Ouya extends OuyaKeyListener {
		
		public Ouya(IScene screen, boolean quitOnBack) {
			initialise(screen, quitOnBack);
		}
		
		public boolean onButtonA(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType) {
			return doBackKey(keyActionType);
		}
		
	}

}
