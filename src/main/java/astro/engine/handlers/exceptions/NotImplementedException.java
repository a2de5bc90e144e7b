package astro.engine.handlers.exceptions;

public class NotImplementedException extends RuntimeException 
{
	private static final long serialVersionUID = -2472066910708588367L;

	/**
	 * Creates a new not implemented exception.
	 */
	public NotImplementedException()
	{
		super("Method not implemented");
	}
	
	/**
	 * Creates a new not implemented exception.
	 * @param message The message to add more information about the thrown exception.
	 */	
	public NotImplementedException(String message)
	{
		// The prefix and the message are split by a newline.
		super("Method no implemented\n" + message);
	}
	
	/**
	 * Creates a new not implemented exception.
	 * @param throwable The throwable which caused this exception to be thrown.
	 */	
	public NotImplementedException(Throwable throwable)
	{
		super("Message not implemented\n" + throwable.getMessage(), throwable);
	}
	
	/**
	 * Creates a new not implemented exception.
	 * @param message The message to add more information about the thrown exception.
	 * @param throwable The throwable which caused this exception to be thrown.
	 */	
	public NotImplementedException(String message, Throwable throwable)
	{
		// The layout is the prefix, the message, a blank line, then the cause's message. The
		// throwable forms need a non-null throwable.
		super("Message not implemented\n" + message + "\n\n" + throwable.getMessage(), throwable);
	}
}
