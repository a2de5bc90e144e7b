package astro.engine.handlers.exceptions;

/**
 * Unchecked, so callers need not declare it.
 */
public class InvalidDateTimeException extends RuntimeException 
{
	private static final long serialVersionUID = 9134870984159299372L;

	/**
	 * Creates a new invalid date time exception.
	 */
	public InvalidDateTimeException()
	{
		super("DateTime provided is invalid");
	}
	
	/**
	 * Creates a new invalid date time exception.
	 * @param message The extra message to give further details about the invalid date time.
	 */	
	public InvalidDateTimeException(String message)
	{
		// The given message is used as it is, without the default text.
		super(message);
	}
	
	/**
	 * Creates a new invalid date time exception.
	 * @param message The extra message to give further details about the invalid date time.
	 * @param throwable The throwable which caused this exception.
	 */	
	public InvalidDateTimeException(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}
