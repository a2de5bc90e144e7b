package astro.engine.components.context;

import java.util.HashMap;

/**
 * The game state object
 */
public class State {
	///////////////////////////////////////////////////////////////////////////////////
	// Data members
	///////////////////////////////////////////////////////////////////////////////////
	private HashMap<String, Object> mState = null;

	///////////////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor
	 */
	public State() {
		mState = new HashMap<String, Object>();
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Adds the specified value with the specified key
	 * @param key The key 
	 * @param value The value 
	 */
	public void add(String key, Object value) {
		mState.put(key, value);
	}

	/**
	 * Adds the specified value with the specified key
	 * @param key The key 
	 * @param value The value 
	 */
	public void add(StateVariable key, Object value) {
		// Stored under the enum constant's name, such as "IN_GAME".
		add(key.name(), value);
	}

	/**
	 * Gets the value
	 * @param key The key 
	 */
	public Object get(String key) {
		return mState.get(key);
	}

	/**
	 * Gets the value
	 * @param key The key 
	 */
	public Object get(StateVariable key) {
		// toString() gives the same key as name() because StateVariable does not override it.
		return get(key.toString());
	}

	/** 
	 * Gets a string value
	 * @return A string value
	 */
	public String getString(String key) {
		Object obj = mState.get(key);	
		// A missing key and a stored null both give "".
		return obj == null ? "" : obj.toString();
	}

	/** 
	 * Gets a float value
	 * @return A float value
	 */
	public float getFloat(String key) {
		Object obj = mState.get(key);	
		// Values are parsed from their string form. A missing key gives 0, and a non-numeric value
		// throws NumberFormatException.
		return obj == null ? 0 : Float.parseFloat(obj.toString());
	}

	/** 
	 * Gets an int value
	 * @return An int value
	 */
	public int getInt(String key) {
		Object obj = mState.get(key);	
		// A Float stored under this key also throws, because "1.5" is not an int string.
		return obj == null ? 0 : Integer.parseInt(obj.toString());
	}

	/** 
	 * Gets a bool value
	 * @return A bool value
	 */
	public boolean getBool(String key) {
		Object obj = mState.get(key);	
		// Only a string equal to "true", ignoring case, gives true. Any other value gives false.
		return obj == null ? false : Boolean.parseBoolean(obj.toString());
	}
}
