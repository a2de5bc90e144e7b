/*
 * Declares one hook per modifier or lock key, keeping left and right variants separate, on top of
 * the shared handleKeyEvent entry point. As with the other listener interfaces, each hook takes
 * the event and its action type and returns true only when it consumes the event, which ends
 * dispatch in KeyListenerManager.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

public interface IModifierKeyListener extends IKeyListener
{
	/**
	 * Left and right keys have separate hooks, so an implementation can tell which side produced
	 * the event.
	 */
	boolean onAltLeftKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onAltRightKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onCapsLockKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onCtrlLeftKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onCtrlRightKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onFunctionKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onMetaLeftKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onMetaRightKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumLockKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onScrollLockKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onShiftLeftKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onShiftRightKey(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onSymKey(KeyEvent keyEvent, KeyActionType keyActionType);
}
