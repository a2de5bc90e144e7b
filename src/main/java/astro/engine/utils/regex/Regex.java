package astro.engine.utils.regex;

import astro.engine.utils.extensions.CSArrayList;

import java.util.regex.Matcher;

/***********************************
 * Represents the results from a single Regex match.
 * 
 * @see RegexHelper
 * 
 */
public class Regex 
{
	//****************************************************************************************************
	// MEMBER VARIABLES
	
	/**
	 * Matched groups.
	 */
	private CSArrayList<RegexGroup> mGroups = null;
	
	/**
	 * Regular expression used.
	 */
	private String mRegex = "";
	
	/**
	 * Constructor.
	 * 
	 * @param regex Regular expression used.
	 * @param matcher Matcher.
	 */
	public Regex(String regex, Matcher matcher)
	{
		// Everything is read from the matcher now. A later find() on the same matcher does not
		// change this object.
		mRegex = regex;
		mGroups = new CSArrayList<RegexGroup>();
		// groupCount() leaves out group 0, the whole match.
		int groupCount = matcher.groupCount();
		// The list holds groupCount()+1 entries, and list index p is group number p. For "(a)(b)"
		// that is 3 entries: whole match, group 1, group 2.
		for(int p = 0; p <= groupCount; p++)
		{
			mGroups.add(new RegexGroup(matcher, p));
		}
	}
	
	//****************************************************************************************************
	// REGEX MANIPULATION METHODS
	
	/**
	 * Returns the matched groups for the regular expression used.
	 * 
	 * @return The matched groups for the regular expression used.
	 */
	public CSArrayList<RegexGroup> getGroups() { return mGroups; }
	
	/**
	 * Returns the specified matched group for the regular expression used.
	 * 
	 * @param groupIndex The index of the group to return.
	 * 
	 * @return The specified matched group for the regular expression used.
	 */
	public RegexGroup getGroup(int groupIndex)
	{
		// An index out of range gives null instead of throwing.
		return((groupIndex >= 0 && groupIndex < mGroups.size()) ?
				mGroups.get(groupIndex) :
				null);
	}
	
	/**
	 * Returns the number of matched groups for the regular expression used.
	 * 
	 * @return The number of matched groups for the regular expression used.
	 */
	public int getGroupCount() { return mGroups.size(); }
	
	/**
	 * Returns the regular expression used.
	 * 
	 * @return The regular expression used.
	 */
	public String getRegex() { return mRegex; }
}
