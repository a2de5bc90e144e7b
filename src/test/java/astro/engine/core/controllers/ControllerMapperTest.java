package astro.engine.core.controllers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GameDevice;
import astro.engine.core.device.GlobalDevice;
import astro.engine.utils.helpers.PackageHelper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ControllerMapperTest
{
	@Before
	public void setUp()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		PackageHelper.getInstance().dispose();
		GlobalDevice.getInstance().dispose();
	}

	@After
	public void tearDown()
	{
		GlobalDevice.getInstance().dispose();
	}

	private static GlobalDevice device(String manufacturer, String model)
	{
		ShadowBuild.setManufacturer(manufacturer);
		ShadowBuild.setModel(model);
		GlobalDevice.getInstance().dispose();
		return GlobalDevice.getInstance();
	}

	private static MotionEvent stick(float x, float y, int source)
	{
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
		event.setSource(source);
		return event;
	}

	@Test
	public void ouyaIsDetectedAndItsPadMapsToButtonsAndDirections()
	{
		GlobalDevice device = device("OUYA", "OUYA Console");
		assertTrue(device.isOuyaEnabled());
		assertTrue(device.isConsole());
		assertFalse(device.isHandheld());

		assertEquals(ControllerButton.A, ControllerMapper.map(KeyEvent.KEYCODE_BUTTON_A));
		assertEquals(ControllerButton.L3, ControllerMapper.map(KeyEvent.KEYCODE_BUTTON_THUMBL));
		assertEquals(ControllerButton.R3, ControllerMapper.map(KeyEvent.KEYCODE_BUTTON_THUMBR));
		assertEquals(ControllerButton.DPAD_LEFT, ControllerMapper.map(KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(ControllerButton.NONE, ControllerMapper.map(KeyEvent.KEYCODE_VOLUME_UP));

		int joystick = InputDevice.SOURCE_JOYSTICK;
		// Vertical wins over horizontal; the dead zone (radius 0.25) swallows 0.22.
		assertEquals(JoystickDirection.UP, JoystickMapper.map(stick(0.9f, -0.3f, joystick)));
		assertEquals(JoystickDirection.DOWN, JoystickMapper.map(stick(0f, 0.5f, joystick)));
		assertEquals(JoystickDirection.LEFT, JoystickMapper.map(stick(-0.5f, 0.1f, joystick)));
		assertEquals(JoystickDirection.RIGHT, JoystickMapper.map(stick(0.9f, 0.1f, joystick)));
		assertEquals(JoystickDirection.NEUTRAL, JoystickMapper.map(stick(0.22f, 0f, joystick)));
		assertEquals(JoystickDirection.NEUTRAL,
				JoystickMapper.map(stick(0.9f, 0f, InputDevice.SOURCE_TOUCHSCREEN)));
	}

	@Test
	public void deviceNamesMapToTheirTypes()
	{
		assertEquals(GameDevice.KINDLE, GameDevice.map("Amazon Kindle Fire OUYA"));
		assertEquals(GameDevice.XPERIA_PLAY, GameDevice.map("Sony Ericsson R800i"));
		assertEquals(GameDevice.ANDROID, GameDevice.map("Google Pixel"));

		GlobalDevice xperia = device("Sony Ericsson", "R800i");
		assertTrue(xperia.isXperiaPlayEnabled());
		assertTrue(xperia.isAndroidDevice());
		assertTrue(xperia.isHandheld());

		GlobalDevice kindle = device("Amazon", "KFTT");
		assertTrue(kindle.isKindleEnabled());
		assertFalse(kindle.isAndroidDevice());
		assertEquals("Amazon", kindle.getManufacturer());
		assertTrue(kindle.getNumberOfCores() >= 1);
	}

	@Test
	public void chargingKeyboardAndScreenLock()
	{
		Context context = RuntimeEnvironment.getApplication();
		GlobalDevice device = device("Google", "Pixel");

		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
		assertTrue(device.isOnCharge());
		assertFalse(device.isOnWirelessCharge());
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_WIRELESS));
		assertFalse(device.isOnCharge());
		assertTrue(device.isOnWirelessCharge());

		Configuration config = new Configuration();
		config.hardKeyboardHidden = Configuration.KEYBOARDHIDDEN_NO;
		config.navigationHidden = Configuration.NAVIGATIONHIDDEN_YES;
		device.onConfigurationChange(config);
		assertTrue(device.isKeyboardAvailable());
		assertFalse(device.isGamePadAvailable());

		assertTrue(device.lockScreen());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertTrue(device.lockScreen());
		assertTrue(device.unlockScreen());
		assertFalse(lock.isHeld());
	}
}
