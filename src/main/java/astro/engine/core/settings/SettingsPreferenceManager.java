package astro.engine.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.IDisposable;
import astro.engine.utils.helpers.PackageHelper;

import java.util.Map;
import java.util.Set;

/**
 * This conducts interactions for the user's settings that is being
 * stored in a SharedPreference instance.
 *
 */
public class SettingsPreferenceManager extends SettingsManager
        implements IDisposable,
        SharedPreferences.OnSharedPreferenceChangeListener {

    //region variables

    private static SettingsPreferenceManager mInstance = null;
    private SharedPreferences mSharedPreferences = null;

    private OnSettingsChangeListener mOnSettingsChangeListener = null;

    private boolean mIsDisposed = false;

    //endregion

    //region constructors

    /**
     * Default Constructor. Start the loading process.
     *
     */
    private SettingsPreferenceManager() {
        super();

        // If the global context is already disposed, this instance starts disposed with no
        // preferences. read then returns false, and clear throws NullPointerException.
        if (GlobalContext.getInstance().isDisposed()) {
            dispose();
        } else {
            mSharedPreferences =
                    GlobalContext.getInstance().getContext().getSharedPreferences(
                            PackageHelper.getInstance().getPackageName(),
                            Context.MODE_PRIVATE);
            // The listener stays registered until dispose unregisters it.
            mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    public static SettingsPreferenceManager getInstance() {
        if (mInstance == null) {
            // Singleton: after dispose, the next getInstance builds a fresh instance.
            mInstance = new SettingsPreferenceManager();
        }
        return mInstance;
    }

    //endregion

    //region IDisposable

    /**
     * Releases the shared preferences from the instance
     */
    @Override
    public void dispose() {
        mIsDisposed = true;
        mInstance = null;
        if (mSharedPreferences != null) {
            mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
            mSharedPreferences = null;
        }
    }

    /**
     * Returns true if the settings manager has been disposed. False if not.
     *
     * @return True if disposed. False if not.
     */
    @Override
    public boolean isDisposed() {
        return mIsDisposed;
    }

    //endregion

    //region public methods

    /** read in all of the preference values */
    @Override
    public boolean read() {
        boolean result = true;
        super.read();

        try {
            Map<String, ?> settings = mSharedPreferences.getAll();
            if (settings == null || settings.size() == 0) {
                // No stored preferences is a successful read that sets no keys.
                return result;
            }

            Set<String> keys = settings.keySet();
            // Values keep the type returned by getAll, such as Boolean or Integer, until save
            // rewrites them as strings.
            for (String key : keys) {
                set(key, settings.get(key));
            }

        } catch (Exception ex) {
            result = false;
        }

        return result;
    }

    @Override
    public void clear() {
        // Clears storage only. The in-memory map and GlobalSettings keep their values, so the next
        // save restores them.
        mSharedPreferences.edit().clear().commit();
    }

    /** this will write the setting data from memory to the shared preferences */
    @Override
    public boolean save() {
        boolean result = false;

        try {
            Set<String> keys = getSettingNames();
            SharedPreferences.Editor editor = mSharedPreferences.edit();

            String value;
            for (String key : keys) {
                value = getString(key);
                // Every value is written as a string, so after a save getAll returns strings even
                // for values first stored as numbers or booleans.
                editor.putString(key, value);
                // GlobalSettings receives the original object, not the string written to the
                // preferences.
                GlobalSettings.set(key, get(key));
            }
            // The result of commit is ignored, so save reports true even if the write failed.
            editor.commit();
            result = true;
        } catch (Exception ex) {

        }

        return result;
    }

    public void setOnSettingsChangeListener(OnSettingsChangeListener listener) {
        mOnSettingsChangeListener = listener;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if (mOnSettingsChangeListener != null) {
            // getAll builds the whole map on each change. A removed key passes null as the new
            // value.
            mOnSettingsChangeListener.onSettingsChange(key, sharedPreferences.getAll().get(key));
        }
    }

    //endregion

    //region listener

    /**
     * This listener will be used to described whenever settings for the logged
     * in user changes in the shared preferences. This is recommended to should the new
     * changed data to the user.
     */
    public interface OnSettingsChangeListener {
        public void onSettingsChange(String key, Object newValue);
    }
    //endregion
}
