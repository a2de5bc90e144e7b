package astro.engine.connectivity.bluetooth;

public enum BluetoothState {
	/**
	 * Values follow the platform adapter states (10 to 13) and connection states (0 to 3), and
	 * getState matches on them.
	 */
	ON(12), OFF(10), TURNING_ON(11), TURNING_OFF(13), CONNECTED(2), CONNECTING(1), DISCONNECTED(0), DISCONNECTING(3);
	
	private final int value;
	
	private BluetoothState(int value) {
		this.value = value;
	}
	
	public int value() {
		return value;
	}
}
