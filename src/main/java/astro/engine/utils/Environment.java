/*
 * Shared constants: a typed null, the backslash, tab and quote characters as strings, and integer
 * exit codes where 0 is success and negatives are failures.
 */
package astro.engine.utils;

public abstract class Environment
{
	public static final Object NULL = null;
	
	public static final String BACKSLASH = "\\";
	public static final String TAB = "\t";
	public static final String QUOTE = "\"";
	public static final String SINGLE_QUOTE = "'";
	
	//////////////
	//Exit Codes//
	//////////////
	public static final int SUCCESS = 0;
	public static final int FAIL = -1;
	public static final int NOT_IMPLEMENTED = -2;
}
