package astro.engine.handlers.keys;

import android.view.KeyEvent;

/**
 * Unlike the other listener interfaces, every hook here also receives the controller's player
 * number. This lets one implementation tell apart the players whose keys reach the same hook.
 */
public interface IOuyaKeyListener extends IKeyListener
{
    boolean onButtonA(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonU(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonY(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonO(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);

    boolean onButtonL1(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonL3(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonR1(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonR3(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);

    boolean onButtonMenu(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);

    boolean onButtonDPadLeft(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonDPadRight(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonDPadUp(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
    boolean onButtonDPadDown(int playerNum, KeyEvent keyEvent, KeyActionType keyActionType);
}
