package astro.engine.connectivity.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest
{
	private static void answer(int button)
	{
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void switchedOnAndOffWhenTheUserSaysYes()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
		assertTrue(BluetoothManager.create());
		Bluetooth bluetooth = BluetoothManager.retrieve();
		assertFalse(bluetooth.isEnabled());
		assertEquals(BluetoothState.OFF, bluetooth.getState());
		// nothing to refresh while off
		assertFalse(bluetooth.refresh(activity));

		assertTrue(bluetooth.enable(activity));
		assertEquals("An application on your phone is requesting permission to turn on Bluetooth. Do you want to do this?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(bluetooth.isEnabled());
		assertEquals(BluetoothState.ON, bluetooth.getState());

		bluetooth.disable(activity);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(bluetooth.isEnabled());
		assertTrue(bluetooth.refresh(activity));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(BluetoothState.ON, bluetooth.getState());
		bluetooth.disable(activity);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(BluetoothState.OFF, bluetooth.getState());


		BluetoothManager.delete();
		assertNull(BluetoothManager.retrieve());
		assertFalse(BluetoothManager.bluetoothCreated());
	}
}
