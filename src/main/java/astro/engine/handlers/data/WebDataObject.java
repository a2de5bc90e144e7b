/*
 * Adds fetched text content to a data result, with the same optional error number, message and
 * stack trace.
 */
package astro.engine.handlers.data;

public class WebDataObject extends DataObject
{
	private String content = "";
	
	/**
	 * The implicit no-argument superclass call leaves error number 0, so this result reports no
	 * error.
	 */
	public WebDataObject(String content)
	{
		this.content = content;
	}
	
	public WebDataObject(String content, int errorNumber, String errorMessage)
	{
		super(errorNumber, errorMessage);
		this.content = content;
	}
	
	public WebDataObject(String content, int errorNumber, String errorMessage, StackTraceElement[] stacktrace)
	{
		super(errorNumber, errorMessage, stacktrace);
		this.content = content;
	}
	
	public String content() { return content; }
}
