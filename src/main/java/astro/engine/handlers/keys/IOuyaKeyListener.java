package astro.engine.handlers.keys;

import android.view.KeyEvent;

/**
 * Unlike the other listener interfaces, every hook here also receives the key code. This lets one
 * implementation tell apart the codes that reach the same hook.
 */
public interface IOuyaKeyListener extends IKeyListener
{
    boolean onButtonA(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonU(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonY(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonO(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);

    boolean onButtonL1(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonL3(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonR1(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonR3(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);

    boolean onButtonMenu(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);

    boolean onButtonDPadLeft(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonDPadRight(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonDPadUp(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonDPadDown(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType);
}
