package astro.engine.core.device;

import astro.engine.utils.extensions.CSString;

/**
 * Enumeration of the supported device types.
 */
public enum GameDevice {
    /**
     * Not defined.
     */
    NONE,
    /**
     * Android devices.
     */
    ANDROID,
    /**
     * Xperia Play devices.
     */
    XPERIA_PLAY,
    /**
     * Kindle devices.
     */
    KINDLE,
    /**
     * OUYA consoles.
     */
    OUYA,
    /**
     * Moga controllers.
     */
    MOGA,
    /**
     * Game Stick consoles.
     */
    GAMESTICK;

    /**
     * Indicates the appropriate device type based on the specified name.
     * @param name The device name.
     * @return The corresponding device type.
     */
    public static GameDevice map(final String name) {
        final String device = CSString.toLowerCase(name);
        // Matching runs on the lowercased name and the first hit wins, so a name holding both
        // "amazon" and "ouya" maps to KINDLE. NONE, MOGA and GAMESTICK are never returned here.
        if (device.contains("amazon")) {
            return GameDevice.KINDLE;
        } else if (device.contains("ouya")) {
            return GameDevice.OUYA;
        } else if (device.contains("r800i")) {
            return GameDevice.XPERIA_PLAY;
        } else {
            return GameDevice.ANDROID;
        }
    }
}
