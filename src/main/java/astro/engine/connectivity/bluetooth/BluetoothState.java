package astro.engine.connectivity.bluetooth;

import android.bluetooth.BluetoothAdapter;

public enum BluetoothState {
	/**
	 * Values are the platform adapter and connection states, and getState matches on them.
	 */
	ON(BluetoothAdapter.STATE_ON), OFF(BluetoothAdapter.STATE_OFF), TURNING_ON(BluetoothAdapter.STATE_TURNING_ON), TURNING_OFF(BluetoothAdapter.STATE_TURNING_OFF),
	CONNECTED(BluetoothAdapter.STATE_CONNECTED), CONNECTING(BluetoothAdapter.STATE_CONNECTING), DISCONNECTED(BluetoothAdapter.STATE_DISCONNECTED), DISCONNECTING(BluetoothAdapter.STATE_DISCONNECTING);
	
	private final int value;
	
	private BluetoothState(int value) {
		this.value = value;
	}
	
	public int value() {
		return value;
	}
}
