// Stand-in for OUYA's OuyaController: buttons are the Android KeyEvent codes, every device is player 0.
package tv.ouya.console.api;

import android.content.Context;
import android.view.KeyEvent;

public class OuyaController
{
	public static final int BUTTON_O = KeyEvent.KEYCODE_BUTTON_A;
	public static final int BUTTON_U = KeyEvent.KEYCODE_BUTTON_X;
	public static final int BUTTON_Y = KeyEvent.KEYCODE_BUTTON_Y;
	public static final int BUTTON_A = KeyEvent.KEYCODE_BUTTON_B;
	public static final int BUTTON_DPAD_UP = KeyEvent.KEYCODE_DPAD_UP;
	public static final int BUTTON_DPAD_DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
	public static final int BUTTON_DPAD_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
	public static final int BUTTON_DPAD_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	public static final int BUTTON_MENU = KeyEvent.KEYCODE_MENU;
	public static final int BUTTON_L1 = KeyEvent.KEYCODE_BUTTON_L1;
	public static final int BUTTON_L3 = KeyEvent.KEYCODE_BUTTON_THUMBL;
	public static final int BUTTON_R1 = KeyEvent.KEYCODE_BUTTON_R1;
	public static final int BUTTON_R3 = KeyEvent.KEYCODE_BUTTON_THUMBR;

	public static void init(Context context)
	{
	}

	public static int getPlayerNumByDeviceId(int deviceId)
	{
		return 0;
	}
}
