/*
 * Dispatches gamepad and D-pad key codes to named hook methods and returns whether the chosen hook
 * consumed the event. Each hook here returns false, so subclasses override only the buttons they
 * use. Two inputs are routed conditionally: DPAD_CENTER and Alt+Back read the shared GlobalContext
 * and GlobalDevice singletons on every event and trade the centre and O hooks when the device
 * reports the O/X swap. Plain Back is ignored here, while DeviceKeyListener ignores Alt+Back, so
 * the two listeners split the Back key between them.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;

public class GameKeyListener implements IGameKeyListener
{
	/* IKeyListener Methods */

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType)
	{
		// Left false for any code with no case below and for plain Back, so the event moves on to
		// the next listener.
		boolean handled = false;

		switch (keyCode)
		{
			// The four D-pad directions go straight to their hooks, with no swap or modifier
			// check.
			case KeyEvent.KEYCODE_DPAD_LEFT:	handled = onDPadLeftKey(keyEvent, keyActionType);	break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:	handled = onDPadRightKey(keyEvent, keyActionType);	break;

			case KeyEvent.KEYCODE_DPAD_UP:		handled = onDPadUpKey(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_DPAD_DOWN:	handled = onDPadDownKey(keyEvent, keyActionType);	break;

			case KeyEvent.KEYCODE_DPAD_CENTER:

				// With the context live and the swap reported, DPAD_CENTER goes to the O hook
				// rather than the centre hook. The isDisposed test comes first and &&
				// short-circuits, so GlobalDevice is queried only while the context is not
				// disposed; a disposed context always falls back to onDPadCenterKey.
				if (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOXKeySwapped())
					handled = onGamePadOKey(keyEvent, keyActionType);
				else
                    handled = onDPadCenterKey(keyEvent, keyActionType);

				break;

			// From here to BUTTON_16, each code maps to exactly one hook whatever the swap state.
			case KeyEvent.KEYCODE_3D_MODE: 			handled = on3DModeKey(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_BUTTON_START:     handled = onStartKey(keyEvent, keyActionType);      break;
			case KeyEvent.KEYCODE_BUTTON_SELECT:    handled = onSelectKey(keyEvent, keyActionType);     break;
			case KeyEvent.KEYCODE_BUTTON_MODE:      handled = onMode(keyEvent, keyActionType);          break;

			// The numbered buttons 1 to 16 each have their own hook; none of them is affected by
			// the O/X swap.
			case KeyEvent.KEYCODE_BUTTON_1:         handled = onGamePad1Key(keyEvent, keyActionType);   break;
			case KeyEvent.KEYCODE_BUTTON_2:         handled = onGamePad2Key(keyEvent, keyActionType);   break;
			case KeyEvent.KEYCODE_BUTTON_3:         handled = onGamePad3Key(keyEvent, keyActionType);   break;
			case KeyEvent.KEYCODE_BUTTON_4:         handled = onGamePad4Key(keyEvent, keyActionType);   break;
			case KeyEvent.KEYCODE_BUTTON_5:         handled = onGamePad5Key(keyEvent, keyActionType);   break;
			case KeyEvent.KEYCODE_BUTTON_6:         handled = onGamePad6Key(keyEvent, keyActionType);   break;

			case KeyEvent.KEYCODE_BUTTON_7:         handled = onGamePad7Key(keyEvent, keyActionType);   break;
			case KeyEvent.KEYCODE_BUTTON_8:         handled = onGamePad8Key(keyEvent, keyActionType);   break;
			case KeyEvent.KEYCODE_BUTTON_9:         handled = onGamePad9Key(keyEvent, keyActionType);   break;
			case KeyEvent.KEYCODE_BUTTON_10:        handled = onGamePad10Key(keyEvent, keyActionType);  break;
			case KeyEvent.KEYCODE_BUTTON_11:        handled = onGamePad11Key(keyEvent, keyActionType);  break;
			case KeyEvent.KEYCODE_BUTTON_12:        handled = onGamePad12Key(keyEvent, keyActionType);  break;
			case KeyEvent.KEYCODE_BUTTON_13:        handled = onGamePad13Key(keyEvent, keyActionType);  break;
			case KeyEvent.KEYCODE_BUTTON_14:        handled = onGamePad14Key(keyEvent, keyActionType);  break;
			case KeyEvent.KEYCODE_BUTTON_15:        handled = onGamePad15Key(keyEvent, keyActionType);  break;
			case KeyEvent.KEYCODE_BUTTON_16:        handled = onGamePad16Key(keyEvent, keyActionType);  break;

			// Plain Back, without Alt, reaches the break with handled still false;
			// DeviceKeyListener's onBackKey is the hook that takes it.
			case KeyEvent.KEYCODE_BACK:
				// Back with Alt held acts as a gamepad button
				if (keyEvent.isAltPressed())
				{
					// Mirror of the DPAD_CENTER rule, so the two inputs trade roles together. For
					// example, with the swap on and the context live, DPAD_CENTER reaches
					// onGamePadOKey and Alt+Back reaches onDPadCenterKey; with the swap off, or
					// with a disposed context, it is the reverse.
					handled = (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOXKeySwapped()) ? onDPadCenterKey(keyEvent, keyActionType) : onGamePadOKey(keyEvent, keyActionType);
				}
				break;

			// The letter buttons, including A and X, go straight to their hooks; the O/X swap only
			// reroutes DPAD_CENTER and Alt+Back.
			case KeyEvent.KEYCODE_BUTTON_A:			handled = onGamePadAKey(keyEvent, keyActionType);	break;
			case KeyEvent.KEYCODE_BUTTON_B:			handled = onGamePadBKey(keyEvent, keyActionType);	break;
			case KeyEvent.KEYCODE_BUTTON_C:			handled = onGamePadCKey(keyEvent, keyActionType);	break;
			case KeyEvent.KEYCODE_BUTTON_X:			handled = onGamePadXKey(keyEvent, keyActionType);	break;
			case KeyEvent.KEYCODE_BUTTON_Y:			handled = onGamePadYKey(keyEvent, keyActionType);	break;
			case KeyEvent.KEYCODE_BUTTON_Z:			handled = onGamePadZKey(keyEvent, keyActionType);	break;

			// Thumbstick presses and the shoulder and trigger buttons also map directly, one hook
			// per code.
			case KeyEvent.KEYCODE_BUTTON_THUMBL:	handled = onThumbL(keyEvent, keyActionType);	break;
			case KeyEvent.KEYCODE_BUTTON_THUMBR:	handled = onThumbR(keyEvent, keyActionType);	break;

			case KeyEvent.KEYCODE_BUTTON_L1:		handled = onL1Key(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_BUTTON_R1:		handled = onR1Key(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_BUTTON_L2:		handled = onL2Key(keyEvent, keyActionType);		break;
			case KeyEvent.KEYCODE_BUTTON_R2:		handled = onR2Key(keyEvent, keyActionType);		break;
		}

		// The result of whichever hook ran, or false when no case applied.
		return handled;
	}


	/* IGameKeyListener Methods */

	@Override
	public boolean onDPadLeftKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		// Default for every hook in this class: false means not consumed, so KeyListenerManager
		// keeps offering the event to later listeners.
		return false;
	}

	@Override
	public boolean onDPadRightKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onDPadUpKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onDPadDownKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	/**
	 * Reached from DPAD_CENTER when the swap is off or the context is disposed, and from Alt+Back
	 * when the swap is on and the context is not disposed.
	 */
	@Override
	public boolean onDPadCenterKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		// While this stays false, both DPAD_CENTER and Alt+Back fall through to later listeners
		// unconsumed in whichever swap state routes them here.
		return false;
	}

	@Override
	public boolean on3DModeKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onStartKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onSelectKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onMode(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad1Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad2Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad3Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad4Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad5Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad6Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad7Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad8Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad9Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad10Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad11Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad12Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad13Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad14Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad15Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePad16Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePadAKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePadBKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePadCKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePadXKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePadYKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onGamePadZKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	/**
	 * No key code of its own leads here. It is reached only from DPAD_CENTER with the swap on, or
	 * from Alt+Back with it off or the context disposed.
	 */
	@Override
	public boolean onGamePadOKey(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		// Overriding only this hook and not onDPadCenterKey makes the handled input change with
		// the swap state, since the two hooks trade inputs.
		return false;
	}

	@Override
	public boolean onThumbL(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onThumbR(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onL1Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onR1Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onL2Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}

	@Override
	public boolean onR2Key(KeyEvent keyEvent, KeyActionType keyActionType)
	{
		return false;
	}
}
