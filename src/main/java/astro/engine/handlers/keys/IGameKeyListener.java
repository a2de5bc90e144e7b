/*
 * Declares one hook per D-pad direction, face button, numbered button, shoulder, trigger and
 * thumbstick press, which GameKeyListener's handleKeyEvent dispatches to. Each takes the event and
 * whether it is a press, long press or release, and returns true to stop dispatch. Two hooks have
 * no fixed key: in GameKeyListener, onDPadCenterKey and onGamePadOKey are both reached from
 * DPAD_CENTER and from Alt+Back, depending on the O/X swap.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

public interface IGameKeyListener extends IKeyListener
{
	boolean onDPadLeftKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onDPadRightKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onDPadUpKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onDPadDownKey(KeyEvent keyEvent, KeyActionType keyActionType);

	/**
	 * In GameKeyListener this receives Alt+Back instead of DPAD_CENTER when the swap is on and the
	 * context is live.
	 */
	boolean onDPadCenterKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean on3DModeKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onStartKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onSelectKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onMode(KeyEvent keyEvent, KeyActionType keyActionType);

	/**
	 * Numbered buttons 1 to 16 map one-to-one onto KEYCODE_BUTTON_1 through KEYCODE_BUTTON_16 in
	 * GameKeyListener.
	 */
	boolean onGamePad1Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad2Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad3Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad4Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad5Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad6Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad7Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad8Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad9Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad10Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad11Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad12Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad13Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad14Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad15Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePad16Key(KeyEvent keyEvent, KeyActionType keyActionType);

	/**
	 * Letter hooks map directly to the matching BUTTON_ key codes and take no part in the swap.
	 */
	boolean onGamePadAKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePadBKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePadCKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePadXKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePadYKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onGamePadZKey(KeyEvent keyEvent, KeyActionType keyActionType);

	/**
	 * Unlike the letter hooks, GameKeyListener maps no key code of the same letter to this hook;
	 * it is fed only by the swap routing.
	 */
	boolean onGamePadOKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onThumbL(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onThumbR(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onL1Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onR1Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onL2Key(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onR2Key(KeyEvent keyEvent, KeyActionType keyActionType);
}
