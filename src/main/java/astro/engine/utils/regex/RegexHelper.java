package astro.engine.utils.regex;

import astro.engine.utils.extensions.CSString;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***********************************
 * Helper class for matching, retrieving, and escaping regular expressions.
 * 
 */
public abstract class RegexHelper
{	
	//****************************************************************************************************
	// HELPER METHODS
	
	/**
	 * Creates a matcher object based on the input string, regular expression, and case sensitivity.
	 * 
	 * @param input The string to search for a match.
	 * @param regex The regular expression to match from the input string.
	 * @param caseSensitive True if the regular expression is case sensitive, otherwise false.
	 * 
	 * @return The matcher object.
	 */
	private static Matcher getMatcher(String input, String regex, boolean caseSensitive)
	{
		// The pattern is compiled on every call. A bad pattern throws PatternSyntaxException,
		// which the public methods turn into null or false. CASE_INSENSITIVE alone folds only
		// US-ASCII letters.
		return((caseSensitive) ?
				Pattern.compile(regex).matcher(input) :
				Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(input));
	}
	
	/**
	 * Escapes the whole match of the specified Regex for use as a literal replacement string.
	 * 
	 * @param p Regex to escape.
	 * @return The escaped string.
	 */
	public static String escape(Regex p)
    { return Matcher.quoteReplacement(p.getGroup(0).getValue()); }
	
	/**
	 * Escapes the specified string for use as a literal replacement string.
	 * 
	 * @param p String to escape.
	 * @return The escaped string.
	 */
	public static String escape(String p) { return Matcher.quoteReplacement(p); }
	
	//****************************************************************************************************
	// REGEX RETRIEVAL METHODS
	
	/**
	 * Returns the first match of the regular expression in the input string.
	 * 
	 * @param inputString The string to search for a match.
	 * @param regex The regular expression to match from the input string.
	 * @param allowEmpty Indicates whether an empty match may be returned.
	 * 
	 * @return The first match of the regular expression, or null if there is none.
	 */
	public static Regex get(String inputString, String regex, boolean allowEmpty) { return get(inputString, regex, allowEmpty, true); }
	
	/**
	 * Returns the first match of the regular expression in the input string.
	 * 
	 * @param inputString The string to search for a match.
	 * @param regex The regular expression to match from the input string.
	 * @param allowEmpty Indicates whether an empty match may be returned.
	 * @param caseSensitive True if the regular expression is case sensitive, otherwise false.
	 * 
	 * @return The first match of the regular expression, or null if there is none.
	 */
	public static Regex get(String inputString, String regex, boolean allowEmpty, boolean caseSensitive)
	{
		Regex result = null;
		try
		{
			Matcher matcher = getMatcher(inputString, regex, caseSensitive);
			// Empty matches are skipped until the first non-empty one. With "a*" on "bab", the
			// empty match at 0 is passed over and "a" at 1 is returned.
			if(!allowEmpty)
			{
				boolean found = false;
				while(matcher.find())
				{
					if(!CSString.isNullOrEmpty(matcher.group(0)))
					{
						found = true;
						// The break leaves the matcher on the non-empty match, which the Regex
						// constructor then reads.
						break;
					}
				}
				// Only empty matches, or none at all, give null.
				if(!found) return null;
				result = new Regex(regex, matcher);
			}
			else
			{
				// With empty matches allowed, the first find() is returned even if it is empty.
				// For "a*" on "bab" that is the empty match at 0.
				result = (matcher.find() ?
						new Regex(regex, matcher) :
						null);
			}
		}
		catch(Exception ex) { result = null; }
		
		return result;
	}
	
	//****************************************************************************************************
	// REGEX LIST RETRIEVAL METHODS
	
	/**
	 * Returns a list of the matches of the regular expression in the input string.
	 * 
	 * @param inputString The string to search for a match.
	 * @param regex The regular expression to match from the input string.
	 * @param allowEmpty Indicates that the list should contain empty matches.
	 * 
	 * @return A list of the matches of the regular expression.
	 */
	public static ArrayList<Regex> getAll(String inputString, String regex, boolean allowEmpty) { return getAll(inputString, regex, allowEmpty, true); }
	
	/**
	 * Returns a list of the matches of the regular expression in the input string.
	 * 
	 * @param inputString The string to search for a match.
	 * @param regex The regular expression to match from the input string.
	 * @param allowEmpty Indicates that the list should contain empty matches.
	 * @param caseSensitive True if the regular expression is case sensitive, otherwise false.
	 * 
	 * @return A list of the matches of the regular expression, or null on error.
	 */
	public static ArrayList<Regex> getAll(String inputString, String regex, boolean allowEmpty, boolean caseSensitive)
	{
		// The result is an empty list when nothing matches, and null only when an exception was
		// thrown.
		ArrayList<Regex> result;
		try
		{
			result = new ArrayList<Regex>();
			
			Matcher matcher = getMatcher(inputString, regex, caseSensitive);
			// Java's find() moves past an empty match, so this loop ends. For "a*" on "bab" it
			// finds "", "a", "", "" at 0, 1, 2 and 3.
			while(matcher.find())
			{
				String matchString = matcher.group(0);
				// Each Regex reads the matcher's current match, so it is built before the next
				// find().
				if(allowEmpty) result.add(new Regex(regex, matcher));
				else if(!CSString.isNullOrEmpty(matchString)) result.add(new Regex(regex, matcher));
			}
		}
		catch(Exception ex) { result = null; }
		
		return result;
	}
	
	//****************************************************************************************************
	// REGEX MATCHING METHODS
	
	/**
	 * Returns a value which indicates whether the input string contains one or more regular expression matches.
	 * 
	 * @param inputString The string to search for a match.
	 * @param regex The regular expression to match from the input string.
	 * @param caseSensitive True if the regular expression is case sensitive, otherwise false.
	 * 
	 * @return True if the input string contains one or more regular expression matches, otherwise false.
	 */
	public static boolean matches(String inputString, String regex, boolean caseSensitive)
	{
		boolean result;
		// find() looks for a match anywhere in the input, unlike String.matches, which needs the
		// whole string to match.
		try { result = getMatcher(inputString, regex, caseSensitive).find(); }
		catch(Exception ex) { result = false; }
		
		return result;
	}
}
