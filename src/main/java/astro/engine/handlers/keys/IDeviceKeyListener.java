/*
 * Declares the device-key hooks that DeviceKeyListener's handleKeyEvent dispatches to, one per
 * hardware key. Each returns true to consume the event, or false so that later listeners in
 * KeyListenerManager still see it.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

public interface IDeviceKeyListener extends IKeyListener
{
	boolean onVolumeUp(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onVolumeDown(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onVolumeMute(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onPowerKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onCallKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onEndCallKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onForwardKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onCameraKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onHomeKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onSearchKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onMenuKey(KeyEvent keyEvent, KeyActionType keyActionType);

	/**
	 * DeviceKeyListener calls this only when Alt is not held.
	 */
	boolean onBackKey(KeyEvent keyEvent, KeyActionType keyActionType);

}
