/*
 * Enum helpers: lookup by constant name with optional case folding, and lookup by ordinal.
 */
package astro.engine.utils.extensions;

import astro.engine.components.enums.StringCase;

public abstract class CSEnum
{
	public static <T extends Enum<T>> T getEnumFromString(Class<T> type, String value, T defaultValue, StringCase cases)
	{
	    T val = defaultValue;
	    
	    try
	    {
	    	if (type != null && value != null)
		    {	    		
	    		switch (cases)
	    		{
					case UPPER:
						value = CSString.toUpperCase(value);
						break;
						
					case LOWER:
						value = CSString.toLowerCase(value);
						break;
						
					case NORMAL:
					default:
						break;
				}

		    	// A null type or value, a null cases argument, or a name with no matching constant
		    	// all leave defaultValue as the result.
		    	val = Enum.valueOf(type, value);
		    }
	    }
	    catch (Exception ex) { }
	    
	    return val;
	}
	  
	public static <T extends Enum<T>> T get(final Class<T> c, final int index) 
	{
		// index is an ordinal; a value out of range throws ArrayIndexOutOfBoundsException.
		if (c == null)
			throw new IllegalArgumentException("Invalid enum passed.");
		else
			return c.getEnumConstants()[index];
	}
}
