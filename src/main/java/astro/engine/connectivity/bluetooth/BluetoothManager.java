/*
 * Holds one shared Bluetooth instance in static fields. create builds it and reports whether an
 * adapter exists, delete drops it, and retrieve returns null before create or after delete.
 */
package astro.engine.connectivity.bluetooth;

public abstract class BluetoothManager {
	private static Bluetooth bluetooth = null;
	private static boolean created = false;
	
	public static boolean create() {
		bluetooth = new Bluetooth();
		created = true;
		return bluetooth.hasBluetooth();
	}
	
	public static void delete() {
		bluetooth = null;
		created = false;
	}
	
	public static Bluetooth retrieve() {
		return bluetooth;
	}
	
	public static boolean bluetoothCreated() {
		return created;
	}
}
