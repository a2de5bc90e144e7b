/*
 * Dispatches a device key code to one of twelve hook methods and reports whether that hook
 * consumed the event. Every hook here returns false, so a subclass overrides only the keys it
 * cares about and leaves the rest unconsumed. handleKeyEvent is the single entry point: it picks
 * the hook by key code and passes the event and action type through unchanged.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

public class DeviceKeyListener implements IDeviceKeyListener
{
	/* IKeyListener Methods */

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType)
	{
		// Stays false for any code not listed and for Back with Alt held, so KeyListenerManager
		// goes on to offer the event to later listeners.
		boolean handled = false;

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:	handled = onVolumeUp(keyEvent, keyActionType);			break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:	handled = onVolumeDown(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_VOLUME_MUTE:	handled = onVolumeMute(keyEvent, keyActionType);		break;

			case KeyEvent.KEYCODE_POWER:	handled = onPowerKey(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_CALL:		handled = onCallKey(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_ENDCALL:	handled = onEndCallKey(keyEvent, keyActionType);	break;

			case KeyEvent.KEYCODE_FORWARD:	handled = onForwardKey(keyEvent, keyActionType);	break;
			case KeyEvent.KEYCODE_CAMERA:	handled = onCameraKey(keyEvent, keyActionType);		break;

			case KeyEvent.KEYCODE_HOME:			handled = onHomeKey(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_SEARCH:		handled = onSearchKey(keyEvent, keyActionType);		break;

			// Menu is the only key here given a block of its own, but it is routed the same way as
			// the single-line cases above.
			case KeyEvent.KEYCODE_MENU:
				handled = onMenuKey(keyEvent, keyActionType);
				break;

			case KeyEvent.KEYCODE_BACK:
				// Back with Alt held is left to the game key listener
				if (!keyEvent.isAltPressed())
					handled = onBackKey(keyEvent, keyActionType);
		}

		// Whatever the chosen hook returned is passed straight back; this method adds no handling
		// of its own.
		return handled;
	}


	/* IDeviceKeyListener Methods */

	@Override
	public boolean onVolumeUp(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		// Default for every hook in this class: returning false tells KeyListenerManager the event
		// was not consumed, so the next registered listener still gets it.
		return false;
	}

	@Override
	public boolean onVolumeDown(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onVolumeMute(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onPowerKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onCallKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onEndCallKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onForwardKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onCameraKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onHomeKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onSearchKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onMenuKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onBackKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		// Reached only for Back without Alt, because handleKeyEvent skips the call when Alt is
		// held.
		return false;
	}
}
