package astro.engine.handlers.events;

/*
 * The event post args can be used for all events which can contain a single type of value.
 */
public class EventPostArgs<T> extends EventArgs
{
	private T mPost = null;
	
	public EventPostArgs(T postArgs)
	{
		mPost = postArgs;
	}
	
	public T getValue()
	{
		return mPost;
	}
	
	/**
	 * These getters go through toString(), so a null value throws.
	 */
	public String getStringValue()
	{
		return mPost.toString();
	}
	
	/**
	 * Throws NumberFormatException unless the value's text is a whole number, e.g. "42".
	 */
	public int getIntValue()
	{
		return Integer.parseInt(mPost.toString());
	}
	
	/**
	 * Gives true only for the text "true" in any case, and false for anything else.
	 */
	public boolean getBoolValue()
	{
		return Boolean.parseBoolean(mPost.toString());
	}
}
