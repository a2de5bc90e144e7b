/*
 * Lazily created singleton that wraps the platform package manager to report the app name,
 * permissions, system features, and device and OS details, and to prompt installing a missing app.
 * Construction captures the package manager and package name from the global context once; if that
 * context is absent or disposed, the instance starts disposed and its queries return fallback
 * values such as an empty string, false or null. dispose clears the stored singleton, so the next
 * getInstance call builds a fresh instance from the current context. checkIfInstalled and install
 * chain together: when no handler exists for an action, a store prompt dialog is shown.
 */
package astro.engine.utils.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.graphics.dialogs.AlertDialog;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.handlers.exceptions.MissingPermissionException;
import astro.engine.utils.extensions.CSString;
import astro.engine.web.GooglePlay;

import java.util.List;

public class PackageHelper implements IDisposable {

    private static PackageHelper mInstance = null;
    private PackageManager mPackageManager = null;
    private String mPackageName = null;
    private boolean mDisposed = false;

    private PackageHelper() {
        GlobalContext context = GlobalContext.getInstance();

        if (context == null || context.isDisposed()) {
            mDisposed = true;
        } else {
            mPackageManager = GlobalContext.getInstance().getContext().getPackageManager();
            mPackageName = GlobalContext.getInstance().getContext().getPackageName();
            mDisposed = false;
        }
    }

    public static PackageHelper getInstance() {
        if (mInstance == null) {
            mInstance = new PackageHelper();
        }

        return mInstance;
    }

    @Override
    public void dispose() {
        mDisposed = true;
        // Clearing the static reference lets getInstance build a new instance; callers that kept
        // this one still see it as disposed. mPackageName keeps its value.
        mInstance = null;
        mPackageManager = null;
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    public String getApplicationName() {
        String name = "";

        ApplicationInfo applicationInfo = null;
        if (mDisposed) {
            return name;
        }

        try {
            // A lookup failure, such as the package not being found, is swallowed, and the name
            // falls back to an empty string.
            applicationInfo = mPackageManager.getApplicationInfo(mPackageName, 0);
        } catch (Exception e) {
        }

        name = (String) (applicationInfo != null ? mPackageManager.getApplicationLabel(applicationInfo)
                : "");

        return name;
    }

    public String getPackageName() {
        String name = "";

        if (mDisposed) {
            return name;
        }

        // Reads the name from the global context again instead of using the field cached at
        // construction.
        name = GlobalContext.getInstance().getContext().getPackageName();

        return name;
    }

    public boolean checkPermission(String permission, boolean raiseException) {
        boolean isPermitted = true;

        // When disposed, the check is skipped and the permission is reported as granted. With
        // raiseException true, a denial throws MissingPermissionException instead of returning
        // false.
        if (!mDisposed) {
            if (mPackageManager.checkPermission(permission, mPackageName) != PackageManager.PERMISSION_GRANTED) {
                isPermitted = false;

                if (raiseException) {
                    throw new MissingPermissionException(permission);
                }
            }
        }

        return isPermitted;
    }

    public boolean supportsAllFeatures(String[] featureList) {
        // A null or empty list counts as unsupported. Otherwise every feature must be present, and
        // the loop stops at the first missing one.
        if (featureList == null || featureList.length == 0) {
            return false;
        }

        for (String feature : featureList) {
            if (!supportsFeature(feature)) {
                return false;
            }
        }

        return true;
    }

    public boolean supportsFeature(String feature) {
        // Tests the manager rather than mDisposed; after dispose the manager is null, so this
        // returns false.
        return mPackageManager == null ? false : mPackageManager.hasSystemFeature(feature);
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // The comparison is case-sensitive. When the model already starts with the manufacturer
        // string, only the model is used, so the manufacturer is not repeated.
        if (model.startsWith(manufacturer)) {
            return CSString.capitalize(model);
        } else {
            return CSString.capitalize(manufacturer) + " "
                    + model;
        }
    }

    public String getDeviceManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }

        return manufacturer;
    }

    /**
     * Check if the app is installed
     */
    public boolean isAppInstalled(Context context, final String packageName) {
        if (mDisposed) {
            return false;
        }

        try {
            // A successful lookup means the app is installed; NameNotFoundException means it is
            // not.
            mPackageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /**
     * @return The API version we are currently running, or -1 if we can't be sure
     */
    public int apiVersion() {
        int version = -1;

        try {
            version = Build.VERSION.SDK_INT;
        } catch (Exception ex) {
            version = -1;
        }

        return version;
    }

    /**
     * @return The Android release version string, or an empty string if unavailable
     */
    public String apiVersionString() {
        String version = "";

        try {
            version = Build.VERSION.RELEASE;
        } catch (Exception ex) {
            version = "";
        }

        return version;
    }

    public List<ResolveInfo> getIntentActivities(String intentAction) {
        List<ResolveInfo> list = null;

        try {
            // Lists activities that can handle an Intent for the action. Any failure, including a
            // null manager after dispose, returns null rather than an empty list.
            list = mPackageManager.queryIntentActivities(new Intent(intentAction), 0);
        } catch (Exception ex) {
            list = null;
        }

        return list;
    }

    public void checkIfInstalled(String intent, boolean triggerInstall, final Context context, final String message, final String packageName) {
        try {
            // Queries handlers for the given action. If at least one exists, no prompt is shown.
            List<ResolveInfo> list = getIntentActivities(intent);
            if (list != null && list.size() > 0) {
                return;
            }
        } catch (Exception ex) {
        }

        // Reached when the query found no handler or failed. The install prompt goes through the
        // current singleton, not necessarily this instance.
        if (triggerInstall)
            PackageHelper.getInstance().install(context, message, packageName);
    }

    public void install(Context context, String message, final String packageName) {
        AlertDialog dialog = new AlertDialog(
                context,
                "Install?",
                message,
                true,
                DialogTheme.HOLO_DARK);

        dialog.setPositiveButton("Install");
        dialog.setNegativeButton("Cancel");
        // Install opens the store page for packageName and ignores any error; every other button
        // closes the dialog.
        dialog.setOnClickListener(new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog src, DialogButton button, int index) {
                switch (button) {
                    case POSITIVE:
                        try {
                            GooglePlay.goToApp(context, packageName);
                        } catch (Exception ex) {
                        }
                        break;
                    default:
                        src.close();
                        break;
                }
            }
        });

        dialog.create();
        dialog.show();
    }
}
