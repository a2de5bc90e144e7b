/*
 * Copies an Android AttributeSet into a name-to-value map once, at construction, and offers typed
 * lookups that return null when the attribute is absent or cannot be parsed. A repeated attribute
 * name keeps the last value read.
 */
package astro.engine.utils.extensions;

import android.util.AttributeSet;

import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.handlers.loggers.LogCat;

import java.util.HashMap;

public class CSAttributeSet 
{
	private HashMap<String, String> mAttributes = null;
	
	public CSAttributeSet(AttributeSet attrs)
	{
		if (attrs == null)
			throw new NullArgumentException("attrs");
		else
		{
			mAttributes = new HashMap<String, String>();
			
			for (int x = 0; x < attrs.getAttributeCount(); x++)
				mAttributes.put(attrs.getAttributeName(x), attrs.getAttributeValue(x));
		}
	}	
	
	
	public String getString(String attribute)
	{
		return mAttributes.containsKey(attribute) ? mAttributes.get(attribute) : null;
	}
	
	public Boolean getBool(String attribute)
	{
		// parseBoolean gives true only for "true" in any case; any other present value gives
		// false, not null.
		return mAttributes.containsKey(attribute) ? Boolean.parseBoolean(mAttributes.get(attribute)) : null;
	}
	
	public Integer getInt(String attribute)
	{
		Integer integer = null;
		
		if (mAttributes.containsKey(attribute))
		{
			try
			{
				String number = mAttributes.get(attribute).trim();
				
				// '#' becomes "0x" so colour strings take the hex branch: "#FF000000" parses as
				// the long 4278190080, then the cast gives the int -16777216.
				if (number.startsWith("#"))				
					number = number.replaceFirst("#", "0x");
				
				//Hex values such as colours may exceed the signed int range
				integer = number.startsWith("0x") ? (int) Long.parseLong(number.substring(2), 16) : Integer.parseInt(number);
			}
			catch (Exception ex) 
			{
				LogCat.ilog("CSAttributeSet", ex.getMessage());	
			}		
		}
		
		return integer;
	}
	
	public Float getFloat(String attribute)
	{
		Float fltVal = null;
		
		if (!mAttributes.containsKey(attribute))
			return fltVal;
		else
		{
			try
			{			
				String floatVal = mAttributes.get(attribute).trim();
				
				// A '#' value becomes a hex float literal with a zero binary exponent, so "#1A"
				// turns into "0x1Ap0", which parses to 26.0.
				if (floatVal.startsWith("#"))				
					floatVal = floatVal.replaceFirst("#", "0x") + "p0";
				
				fltVal = Float.parseFloat(floatVal);			
			}
			catch (Exception ex) 
			{
				LogCat.ilog("CSAttributeSet", ex.getMessage());	
			}	
			
			return fltVal;		
		}
	}
}
