package astro.engine.core.settings;

import android.content.Context;

import astro.engine.core.time.DateTime;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This is base class that all setting management systems need to implement. It is to read,
 * write and manage settings. All settings will be back by data types.
 *
 */
public abstract class SettingsManager {

    /**
     * Each manager has its own map. set also mirrors every value into GlobalSettings, so the two
     * match until one side is cleared.
     */
    private HashMap<String, Object> mSettings = null;

    /**
     * Basic constructor for the class
     */
    protected SettingsManager() {
        mSettings = new HashMap<String, Object>();
    }

    /**
     * Reads all of the settings from memory to be used in the application.
     *
     * @return True if all settings could be read (this could mean there
     * are no settings found) or false otherwise.
     */
    public boolean read() {
        check();
        // Subclasses call this only for check() and return their own result, not this false.
        return false;
    }

    /**
     * Saves all the setting from memory to storage.
     *
     * @return True if save was successful or false otherwise
     */
    public boolean save() {
        return false;
    }

    /** clear all of the settings. this should come back to a base state used on a previously
     * uninitialized system. */
    public void clear() {
    }

    /** returns the key names used to store settings */
    public Set<String> getSettingNames() {
        // This is a live view of the keys. Adding a new key with set while iterating it throws
        // ConcurrentModificationException.
        return mSettings.keySet();
    }

    /** load settings from a default settings resource */
    public void loadDefaultSettings(IDefaultSettings settings) {
        final Map<String,Object> defaultValues = settings.load();
        // Null or empty defaults leave the current settings unchanged.
        if (defaultValues == null || defaultValues.size() == 0) { return; }

        Object value;
        for(String key : defaultValues.keySet()) {
            value = defaultValues.get(key);
            // A default replaces any existing value stored under the same key.
            mSettings.put(key, value);
            GlobalSettings.set(key, value);
        }
    }

    /** load settings from a default settings resource */
    public void loadDefaultSettings(IDefaultSettings settings,
                                    Context context,
                                    String filename) {
        loadDefaultSettings(settings);
        // Persists through the subclass save. The base save writes nothing and returns false.
        save();
    }

    /**
     * Validates that all the settings have been properly initialized. If any
     * member variable is null, it will be initialized an empty object.
     */
    private void check() {
        if (mSettings == null) {
            mSettings = new HashMap<String, Object>();
        }
    }

    /**
     * Stores the value for a given setting variable, also in the global settings.
     *
     * @param variable The variable to store in the settings.
     */
    public void set(String variable, Object value) {
        check();
        mSettings.put(variable, value);
        GlobalSettings.set(variable, value);
    }

    /**
     * Retrieves the object for a given setting variable. If the variable
     * cannot be found, null will be returned.
     *
     * @param variable The variable to look for in the settings.
     */
    public Object get(String variable) {
        // No check() here; the map is created in the constructor and check only replaces a null
        // map.
        return mSettings.get(variable);
    }

    /**
     * Retrieves the string value for a given setting variable. If the variable
     * cannot be found, an empty string will be returned.
     *
     * @param variable The variable to look for in the settings.
     */
    public String getString(String variable) {
        String result = "";
        if (mSettings == null) {
            result = "";
        } else {
            Object v = mSettings.get(variable);
            result = (v == null) ? "" : v.toString();
        }

        return result;
    }

    /**
     * Retrieves the int value for a given setting variable.
     *
     * @param variable The variable to look for in the settings.
     */
    public int getInt(String variable) {
        int result = 0;
        if (mSettings != null) {
            Object v = mSettings.get(variable);
            // A missing key gives 0, but text that does not parse throws NumberFormatException.
            // The float, long and double getters behave the same way.
            if (v != null) { result = Integer.parseInt(v.toString()); }
        }
        return result;
    }

    /**
     * Retrieves the float value for a given setting variable.
     *
     * @param variable The variable to look for in the settings.
     */
    public float getFloat(String variable) {
        float result = 0;
        if (mSettings != null) {
            Object v = mSettings.get(variable);
            if (v != null) { result = Float.parseFloat(v.toString()); }
        }
        return result;
    }

    /**
     * Retrieves the long value for a given setting variable.
     *
     * @param variable The variable to look for in the settings.
     */
    public long getLong(String variable) {
        long result = 0;
        if (mSettings != null) {
            Object v = mSettings.get(variable);
            if (v != null) { result = Long.parseLong(v.toString()); }
        }
        return result;
    }

    /**
     * Retrieves the Double value for a given setting variable.
     *
     * @param variable The variable to look for in the settings.
     */
    public double getDouble(String variable) {
        double result = 0;
        if (mSettings != null) {
            Object v = mSettings.get(variable);
            if (v != null) { result = Double.parseDouble(v.toString()); }
        }
        return result;
    }

    /**
     * Retrieves the DateTime value for a given setting variable.
     *
     * @param variable The variable to look for in the settings.
     */
    public DateTime getDateTime(String variable) {
        DateTime result;
        if (mSettings == null) {
            // A missing key yields the current time, so two calls can return different values.
            result = DateTime.now();
        } else {
            Object v = mSettings.get(variable);
            result = (v == null) ? DateTime.now() : DateTime.parse(v.toString());
        }

        return result;
    }

    /**
     * Retrieves the boolean value for a given setting variable. If the variable
     * cannot be found, false will be returned.
     *
     * @param variable The variable to look for in the settings.
     */
    public boolean getBool(String variable) {
        boolean result = false;
        if (mSettings != null) {
            Object v = mSettings.get(variable);
            // Only "true", ignoring case, gives true; "1" gives false.
            if (v != null) { result = Boolean.parseBoolean(v.toString()); }
        }
        return result;
    }
}
