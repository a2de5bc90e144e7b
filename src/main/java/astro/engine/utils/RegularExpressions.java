/*
 * Pattern strings for use with String.matches or replaceAll. The + in the anchored forms rejects
 * empty text, and the NON_ forms match a single character, so "a1b".replaceAll(NON_NUMBER, "")
 * leaves "1".
 */
package astro.engine.utils;

public abstract class RegularExpressions 
{
	public static final String EMAIL = "[^ @]{1,}@[^ @]{1,}\\.[^ @]{1,}";
	public static final String NUMBER = "^[0-9]+$";
	public static final String NON_NUMBER = "[^0-9]";
	public static final String ALPHA = "^[a-zA-Z]+$";
	public static final String NON_ALPHA = "[^a-zA-Z]";
	public static final String ALPHANUMERIC = "^[a-zA-Z0-9]+$"; //Note: this will exclude the " " character from matching
	public static final String NON_ALPHANUMERIC_STRING = "[^a-zA-Z0-9]";
	public static final String UPPERCASE = "^[A-Z]+$";
	public static final String LOWERCASE = "^[a-z]+$";
	public static final String WORDS = "^[a-zA-Z-_]+$";
	public static final String URL = "http://[^ \"]{1,}";
	public static final String URL_SSL = "https://[^ \"]{1,}"; 
}
