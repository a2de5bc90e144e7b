package astro.engine.utils.regex;

import java.util.regex.Matcher;

/***********************************
 * Represents the results from a single group match within a Regex match.
 * 
 * @see Regex
 * @see RegexHelper
 * 
 */
public class RegexGroup 
{
	//****************************************************************************************************
	// MEMBER VARIABLES
	
	/**
	 * Matched value.
	 */
	private String mValue = "";
	
	/**
	 * Start index of the matched group.
	 */
	private int mStart = 0;
	
	/**
	 * End index of the matched group.
	 */
	private int mEnd = 0;
	
	/**
	 * Index of the matched group.
	 */
	private int mGroupIndex = 0;
	
	/**
	 * Constructor.
	 * 
	 * @param matcher Matcher.
	 * @param index Index of the group from the original Regex.
	 */
	public RegexGroup(Matcher matcher, int index)
	{
		// The matcher must have just made a successful match. A group that took no part in the
		// match gives a null value and -1 for start and end.
		mValue = matcher.group(index);
		mStart = matcher.start(index);
		// The end is exclusive, one past the last matched character. For "bc" found in "abcd",
		// start is 1 and end is 3.
		mEnd = matcher.end(index);
		mGroupIndex = index;
	}
	
	//****************************************************************************************************
	// GROUP MANIPULATION METHODS
	
	/**
	 * Returns the matched value.
	 * 
	 * @return The matched value.
	 */
	public String getValue() { return mValue; }
	
	/**
	 * Returns the start index of the match.
	 * 
	 * @return The start index of the match.
	 */
	public int getStartIndex() { return mStart; }
	
	/**
	 * Returns the end index of the match.
	 * 
	 * @return The end index of the match.
	 */
	public int getEndIndex() { return mEnd; }
	
	/**
	 * Returns the index of the group from the original Regex.
	 * 
	 * @return The index of the group from the original Regex.
	 */
	public int getGroupIndex() { return mGroupIndex; }
}
