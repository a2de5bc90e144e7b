package astro.engine.handlers.exceptions;

/**
 * Used to indicate when access to the user interface is required but does not exist. 
 */
public class NoUserInterfaceException extends Exception 
{
	private static final long serialVersionUID = -4611569434295769053L;

	/**
	 * Creates a new no user interface exception.
	 * @param exception The current exception indicating the reason why the exception was throw.
	 */
	public NoUserInterfaceException(Exception exception)
	{
		super(exception.getMessage(), exception);
	}
	
	/**
	 * Creates a new no user interface exception.
	 * @param message The message to give further details about the exception in the application.
	 */	
	public NoUserInterfaceException(String message)
	{
		super(message);
	}
	
	/**
	 * Creates a new no user interface exception.
	 * @param message The message to give further details about the exception in the application.
	 * @param exception The current exception indicating the reason why the exception was throw.
	 */	
	public NoUserInterfaceException(String message, Exception exception)
	{
		// The cause's message is added in brackets, e.g. "Load failed [timeout]"; the exception
		// must not be null.
		super(message + " [" + exception.getMessage() + "]", exception);
	}
}
