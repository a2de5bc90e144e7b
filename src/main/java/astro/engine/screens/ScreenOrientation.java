/*
 * Reads which way the default display is turned and asks an Activity to hold or release an
 * orientation. getCurrent combines the display rotation with the configuration's portrait or
 * landscape flag to work out the device's natural orientation, then names the current one. rotate
 * turns a constant into a requested Activity orientation, and lock and unlock are shortcuts into
 * it. LOCKED reuses getCurrent so the activity stays in whatever orientation it shows when the
 * call is made.
 */
package astro.engine.screens;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Screen Orientation
 */
public enum ScreenOrientation {

    /**
     * Unspecified
     */
    UNSPECIFIED(0),

    /**
     * Unlocked: Release the orientation lock.
     */
    UNLOCKED(1),

    /**
     * Locked: Lock activity to the current orientation, whatever that is.
     */
    LOCKED(2),

    /**
     * Portrait
     */
    PORTRAIT(3),

    /**
     * Landscape
     */
    LANDSCAPE(4),

    /**
     * Reverse Portrait
     */
    REVERSE_PORTRAIT(5),

    /**
     * Reverse Landscape
     */
    REVERSE_LANDSCAPE(6);

    /**
     * Each constant's own number, running 0 to 6. rotate never passes it to the activity; it maps
     * each constant through its own switch.
     */
    private final int value;

    ScreenOrientation(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }

    /**
     * Get The Current Screen Orientation
     *
     * @param context Current Application Context
     * @return Current Screen Orientation
     */
    public static ScreenOrientation getCurrent(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        int rotation = display.getRotation();
        int orientation = context.getResources().getConfiguration().orientation;
        // Rotations of 0 or 180 keep the device in its natural orientation, while 90 or 270 turn
        // it sideways.
        boolean upright = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
        // True when the device's natural orientation is landscape. Example: a device that is
        // naturally portrait, turned to ROTATION_90, reports landscape with upright false, so this
        // is false and the switch gives LANDSCAPE.
        boolean naturalLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE && upright)
                || (orientation == Configuration.ORIENTATION_PORTRAIT && !upright);

        ScreenOrientation result;
        // The same rotation means different orientations depending on the natural one, so each
        // case picks between the two.
        switch (rotation) {
            case Surface.ROTATION_0:
                result = naturalLandscape ? LANDSCAPE : PORTRAIT;
                break;
            case Surface.ROTATION_90:
                result = naturalLandscape ? PORTRAIT : LANDSCAPE;
                break;
            case Surface.ROTATION_180:
                result = naturalLandscape ? REVERSE_LANDSCAPE : REVERSE_PORTRAIT;
                break;
            case Surface.ROTATION_270:
                result = naturalLandscape ? REVERSE_PORTRAIT : REVERSE_LANDSCAPE;
                break;
            default:
                result = UNSPECIFIED;
                break;
        }
        return result;
    }

    /**
     * Lock Screen Orientation In Activity
     *
     * @param at Current Activity
     */
    public static boolean lock(Activity at) {
        return rotate(at, LOCKED);
    }

    /**
     * Unlock Screen Orientation In Activity
     *
     * @param at Current Activity
     */
    public static boolean unlock(Activity at) {
        return rotate(at, UNLOCKED);
    }

    /**
     * Rotate Activity Screen Orientation
     *
     * @param at         Current Activity
     * @param orientation New Orientation Of Activity
     */
    public static boolean rotate(Activity at, ScreenOrientation orientation) {
        try {
            switch (orientation) {
                case LOCKED: {
                    // getCurrent only returns concrete orientations or UNSPECIFIED, never LOCKED,
                    // so this call goes just one level deep.
                    ScreenOrientation currentOrientation = ScreenOrientation.getCurrent(at);
                    ScreenOrientation.rotate(at, currentOrientation);
                    return true;
                }
                case UNLOCKED: {
                    at.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    return true;
                }
                case PORTRAIT:
                    at.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                case LANDSCAPE:
                    at.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    return true;
                case REVERSE_PORTRAIT:
                    at.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    return true;
                case REVERSE_LANDSCAPE:
                    at.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    return true;
                // UNSPECIFIED ends up here and leaves the activity's requested orientation
                // unchanged.
                default:
                    return false;
            }
        } catch (Exception e) {
            // Any exception thrown while reading the display or setting the orientation gives
            // false instead of propagating.
            return false;
        }
    }
}
