package astro.engine.core.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.files.filters.PatternFilter;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.handlers.receivers.OuyaReceiver;
import astro.engine.utils.extensions.CSIntentFilter;
import astro.engine.utils.helpers.PackageHelper;

import java.io.File;
import java.lang.reflect.Field;

import tv.ouya.console.api.OuyaController;

/**
 * The GlobalDevice class provides access to several device information, such as
 * the number of available processors and the underlying Android API
 * version.<br>
 * This class acts as <b>singleton</b>.
 */
public class GlobalDevice implements IDisposable {
	private static String TAG = "GlobalDevice";
	
	/**
	 * The singleton of the GlobalDevice.
	 */
	private static GlobalDevice mInstance = null;

	/**
	 * Indicates whether or not this instance has been disposed.
	 */
	private boolean mDisposed;
	/**
	 * The type of the device.
	 */
	private GameDevice mDevice;
	/**
	 * The device's manufacturer.
	 */
	private String mManufacturer;
	/**
	 * Indicates whether or not a physical keyboard is available.
	 */
	private boolean mKeyboardAvailable;
	/**
	 * Indicates whether or not a physical game pad is available.
	 */
	private boolean mGamePadAvailable;
	/**
	 * Indicates whether X and O keys are swapped (Xperia play devices).
	 */
	private boolean mIsOXKeySwapped;
	/**
	 * The hardware API version number.
	 */
	private int mApiVersion;
	/**
	 * The number of available CPU cores.
	 */
	private int mNumberOfCores;
	/**
	 * The wake lock held while the screen is locked.
	 */
	private PowerManager.WakeLock mScreenLock = null;

	/**
	 * Fields get their defaults before the disposal check. An instance built while the context is
	 * disposed returns early, marked disposed, with no device type and one core.
	 */
	private GlobalDevice() {
		this.mDisposed = false;
		this.mDevice = null;
		this.mManufacturer = "";
		this.mKeyboardAvailable = false;
		this.mGamePadAvailable = false;
		this.mIsOXKeySwapped = false;
		this.mApiVersion = 0;
		this.mNumberOfCores = 1;

		if (GlobalContext.getInstance().isDisposed()) {
			this.mDisposed = true;
			return;
		}

		final PackageHelper helper =
			PackageHelper.getInstance();

		this.mManufacturer =
				helper.getDeviceManufacturer();

		this.mDevice =
			GameDevice.map(helper.getDeviceName());

		this.mApiVersion =
			helper.apiVersion();

		// Only XPERIA_PLAY and OUYA need extra setup. Every other type passes through with none.
		switch (this.mDevice) {
		case XPERIA_PLAY: {
			this.xperiaSetup();
			break;
		}
		case OUYA: {
			this.ouyaSetup();
			break;
		}
		}

		// Counts entries such as cpu0 and cpu1 under the sysfs CPU directory. If listing fails,
		// the runtime's processor count is used instead. This includes a null result from
		// listFiles, whose length then throws.
		try {
			final File dir = new File("/sys/devices/system/cpu/");
			final File[] files =
				dir.listFiles(new PatternFilter("cpu[0-9]+"));

			this.mNumberOfCores = files.length;
		} catch (final Exception ex) {
			this.mNumberOfCores =
				Runtime.getRuntime().availableProcessors();
		}

		LogCat.ilog(this.mDevice, this.mDevice +" enabled");
		LogCat.ilog("Manufacturer: "+ this.mManufacturer);
		LogCat.ilog("Device: "+ this.mDevice);
		LogCat.ilog("Package Version: "+ this.mApiVersion);
		LogCat.ilog("Processors: "+ this.mNumberOfCores);

		this.mDisposed = false;
	}

	/**
	 * Returns the singleton, creating it if necessary.
	 * @return The singleton of the class.
	 */
	public static GlobalDevice getInstance() {
		// The instance is built on first call. After dispose() clears the field, the next call
		// builds a fresh instance that repeats device detection and setup.
		if (mInstance == null) {
			mInstance = new GlobalDevice();
		}
		return mInstance;
	}

    @Override
    public void dispose() {
        // The disposed object keeps reporting itself disposed, while getInstance() moves on to a
        // new one.
        if (this.mScreenLock != null && this.mScreenLock.isHeld()) {
            this.mScreenLock.release();
        }
        this.mDisposed = true;
        mInstance = null;
    }

    @Override
    public boolean isDisposed() {
        return this.mDisposed;
    }

    /**
     * Indicates whether the device is currently connected to the charger.
     * @return <code>true</code> if the device is connected; otherwise <code>false</code>.
     */
    public boolean isOnCharge() {
    	boolean result = false;

    	if (this.mDisposed) {
    		return result;
    	}

    	try {
    		// Registering with a null receiver returns the current sticky battery broadcast
    		// without keeping any registration.
    		Intent batteryIntent =
				GlobalContext.getInstance().getContext()
					.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    		// The -1 default for a missing extra matches no plug constant, so it reads as not
    		// charging. Wireless charging is not counted here; isOnWirelessCharge() covers it.
    		int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

    		if (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB) {
    			result = true;
    		}
    	} catch (Exception ex) {
    		// Any failure is logged and reported as not charging.
    		LogCat.ilog(TAG, ex.getMessage());
    	}

    	return result;
    }

    /**
     * Indicates whether the device is currently charging wirelessly.
     * @return <code>true</code> if the device is charging wirelessly; otherwise <code>false</code>.
     */
    public boolean isOnWirelessCharge() {
    	boolean result = false;

    	if (this.mDisposed) {
    		return result;
    	}

    	try {
    		Intent batteryIntent =
				GlobalContext.getInstance().getContext()
					.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    		int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

    		if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
    			result = true;
    		}
    	} catch (Exception ex) {
    		LogCat.ilog(TAG, ex.getMessage());
    	}

    	return result;
    }

    /**
     * Checks whether the device has an on-screen navigation bar, i.e. lacks a physical back or home key.
     * @return <code>true</code> if the device has an on-screen navigation bar; otherwise <code>false</code>.
     */
    public boolean hasNavigationBar() {
    	// True when either the back or the home key is missing. It reads no instance state, so it
    	// answers the same on a disposed instance.
    	return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) || !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
    }

    /**
     * Returns the hardware API version number.
     * @return The hardware API version number.
     */
    public int getApiVersion() {
        return this.mApiVersion;
    }

    /**
     * Returns the number of available CPU cores.
     * @return The number of available CPU cores.
     */
    public int getNumberOfCores() {
        return this.mNumberOfCores;
    }

    /**
     * Sets the number of available CPU cores manually.
     * @param cores The number of available CPU cores.
     */
    public void setNumberOfCores(int cores) {
        // Overrides the detected value. isSingleCore() tests for exactly 1, so a count of 0 or a
        // negative count is not single-core.
        this.mNumberOfCores = cores;
    }

    /**
     * Indicates whether the device is a single-core system or not.
     * @return <code>true</code> if the device is a single-core system; otherwise <code>false</code>.
     */
    public boolean isSingleCore() {
    	return (this.mNumberOfCores == 1);
    }

    /**
     * Enables OUYA specific properties.
     */
    private void ouyaSetup() {
    	if (this.mDisposed) {
    		return;
    	}

    	// Initializes the OUYA controller.
    	OuyaController.init(GlobalContext.getInstance().getContext());

    	// Registers a receiver for the OUYA menu.
    	GlobalContext.getInstance().getContext()
    		.registerReceiver(new OuyaReceiver(), new CSIntentFilter("tv.ouya.intent.action.OUYA_MENU_APPEARING"));
    }

    /**
     * Enables Xperia Play specific properties.
     */
    private void xperiaSetup() {
		final int[] ids = InputDevice.getDeviceIds();

		// Reset first so the flag reflects only this scan.
		this.mIsOXKeySwapped = false;

    	if (ids != null) {
    		for (int i = 0; i < ids.length; ++i) {
    			KeyCharacterMap kcm = KeyCharacterMap.load(ids[i]);

    			// The first input device whose DPAD_CENTER key is labelled with the circle
    			// character marks the keys as swapped. Later devices are not checked.
    			if (kcm != null && kcm.getDisplayLabel(KeyEvent.KEYCODE_DPAD_CENTER) == '\u25cb') {
    				this.mIsOXKeySwapped = true;
    				break;
    			}
    		}
    	}
	}

    /**
     * Returns the device's manufacturer.
     * @return The device's manufacturer.
     */
    public String getManufacturer() {
    	return this.mManufacturer;
    }

    /**
     * Returns the device type.
     * @return The device type.
     */
    public GameDevice getDevice() {
    	return this.mDevice;
    }

    /**
     * Indicates whether OUYA support is enabled or not.
     * @return <code>true</code> if OUYA support is enabled; otherwise <code>false</code>.
     */
    public boolean isOuyaEnabled() {
    	return (this.mDevice == GameDevice.OUYA);
    }

    /**
     * Indicates whether Moga support is enabled or not.
     * @return <code>true</code> if Moga support is enabled; otherwise <code>false</code>.
     */
    public boolean isMogaEnabled() {
    	return (this.mDevice == GameDevice.MOGA);
    }

    /**
     * Indicates whether GameStick support is enabled or not.
     * @return <code>true</code> if GameStick support is enabled; otherwise <code>false</code>.
     */
    public boolean isGameStickEnabled() {
    	return (this.mDevice == GameDevice.GAMESTICK);
    }

    /**
     * Indicates whether Xperia-Play support is enabled or not.
     * @return <code>true</code> if Xperia-Play support is enabled; otherwise <code>false</code>.
     */
    public boolean isXperiaPlayEnabled() {
    	return (this.mDevice == GameDevice.XPERIA_PLAY);
    }

    /**
     * Indicates whether Kindle support is enabled or not.
     * @return <code>true</code> if Kindle support is enabled; otherwise <code>false</code>.
     */
    public boolean isKindleEnabled() {
    	return (this.mDevice == GameDevice.KINDLE);
    }

    /**
     * Indicates whether the device type is an android compatible device or not.
     * @return <code>true</code> if the device is an android compatible device; otherwise <code>false</code>.
     */
    public boolean isAndroidDevice() {
    	boolean result = false;

    	// ANDROID, XPERIA_PLAY and MOGA count. KINDLE, OUYA, GAMESTICK and NONE do not.
    	if (this.mDevice == null) {
    		return result;
    	}
    	switch (this.mDevice) {
    	case ANDROID:
		case XPERIA_PLAY:
		case MOGA: {
			result = true;
			break;
		}
    	}

    	return result;
    }

    /**
     * Indicates whether the device type is a game console or not (OUYA, GameStick, etc.).
     * @return <code>true</code> if the device is a game console; otherwise <code>false</code>.
     */
    public boolean isConsole() {
    	boolean result = false;

    	if (this.mDevice == null) {
    		return result;
    	}
    	switch (this.mDevice) {
    	case OUYA:
		case GAMESTICK: {
			result = true;
			break;
		}
    	}

    	return result;
    }

    /**
     * Indicates whether the device type is an android handheld or not, i.e. not a game console.
     * @return <code>true</code> if the device is an android handheld device; otherwise <code>false</code>.
     */
    public boolean isHandheld() {
    	// Anything that is not a console counts, including KINDLE and NONE.
    	return !this.isConsole();
    }

    /**
     * Indicates whether a physical keyboard is available or not.
     * @return <code>true</code> if a physical keyboard is available; otherwise <code>false</code>.
     */
    public boolean isKeyboardAvailable() {
    	return this.mKeyboardAvailable;
    }

    /**
     * Indicates whether a physical game pad is available or not.
     * @return <code>true</code> if a physical game pad is available; otherwise <code>false</code>.
     */
    public boolean isGamePadAvailable() {
    	return this.mGamePadAvailable;
    }

    /**
     * Indicates whether the X and O game keys are swapped or not (Xperia Play devices).
     * @return <code>true</code> if X and O button are swapped; otherwise <code>false</code>.
     */
    public boolean isOXKeySwapped() {
    	return this.mIsOXKeySwapped;
    }

    /**
     * Updates the device configuration.
     * @param config The new device configuration.
     */
    public void onConfigurationChange(final Configuration config) {
    	// A null configuration leaves both flags untouched. Until the first call they stay false.
    	if (config != null) {
    		LogCat.ilog("GlobalDevice", "Keyboard hidden: " + config.hardKeyboardHidden);
    		// Only an explicit NO marks the keyboard available. YES and undefined values both
    		// clear it.
    		switch (config.hardKeyboardHidden) {
    		case Configuration.KEYBOARDHIDDEN_YES: {
    			this.mKeyboardAvailable = false;
    			break;
    		}
    		case Configuration.KEYBOARDHIDDEN_NO: {
    			this.mKeyboardAvailable = true;
    			break;
    		}
    		default: {
    			this.mKeyboardAvailable = false;
    			break;
    		}
    		}

    		LogCat.ilog("GlobalDevice", "Navigation (GamePad) hidden: " + config.navigationHidden);
    		// Same rule for the game pad: only an explicit NO marks it available.
    		switch (config.navigationHidden) {
    		case Configuration.NAVIGATIONHIDDEN_YES: {
    			this.mGamePadAvailable = false;
    			break;
    		}
    		case Configuration.NAVIGATIONHIDDEN_NO: {
    			this.mGamePadAvailable = true;
    			break;
    		}
    		default: {
    			this.mGamePadAvailable = false;
    			break;
    		}
    		}
    	}
    }

    /**
     * Reboots the device immediately.
     * @param reason The reason to reboot the device.
     * @return <code>true</code> if successfully; otherwise <code>false</code>.
     */
    public boolean reboot(String reason) {
    	boolean result = false;

    	if (this.mDisposed) {
    		return result;
    	}

    	try {
			// Any exception while getting the service or rebooting is logged and returns false.
			PowerManager manager = (PowerManager) GlobalContext.getInstance().getSystemService(Context.POWER_SERVICE);
			manager.reboot(reason);
			result = true;
    	} catch (Exception ex) {
    		LogCat.ilog(TAG, ex.getMessage());
    	}

    	return result;
    }

    /**
     * Checks whether the screen is on or off.
     * @return <code>true</code> if the Screen is on; otherwise <code>false</code>.
     */
    public boolean isScreenOn() {
    	// A disposed instance or a failed query reads as screen off.
    	boolean result = false;

    	if (this.mDisposed) {
    		return result;
    	}

    	try {
			PowerManager manager = (PowerManager) GlobalContext.getInstance().getSystemService(Context.POWER_SERVICE);
			result = manager.isScreenOn();
    	} catch (Exception ex) {
    		LogCat.ilog(TAG, ex.getMessage());
    	}

    	return result;
    }

    /**
     * Enables a wake lock to shut off the screen.
     * Make sure that the required permissions are enabled:<br />
     * <code>&lt;uses-permission android:name="android.permission.WAKE_LOCK"&gt;</code>
     * @return <code>true</code> if successfully; otherwise <code>false</code>.
     */
    public boolean lockScreen() {
    	boolean result = false;

    	if (this.mDisposed) {
    		return result;
    	}

    	PackageHelper.getInstance().checkPermission(Manifest.permission.WAKE_LOCK, true);

    	try {
			PowerManager manager = (PowerManager) GlobalContext.getInstance().getSystemService(Context.POWER_SERVICE);
			// The wake-lock level is read by reflection. If the field is absent or inaccessible,
			// the exception is caught and false is returned.
			Field field = PowerManager.class.getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
			int proximityScreenOffWakeLock = field.getInt(null);

			// One lock is created and reused for the lifetime of this instance.
			if (this.mScreenLock == null) {
				this.mScreenLock = manager.newWakeLock(proximityScreenOffWakeLock, TAG);
			}

			// The lock is acquired only when not already held. Repeated calls therefore do not
			// stack counts on the reference-counted lock, and one unlockScreen() releases it.
			if (!this.mScreenLock.isHeld()) {
				this.mScreenLock.acquire();
			}

			result = true;
    	} catch (Exception ex) {
    		LogCat.ilog(TAG, ex.getMessage());
    	}

    	return result;
    }

    /**
     * Releases an existing wake lock to shut off the screen.
     * @return <code>true</code> if successfully; otherwise <code>false</code>.
     */
    public boolean unlockScreen() {
    	boolean result = false;

    	if (this.mDisposed) {
    		return result;
    	}

    	PackageHelper.getInstance().checkPermission(Manifest.permission.WAKE_LOCK, true);

    	try {
			// Returns true even when no lock was ever created or it was not held.
			if (this.mScreenLock != null && this.mScreenLock.isHeld()) {
				this.mScreenLock.release();
			}

			result = true;
    	} catch (Exception ex) {
    		LogCat.ilog(TAG, ex.getMessage());
    	}

    	return result;
    }
}
