/*
 * Carries the outcome of a data operation: an error number where zero means success, an error
 * message, and a stack trace flattened to text through the error logger.
 */
package astro.engine.handlers.data;

import astro.engine.handlers.loggers.ErrorLogger;

public class DataObject 
{
	private int errorNumber = 0;
	private String errorMessage = "";
	private String stacktrace = "";
	
	public DataObject()
	{
		errorNumber = 0;
		errorMessage = "";
		stacktrace = "";
	}
	
	public DataObject(int errorNumber, String errorMessage)
	{
		this.errorNumber = errorNumber;
		this.errorMessage = errorMessage;
		this.stacktrace = "";
	}
	
	public DataObject(int errorNumber, String errorMessage, StackTraceElement[] stacktrace)
	{
		this.errorNumber = errorNumber;
		this.errorMessage = errorMessage;
		this.stacktrace = ErrorLogger.stackTraceToString(stacktrace);
	}
	
	public int errorNumber() { return errorNumber; }
	public String errorMessage() { return errorMessage; }
	public String stacktrace() { return stacktrace; }
	/**
	 * Only the number decides this; a message with error number 0 still counts as success.
	 */
	public boolean hasErrored() { return errorNumber != 0; }
}
