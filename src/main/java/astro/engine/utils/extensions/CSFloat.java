/*
 * Returns Float.MIN_VALUE, the smallest positive float, on null or unparseable input.
 */
package astro.engine.utils.extensions;

public abstract class CSFloat
{
	public static float tryParse(String value)
	{
		float result = Float.MIN_VALUE;
		
		try { result = Float.parseFloat(value); }
		catch (Exception ex) { }
		
		return result;
	}
}
