/*
 * Names the platform Bluetooth broadcast actions as enum constants, each carrying its intent
 * action string, so receivers can register for them on an IntentFilter through addTo without
 * spelling out the strings.
 */
package astro.engine.connectivity.bluetooth;

import android.content.IntentFilter;

public enum BluetoothAction {
	ACL_CONNECTED("android.bluetooth.device.action.ACL_CONNECTED"), ACL_DISCONNECTED(
			"android.bluetooth.device.action.ACL_DISCONNECTED"), BOND_STATE_CHNAGED(
			"android.bluetooth.device.action.BOND_STATE_CHANGED"), CLASS_CHANGED(
			"android.bluetooth.device.action.CLASS_CHANGED"), CONNECTION_STATE_CHANGED(
			"android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED"), DEVICE_FOUND(
			"android.bluetooth.device.action.FOUND"), DISCOVERY_STARTED(
			"android.bluetooth.adapter.action.DISCOVERY_STARTED"), DISCOVERY_FINISHED(
			"android.bluetooth.adapter.action.DISCOVERY_FINISHED"), LOCAL_NAME_CHANGED(
			"android.bluetooth.adapter.action.LOCAL_NAME_CHANGED"), NAME_CHANGED(
			"android.bluetooth.device.action.NAME_CHANGED"), SCAN_MODE_CHANGED(
			"android.bluetooth.adapter.action.SCAN_MODE_CHANGED"), STATE_CHANGED(
			"android.bluetooth.adapter.action.STATE_CHANGED");

	private final String value;

	private BluetoothAction(String value) {
		this.value = value;
	}

	/**
	 * Returns the raw intent action string, for comparing with a received intent's action.
	 */
	public String value() {
		return value;
	}

	/**
	 * Registers one action's string on the given filter; call it once per action to listen for
	 * several.
	 */
	public static void addTo(IntentFilter filter, BluetoothAction action) {
		filter.addAction(action.value());
	}
}
