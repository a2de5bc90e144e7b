/*
 * Wraps the device's default Bluetooth adapter for on/off, discovery, name and state queries, and
 * asks the user through a dark-themed AlertDialog before turning the radio on, off or cycling it.
 * The adapter is fetched once in the constructor and may be null on hardware without Bluetooth.
 * Every method other than hasBluetooth dereferences it, so callers check hasBluetooth first. The
 * three dialog methods return as soon as the dialog is shown, and the adapter call runs later in
 * the click listener.
 */
package astro.engine.connectivity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import astro.engine.graphics.dialogs.AlertDialog;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.utils.extensions.CSString;

public class Bluetooth {
	private static final String PERMISSION_TITLE_STRING = "Bluetooth permission request";
	/**
	 * {0} is filled with "on" or "off" by CSString.format in enable and disable.
	 */
	private static final String PERMISSION_MSG = "An application on your phone is requesting permission to turn {0} Bluetooth. Do you want to do this?";
	private static final String PERMISSION_MSG_REFRESH = "An application on your phone is requesting permission to refresh your Bluetooth. Do you want to do this?";

	private BluetoothAdapter bluetooth = null;

	public Bluetooth() {
		bluetooth = BluetoothAdapter.getDefaultAdapter();
	}

	public boolean hasBluetooth() {
		return bluetooth != null;
	}

	public boolean isEnabled() {
		return bluetooth.isEnabled();
	}

	/**
	 * Returns true once the dialog is shown, not whether Bluetooth was turned on; enable runs only
	 * when the user presses the positive button.
	 */
	public boolean enable(Context context) {
		AlertDialog dialog = new AlertDialog(context, PERMISSION_TITLE_STRING, "", false, DialogTheme.HOLO_DARK);
		dialog.setMessage(CSString.format(PERMISSION_MSG, "on"));
		dialog.setOnClickListener(new IDialog.OnClickListener() {
			public void onClick(IDialog src, DialogButton button, int index) {
				switch (button) {
				case POSITIVE:
					bluetooth.enable();
					break;
				case NEGATIVE:
					src.close();
					break;
				}
			}
		});
		dialog.setPositiveButton("Yes");
		dialog.setNegativeButton("No");
		dialog.create();
		dialog.show();
		
		return true;
	}

	public boolean disable(Context context) {
		AlertDialog dialog = new AlertDialog(context, PERMISSION_TITLE_STRING, "", false, DialogTheme.HOLO_DARK);
		dialog.setMessage(CSString.format(PERMISSION_MSG, "off"));
		dialog.setOnClickListener(new IDialog.OnClickListener() {
			public void onClick(IDialog src, DialogButton button, int index) {
				switch (button) {
				case POSITIVE:
					bluetooth.disable();
					break;
				case NEGATIVE:
					src.close();
					break;
				}
			}
		});
		dialog.setPositiveButton("Yes");
		dialog.setNegativeButton("No");
		dialog.create();
		dialog.show();
		
		return true;
	}

	public boolean refresh(Context context) {
		boolean result = false;

		// The dialog appears only when the adapter is already enabled; otherwise nothing is shown
		// and false is returned.
		if (isEnabled()) {
			AlertDialog dialog = new AlertDialog(context, PERMISSION_TITLE_STRING, "", false, DialogTheme.HOLO_DARK);
			dialog.setMessage(PERMISSION_MSG_REFRESH);
			dialog.setOnClickListener(new IDialog.OnClickListener() {
				public void onClick(IDialog src, DialogButton button, int index) {
					switch (button) {
					case POSITIVE:
						// Retry disabling a limited number of times before re-enabling.
						int counter = 0;
						// disable is retried while it returns false and counter is at most 5, so
						// it is called up to seven times (counter 0 through 6). enable then runs
						// whatever the outcome.
						while (true) {
							if (bluetooth.disable() || (counter > 5))
								break;
							counter++;
						}

						bluetooth.enable();
						break;
					case NEGATIVE:
						src.close();
						break;
					}
				}
			});
			dialog.setPositiveButton("Yes");
			dialog.setNegativeButton("No");
			dialog.create();
			dialog.show();
			
			result = true;
		}

		return result;
	}

	public boolean isScanning() {
		return bluetooth.isDiscovering();
	}

	public boolean scan() {
		return bluetooth.startDiscovery();
	}

	public boolean cancelScan() {
		return bluetooth.cancelDiscovery();
	}

	public String getAddress() {
		return bluetooth.getAddress();
	}

	public String getName() {
		return bluetooth.getName();
	}

	public boolean setName(String name) {
		return bluetooth.setName(name);
	}

	/**
	 * Matches the adapter's raw state integer against each BluetoothState value, and returns null
	 * if none matches.
	 */
	public BluetoothState getState() {
		int state = bluetooth.getState();
		for (BluetoothState value : BluetoothState.values()) {
			if (value.value() == state)
				return value;
		}
		return null;
	}
}
