package astro.engine.handlers.exceptions;

/**
 * This exception will be thrown when creating a network connection when there is no internet connection present.
 *
 */
public class NoInternetException extends RuntimeException 
{
	private static final long serialVersionUID = -2883311654583357353L;

	/**
	 * Creates a new no internet exception.
	 * @param exception The exception which provides more detail about the connection error.
	 */
	public NoInternetException(Exception exception)
	{
		// The message is taken from the wrapped exception, so it must not be null.
		super(exception.getMessage(), exception);
	}
}
