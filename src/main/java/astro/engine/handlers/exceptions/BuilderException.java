package astro.engine.handlers.exceptions;

/**
 * Thrown when a structured text file (such as TSV) cannot be built from the given items.
 */
public class BuilderException extends Exception 
{
	private static final long serialVersionUID = -6310972264584930147L;

	/**
	 * Creates a new builder exception.
	 * @param message Details of what could not be built.
	 */
	public BuilderException(String message)
	{
		super(message);
	}
}
