package astro.engine.core.settings;

import astro.engine.components.enums.StringCase;
import astro.engine.handlers.loggers.ErrorLogger;
import astro.engine.utils.extensions.CSEnum;

import java.util.HashMap;

/**
 * This is a common store for all settings on the device. All setting streams should eventually feed
 * to this store.
 *
 */

public abstract class GlobalSettings {

	/**
	 * Shared by every settings manager, whose set and save copy values here, so the last write of
	 * a key wins. Access is not synchronized.
	 */
	private static HashMap<String, Object> globalSettings = new HashMap<String, Object>();

	/** sets a global setting variable */
	public static void set(String variable, Object value) {
		globalSettings.put(variable, value);
	}

	/** gets the size */
	public static int size() {
		return globalSettings.size();
	}

	/** gets a global setting variable */
	public static int getInt(String variable) {
		int result = 0;
		if (globalSettings != null) {
			Object v = globalSettings.get(variable);
			// Only a missing key gives 0. Text that is not an integer, such as "1.5", throws
			// NumberFormatException.
			if (v != null) { result = Integer.parseInt(v.toString()); }
		}
		return result;
	}

	/** gets a global setting variable */
	public static String getString(String variable) {
		String result = "";
		if (globalSettings == null) {
			result = "";
		} else {
			Object v = globalSettings.get(variable);
			result = (v == null) ? "" : v.toString();
		}
		return result;
	}

	/** gets a global setting variable */
	public static <T extends Enum<T>> T getEnum(Class<T> enumClass,
												String variable,
												T defaultEnum,
												StringCase stringCase) {
		T result = null;
		if (globalSettings == null) {
			result = null;
		} else {
			Object v = globalSettings.get(variable);
			result = CSEnum.getEnumFromString(enumClass,
											  (v == null) ? "" : v.toString(),
											  defaultEnum,
											  stringCase);
		}
		return result;
	}

	/** gets a global setting variable */
	public static Boolean getBool(String variable) {
		Boolean result = false;
		if (globalSettings == null) {
			result = false;
		} else {
			Object v = globalSettings.get(variable);
			// Boolean.parseBoolean is true only for "true" in any case, so stored "1" or "yes"
			// read as false.
			if (v != null) {  result = Boolean.parseBoolean(v.toString()); }
		}
		return result;
	}

	/** gets a global setting variable */
	public static float getFloat(String variable) {
		float result = 0f;
		if (globalSettings != null) {
			Object v = globalSettings.get(variable);
			if (v != null) {  result = Float.parseFloat(v.toString()); }
		}
		return result;
	}

	/** clear all of the data */
	public static void clear() {
		globalSettings.clear();
	}

	/** logs to the debug log all of the properties */
	public static void log() {
		for(String key : globalSettings.keySet()){
			// A key stored with a null value throws NullPointerException here.
			String value = globalSettings.get(key).toString();
			ErrorLogger.verbose("Key: " + key + ", Value: " + value);
		}
	}
}
