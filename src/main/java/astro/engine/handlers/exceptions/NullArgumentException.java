package astro.engine.handlers.exceptions;

/**
 * Throws an exceptions when an argument of a method is null.
 */
public class NullArgumentException extends RuntimeException
{
	private static final long serialVersionUID = 1974056196560938033L;

	/**
	 * Creates a new null argument exception.
	 */
	public NullArgumentException() {}
	
	/**
	 * Creates a new null argument exception.
	 * @param parameterName The name of the parameter which is null.
	 */
	public NullArgumentException(String parameterName)
	{
		// The message names the parameter, e.g. "Argument cannot be null: url".
		super("Argument cannot be null: " + parameterName);
	}
}
