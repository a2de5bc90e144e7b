/*
 * Delegates to Character.isDigit, which also accepts non-ASCII Unicode digits.
 */
package astro.engine.utils.extensions;

public abstract class CSChar 
{
	public static boolean isDigit(char value)
	{
		return Character.isDigit(value);
	}
}
