/*
 * Declares one hook per numeric keypad key: the ten digits, the arithmetic operators, and the
 * separators, enter and bracket keys. It extends IKeyListener, so an implementation registered
 * with KeyListenerManager receives events through handleKeyEvent and routes them to these hooks.
 * Each hook returns true to consume the event and stop later listeners from seeing it, or false to
 * pass it on.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

public interface INumPadKeyListener extends IKeyListener
{

	/**
	 * Digit hooks are separate from the top-row number keys, so a keypad digit and a top-row digit
	 * can be handled differently.
	 */
	boolean onNumPad0(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad1(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad2(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad3(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad4(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad5(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad6(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad7(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad8(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPad9(KeyEvent keyEvent, KeyActionType keyActionType);

	/**
	 * Operator and symbol hooks follow the same contract as the digits.
	 */
	boolean onNumPadAdd(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadComma(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadDivide(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadDot(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadEnter(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadEquals(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadLParam(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadMultiply(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadRParam(KeyEvent keyEvent, KeyActionType keyActionType);

	boolean onNumPadSubtract(KeyEvent keyEvent, KeyActionType keyActionType);
}
