package astro.engine.handlers.exceptions;

/**
 * Thrown when a structured text file (CSV, TSV, fixed-width segments) cannot be read.
 */
public class ReaderException extends Exception 
{
	private static final long serialVersionUID = 4729355120917310586L;

	/**
	 * Creates a new reader exception.
	 * @param message Details of what could not be read.
	 */
	public ReaderException(String message)
	{
		super(message);
	}
}
