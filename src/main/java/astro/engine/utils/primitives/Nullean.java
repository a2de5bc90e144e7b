package astro.engine.utils.primitives;

/**
 * Wraps a single boolean, built from a boolean, an int or a string.
 */
public class Nullean
{
	/**
	 * Value.
	 * 
	 */
	public boolean Value;
	
	/**
	 * Constructor.
	 */
	public Nullean(boolean value) { Value = value; }
	
	/**
	 * Constructor. 1 is true, any other value is false.
	 */
	public Nullean(int value)
	{
		// Only 1 gives true. 0 and every other value, including negatives, give false.
		switch(value)
		{
			case 0: Value = false; break;
			case 1: Value = true; break;
			default: Value = false; break;
		}
	}
	
	/**
	 * Constructor. "TRUE" (ignoring case) is true, any other string is false.
	 */
	public Nullean(String value)
	{
		if(value == null || !value.equalsIgnoreCase("TRUE"))
			Value = false;
		else
			Value = true;
	}
	
	//************************************************************************************************
	// NULLEAN MANIPULATION METHODS
	
	/**
	 * Clones the current Nullean.
	 */
	public Nullean clone() { return new Nullean(Value); }
	
	/**
	 * Indicates a specified object instance is equal to the current Nullean.
	 * 
	 * @param obj The object instance to compare with the current Nullean.
	 * @return True if the specified object instance is equal to the current Nullean, otherwise false.
	 */
	public boolean equals(Object obj)
	{
		// A non-Nullean argument fails the cast and falls back to Object identity equality. A null
		// argument casts fine but throws on .Value, so it also ends in super.equals(null), which
		// is false.
		try { return Value == ((Nullean)obj).Value; }
		catch(Exception ex) { return super.equals(obj); }
	}
	
	/**
	 * Indicates a specified boolean value is equal to the current Nullean.
	 * 
	 * @param value The boolean value to compare with the current Nullean.
	 * @return True if the specified boolean value is equal to the current Nullean, otherwise false.
	 */
	public boolean equals(boolean value) { return Value == value; }
	
	/**
	 * Returns the hash code for the current Nullean.
	 * 
	 * @return A 32-bit signed integer hash code.
	 */
	public int hashCode() { return Value ? 1 : 0; }
	
	/**
	 * Returns the string representation of the current Nullean.
	 * 
	 * @return The string representation of the current Nullean.
	 */
	public String toString() { return Value ? "TRUE" : "FALSE"; }
}
