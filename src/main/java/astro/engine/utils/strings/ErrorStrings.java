/*
 * Holds fixed user-facing error message texts as shared string constants.
 */
package astro.engine.utils.strings;

public abstract class ErrorStrings
{
	public static final String NO_INTERNET_CON = "No Internet Connection";
	public static final String NO_UI = "No User Interface";
	public static final String UI_CANNOT_BE_NULL = "User Interface cannot be null";
}
