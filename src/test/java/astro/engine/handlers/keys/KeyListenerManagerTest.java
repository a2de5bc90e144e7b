package astro.engine.handlers.keys;

import astro.engine.testing.GameHost;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.core.device.GlobalDevice;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.handlers.motions.MotionActionType;
import astro.engine.handlers.motions.MotionListenerManager;
import astro.engine.handlers.motions.OuyaMotionListener;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class KeyListenerManagerTest
{
	private GameScreenActivity mActivity;
	private final List<String> mLog = new ArrayList<String>();

	@Before
	public void setUp() throws Exception
	{
		ScreenManager.getInstance().clear();
		mActivity = GameHost.start();
		mActivity.getSurface().destroyThread();
	}

	@After
	public void tearDown()
	{
		ScreenManager.getInstance().clear();
		GlobalDevice.getInstance().dispose();
	}

	private Scene scene(final String name)
	{
		Scene scene = new Scene(false, null)
		{
			@Override
			public void resume()
			{
				mLog.add(name + " resumed");
			}
		};
		scene.setOnExitListener(new Scene.OnExitListener()
		{
			@Override
			public void onExit()
			{
				mLog.add(name + " exited");
			}
		});
		ScreenManager.getInstance().add(scene);
		return scene;
	}

	private static KeyEvent down(int keyCode, int meta)
	{
		return new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, meta);
	}

	@Test
	public void backKeyExitsTheTopSceneAndUnhandledKeysReachTheActivityListeners()
	{
		Scene menu = scene("menu");
		Scene game = scene("game");
		game.addKeyListener(KeyHelper.getQuitOnBackHandler(game, false));
		mActivity.addKeyListener(new GameKeyListener()
		{
			@Override
			public boolean onGamePadAKey(KeyEvent keyEvent, KeyActionType keyActionType)
			{
				mLog.add("A " + keyActionType);
				return true;
			}
		});

		assertTrue(mActivity.dispatchKeyEvent(down(KeyEvent.KEYCODE_BACK, 0)));
		assertEquals("[game exited]", mLog.toString());
		assertArrayEquals(new Object[] { menu }, ScreenManager.getInstance().getScreens());

		assertTrue(mActivity.dispatchKeyEvent(down(KeyEvent.KEYCODE_BUTTON_A, 0)));
		assertTrue(mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A)));
		assertEquals("[game exited, A DOWN, A UP]", mLog.toString());
	}

	@Test
	public void firstConsumingListenerWinsAndAltBackIsAGamepadKey()
	{
		KeyListenerManager manager = new KeyListenerManager();
		manager.add(new DeviceKeyListener()
		{
			@Override
			public boolean onBackKey(KeyEvent keyEvent, KeyActionType keyActionType)
			{
				mLog.add("device back " + keyActionType);
				return keyActionType != KeyActionType.UP;
			}
		});
		manager.add(new GameKeyListener()
		{
			@Override
			public boolean onGamePadOKey(KeyEvent keyEvent, KeyActionType keyActionType)
			{
				mLog.add("O " + keyActionType);
				return true;
			}

			@Override
			public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent, KeyActionType keyActionType)
			{
				mLog.add("game " + keyCode + " " + keyActionType);
				return super.handleKeyEvent(keyCode, keyEvent, keyActionType);
			}
		});

		assertTrue(manager.onKeyDown(KeyEvent.KEYCODE_BACK, down(KeyEvent.KEYCODE_BACK, 0)));
		assertTrue(manager.onKeyLongPress(KeyEvent.KEYCODE_BACK, down(KeyEvent.KEYCODE_BACK, 0)));
		assertFalse(manager.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals("[device back DOWN, device back HELD, device back UP, game 4 UP]", mLog.toString());

		mLog.clear();
		assertTrue(manager.onKeyDown(KeyEvent.KEYCODE_BACK, down(KeyEvent.KEYCODE_BACK, KeyEvent.META_ALT_ON)));
		assertEquals("[game 4 DOWN, O DOWN]", mLog.toString());

		assertFalse(new KeyListenerManager().onKeyDown(KeyEvent.KEYCODE_BACK, down(KeyEvent.KEYCODE_BACK, 0)));
	}

	@Test
	public void ouyaControllerGetsTheBackHandlersOnItsAButton()
	{
		ShadowBuild.setManufacturer("OUYA");
		ShadowBuild.setModel("OUYA Console");
		GlobalDevice.getInstance().dispose();
		assertTrue(GlobalDevice.getInstance().isOuyaEnabled());

		Scene game = scene("game");
		Scene dialog = scene("dialog");
		dialog.addKeyListener(KeyHelper.getDialogHandler(dialog, game));
		int ouyaA = tv.ouya.console.api.OuyaController.BUTTON_A;

		// The device's back key is not the dialog's on an OUYA; its A button is.
		assertFalse(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, down(KeyEvent.KEYCODE_BACK, 0)));
		assertTrue(mActivity.dispatchKeyEvent(down(ouyaA, 0)));
		assertEquals("[dialog exited, game resumed]", mLog.toString());

		game.addKeyListener(KeyHelper.getDisableBackKeyHandler());
		assertTrue(game.onKeyDown(ouyaA, down(ouyaA, 0)));
		assertTrue(game.onKeyUp(ouyaA, new KeyEvent(KeyEvent.ACTION_UP, ouyaA)));
		assertEquals(1, ScreenManager.getInstance().size());
	}

	private static MotionEvent pad(float x, float y, float rightTrigger)
	{
		MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
		properties.id = 0;
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.setAxisValue(MotionEvent.AXIS_X, x);
		coords.setAxisValue(MotionEvent.AXIS_Y, y);
		coords.setAxisValue(MotionEvent.AXIS_RTRIGGER, rightTrigger);
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
				new MotionEvent.PointerProperties[] { properties }, new MotionEvent.PointerCoords[] { coords },
				0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_JOYSTICK, 0);
	}

	@Test
	public void controllerMotionGivesTriggerPressesAndDeadZonedSticks()
	{
		final MotionListenerManager manager = new MotionListenerManager();
		manager.add(new OuyaMotionListener()
		{
			@Override
			public boolean onJoystick(int player, MotionEvent event, float l1, float l2, float r1, float r2, float rt, float lt)
			{
				mLog.add("stick " + l1 + "," + l2);
				return l1 != 0f;
			}

			@Override
			public boolean onButtonR2(int player, MotionEvent event, KeyActionType keyActionType)
			{
				mLog.add("R2 " + keyActionType);
				return true;
			}
		});
		manager.add(new astro.engine.handlers.motions.IMotionListener()
		{
			@Override
			public boolean handleMotionEvent(MotionEvent motionEvent, MotionActionType motionActionType)
			{
				mLog.add("next " + motionActionType);
				return false;
			}
		});

		assertTrue(manager.onGenericMotionEvent(pad(0.5f, 0f, 0.8f)));
		assertFalse(manager.onGenericMotionEvent(pad(0.1f, 0.2f, 0f)));
		assertFalse(manager.onGenericMotionEvent(pad(0.1f, 0.2f, 0f)));
		assertEquals("[R2 DOWN, stick 0.5,0.0, R2 UP, stick 0.0,0.0, next GENERIC, stick 0.0,0.0, next GENERIC]",
				mLog.toString());

		// The activity passes generic motion to its own listeners.
		mLog.clear();
		mActivity.addMotionListener(manager.get(1));
		assertFalse(mActivity.onGenericMotionEvent(pad(0f, 0f, 0f)));
		assertEquals("[next GENERIC]", mLog.toString());
	}
}
