/*
 * Looks up attributes in an AttributeSet by name, ignoring case by lowercasing both the wanted id
 * and each attribute name, and acts on the first match. The typed getters return a fallback when
 * the set is null or nothing matches: null for strings, 0 for numbers and false for booleans.
 * indexOf returns -1 when nothing matches. print, indexOf and contains need a non-null set.
 */
package astro.engine.graphics.widgets.helpers;

import android.util.AttributeSet;

import astro.engine.components.Out;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.helpers.NumberHelper;

public abstract class AttributeSetHelper {
	
	public static void print(AttributeSet attribute) {
		
		for(int i = 0; i < attribute.getAttributeCount(); i++) {

			// Logs each attribute as "name -- value", in the set's order.
			LogCat.ilog("AttrbuteSetHelper", attribute.getAttributeName(i) + " -- " + attribute.getAttributeValue(i));
		}
	}
	
	public static int indexOf(AttributeSet attribute, String id) {
		
		id = CSString.toLowerCase(id);
		
		for(int i = 0; i < attribute.getAttributeCount(); i++) {

			if(id.equals(CSString.toLowerCase(attribute.getAttributeName(i)))) {
				
				return i;
			}
		}
		
		return -1;
	}	
	
	public static boolean contains(AttributeSet attribute, String id) {
		
		id = CSString.toLowerCase(id);
		
		for(int i = 0; i < attribute.getAttributeCount(); i++) {

			if(id.equals(CSString.toLowerCase(attribute.getAttributeName(i)))) {
				
				return true;
			}
		}
		
		return false;
	}
	
	public static String getStringValue(AttributeSet attribute, String id) {
		
		if(attribute != null) {

			id = CSString.toLowerCase(id);
			
			for(int i = 0; i < attribute.getAttributeCount(); i++) {
	
				if(id.equals(CSString.toLowerCase(attribute.getAttributeName(i)))) {
					
					return attribute.getAttributeValue(i);
				}
			}	
			
			return null;
		}
		else {
			
			return null;
		}
	}
	
	public static int getIntValue(AttributeSet attribute, String id) {
		
		if(attribute != null) {

			id = CSString.toLowerCase(id);
			
			for(int i = 0; i < attribute.getAttributeCount(); i++) {
	
				if(id.equals(CSString.toLowerCase(attribute.getAttributeName(i)))) {
					
					// The fallback 0 equals the not-found result, so a missing attribute and a
					// stored 0 look the same to the caller.
					return attribute.getAttributeIntValue(i, 0);
				}
			}	
			
			return 0;
		}
		else {
			
			return 0;
		}		
	}
	
	public static float getFloatValue(AttributeSet attribute, String id) {
		
		if(attribute != null) {

			id = CSString.toLowerCase(id);
			
			for(int i = 0; i < attribute.getAttributeCount(); i++) {
	
				if(id.equals(CSString.toLowerCase(attribute.getAttributeName(i)))) {
					
					return attribute.getAttributeFloatValue(i, 0);
				}
			}	
			
			return 0;
		}
		else {
			
			return 0;
		}		
	}
	
	public static int getDipValue(AttributeSet attribute, String id) {
		
		// Reuses the case-insensitive string lookup; a missing or empty value gives 0.
		String temp = getStringValue(attribute, id);
		
		if(!CSString.isNullOrEmpty(temp)) {
			
			// The text is passed through NumberHelper.cleanStopAtDecimal before the integer parse,
			// and the value left in the Out holder is returned.
			temp = NumberHelper.cleanStopAtDecimal(temp);
			Out<Integer> dip = new Out<Integer>();
			CSString.isInteger(temp, dip);
			
			return dip.getValue();
		}
		else {
			
			return 0;
		}
	}
	
	public static boolean getBoolValue(AttributeSet attribute, String id) {
		
		// Any exception while reading becomes false, the same result as a missing attribute.
		try {

			if(attribute != null) {
	
				id = CSString.toLowerCase(id);
				
				for(int i = 0; i < attribute.getAttributeCount(); i++) {
		
					if(id.equals(CSString.toLowerCase(attribute.getAttributeName(i)))) {
						
						return attribute.getAttributeBooleanValue(i, false);
					}
				}	
				
				return false;
			}
			else {
				
				return false;
			}	
		}
		catch(Exception error) {
			
			return false;
		}
	}
}
