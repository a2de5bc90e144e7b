package astro.engine.handlers.loggers;

import android.util.Log;

import astro.engine.crypto.MCrypt;
import astro.engine.crypto.SecretKeys;
import astro.engine.web.WebPostRequest;

import java.util.Date;

/**
 * Used for sending details of an error to a web server with the option of also printing to the device.
 * To be used in place of a printStackTrace exception.
 */
public abstract class ErrorLogger {
	
	/**
	 * Default used by the overloads without a flag. Overloads that take a printStackTrace
	 * parameter hide this field inside their own bodies.
	 */
	public static boolean printStackTrace = false;
	public static boolean stdout = false;
	/**
	 * Sent encrypted with every upload so reports can be told apart by source.
	 */
	public static String source = "NotSet";
	/**
	 * Set by the final log overload, which every log overload reaches, and read by hasLogged.
	 */
	private static boolean logged = false;
	
	/**
	 * Used for sending details of an error to a web server with the option of also printing to the device.
	 * To be used in place of a printStackTrace exception.
	 * @param e - the exception object containing error details.
	 */
	public static void log(Exception e) {
		log(e.getClass().getSimpleName(), e.getMessage(), stackTraceToString(e.getStackTrace()), printStackTrace);
	}
	
	/**
	 * Used for sending details of an error to a web server with the option of also printing to the device.
	 * To be used in place of a printStackTrace exception.
	 * @param e - the exception object containing error details.
	 * @param printStackTrace - if true, will print the trace to the device before uploading the error.
	 */
	public static void log(Exception e, boolean printStackTrace) {
		log(e.getClass().getSimpleName(), e.getMessage(), stackTraceToString(e.getStackTrace()), printStackTrace);
	}
	
	/**
	 * Used for sending details of an error to a web server with the option of also printing to the device.
	 * To be used in place of a printStackTrace exception.
	 * @param type - the type of exception object thrown.
	 * @param message - the error message from the exception.
	 * @param stacktrace - an array of stack trace elements detailing what occurred when the error was thrown.
	 */
	public static void log(String type, String message, StackTraceElement[] stacktrace) {
		log(type, message, stackTraceToString(stacktrace), printStackTrace);
	}
	
	/**
	 * Used for sending details of an error to a web server with the option of also printing to the device.
	 * To be used in place of a printStackTrace exception.
	 * @param type - the type of exception object thrown.
	 * @param message - the error message from the exception.
	 * @param stacktrace - an array of stack trace elements detailing what occurred when the error was thrown.
	 * @param printStackTrace - if true, will print the trace to the device before uploading the error.
	 */
	public static void log(String type, String message, StackTraceElement[] stacktrace, boolean printStackTrace) {
		log(type, message, stackTraceToString(stacktrace), printStackTrace);
	}
	
	/**
	 * Used for sending details of an error to a web server with the option of also printing to the device.
	 * To be used in place of a printStackTrace exception.
	 * @param type - the type of exception object thrown.
	 * @param message - the error message from the exception.
	 * @param stacktrace - a string containing a formatted list of exception calls for easy reading.
	 */
	public static void log(String type, String message, String stacktrace) {
		log(type, message, stacktrace, printStackTrace);
	}
	
	/**
	 * Used for sending details of an error to a web server with the option of also printing to the device.
	 * To be used in place of a printStackTrace exception.
	 * @param type - the type of exception object thrown.
	 * @param message - the error message from the exception.
	 * @param stacktrace - a string containing a formatted list of exception calls for easy reading.
	 * @param printStackTrace - if true, will print the trace to the device before uploading the error.
	 */
	public static void log(String type, String message, String stacktrace, boolean printStackTrace) {
		// Set before printing or uploading, so hasLogged reports true even if the upload then
		// fails.
		logged = true;
		
		String log_message;
		// One date string is used both in the local log tag and in the LogDate header, so the two
		// records match.
		String date = new Date().toString();

		if (printStackTrace) {
			// The date goes into the tag, so all three lines of one report share a tag that
			// differs from other reports.
			log_message = "ErrorLog - (" + date + ")"; 
			Log.v(log_message, type);
			Log.v(log_message, "Message: " + message);
			Log.v(log_message, stacktrace);
		}
		
		try {
			// Line breaks become the marker %n% so the whole trace fits in one header value, since
			// HTTP header values cannot hold line breaks. For example "A - A.java - run (Line: 3)
			// \nB" becomes "A - A.java - run (Line: 3) %n%B".
			String new_stacktrace = stacktrace.replaceAll("\\n", "%n%");
			MCrypt mCrypt = new MCrypt();
			WebPostRequest request = new WebPostRequest("http://errors.example/admin/scripts/errorlog.php");
			// Every header value is encrypted and then hex-encoded before it is added.
			request.addHeader("MagicNumber", MCrypt.bytesToHex(mCrypt.encrypt(SecretKeys.getMagicNumber(true))));
			request.addHeader("Source", MCrypt.bytesToHex(mCrypt.encrypt(source)));
			request.addHeader("ErrorType", MCrypt.bytesToHex(mCrypt.encrypt(type)));
			request.addHeader("LogDate", MCrypt.bytesToHex(mCrypt.encrypt(date)));
			request.addHeader("Message", MCrypt.bytesToHex(mCrypt.encrypt(message)));
			request.addHeader("StackTrace", MCrypt.bytesToHex(mCrypt.encrypt(new_stacktrace)));
			// Any exception from encrypting, building or sending is dropped here, so a failed
			// upload does not reach the caller.
			request.send();
		} catch (Exception e) {};
	}
	
	/**
	 * Prints a verbose output to the device with a tag of ErrorLog - Verbose.
	 * @param message - the message/object to print.
	 */
	public static void verbose(Object message) {
		Log.v("ErrorLog - Verbose", message.toString());
	}
	
	/**
	 * Prints a verbose output to the device.
	 * @param tag - the tag to print as.
	 * @param message - the message/object to print.
	 */
	public static void verbose(Object tag, Object message) {
		Log.v(tag.toString(), message.toString());
	}
	
	/**
	 * Prints an exception to the device with a tag of ErrorLog - Verbose.
	 * @param throwable - the exception whos message to print
	 */
	public static void verbose(Throwable throwable) {
		Log.d("ErrorLog - Verbose", String.valueOf(throwable.getMessage()));
	}
	
	/**
	 * Prints a debug statement to the device with a tag of ErrorLog - Debug.
	 * @param message - the message/object to print.
	 */
	public static void debug(Object message) {
		Log.d("ErrorLog - Debug", message.toString());
	}
	
	/**
	 * Prints an exception to the device with a tag of ErrorLog - Debug.
	 * @param throwable - the exception whos message to print
	 */
	public static void debug(Throwable throwable) {
		Log.d("ErrorLog - Debug", String.valueOf(throwable.getMessage()));
	}
	
	/**
	 * Prints an error statement to the device with a tag of ErrorLog - Error.
	 * @param message - the message/object to print.
	 */
	public static void error(Object message) {
		Log.e("ErrorLog - Error", message.toString());
	}
	
	/**
	 * Prints an error statement to the device.
	 * @param tag - the tag to print as.
	 * @param message - the message/object to print.
	 */
	public static void error(Object tag, Object message) {
		Log.e(tag.toString(), message.toString());
	}
	
	/**
	 * Prints an exception to the device with a tag of ErrorLog - Error.
	 * @param throwable - the exception whos message to print
	 */
	public static void error(Throwable throwable) {
		Log.d("ErrorLog - Error", String.valueOf(throwable.getMessage()));
	}
	
	/**
	 * Prints a warning statement to the device with a tag of ErrorLog - Warn.
	 * @param message - the message/object to print.
	 */
	public static void warn(Object message) {
		Log.w("ErrorLog - Warn", message.toString());
	}
	
	/**
	 * Prints an exception to the device with a tag of ErrorLog - Warn.
	 * @param throwable - the exception whos message to print
	 */
	public static void warn(Throwable throwable) {
		Log.d("ErrorLog - Warn", String.valueOf(throwable.getMessage()));
	}
	
	/**
	 * Converts a StackTraceElement to a formatted string with the option to specify the line separator.
	 * @param elem - the array of stack trace elements.
	 * @param separator - the line separator.
	 * @return A string representation of the stacktrace.
	 */
	public static String stackTraceToString(StackTraceElement[] elem, String separator) {
		String stacktrace = "";
		
		for (int i = 0 ; i < elem.length ; i++) {
			StackTraceElement stackElem = elem[i];
			stacktrace += stackElem.getClassName() + " - " + stackElem.getFileName() + " - " + stackElem.getMethodName() + " (Line: " + stackElem.getLineNumber() + ") " + separator;
		}
		
		return stacktrace;
	}
	
	/**
	 * Converts a StackTraceElement to a formatted string.
	 * @param elem - the array of stack trace elements.
	 * @return A string representation of the stacktrace.
	 */
	public static String stackTraceToString(StackTraceElement[] elem) {
		// A "\n" separator is the form that log turns into %n% before uploading.
		return stackTraceToString(elem, "\n");
	}
	
	/**
	 * Returns whether an error has been passed to log.
	 * @return true if an error has been logged; false otherwise.
	 */
	public static boolean hasLogged() {
		return logged;
	}
	
}
