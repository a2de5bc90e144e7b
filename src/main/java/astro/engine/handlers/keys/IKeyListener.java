/*
 * Single entry point for every listener; returning true ends dispatch.
 */
package astro.engine.handlers.keys;

import android.view.KeyEvent;

public interface IKeyListener
{
	boolean handleKeyEvent(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
}
