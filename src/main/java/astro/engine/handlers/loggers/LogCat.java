package astro.engine.handlers.loggers;

import android.util.Log;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.FileManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * Outputs a log message to LogCat and optionally to File
 */
public abstract class LogCat {
	
	public static final String LOG_FILE = "Log";
	public static final String NULL = "[NULL]";
	
	/**
	 * Logs message to LogCat only
	 * @param msg message
	 */
	public static void ilog(Object msg) { ilog(LOG_FILE, msg);}

	/**
	 * Logs message to LogCat only
	 * NOTE: it is in verbose mode
	 * @param tag
	 * @param msg
	 */
	public static void ilog(Object tag, Object msg) {
		// Logs when there is no global context yet or when the app is debuggable. A null tag falls
		// back to LOG_FILE and a null msg to the NULL placeholder.
		if (GlobalContext.getInstance() == null || GlobalContext.getInstance().isDebuggable() == true) {
			Log.v(tag == null ? LOG_FILE : tag.toString(), msg == null ? NULL : msg.toString());
		}
	}

	/**
	 * Logs message and Exception/s to LogCat only
	 * @param tag
	 * @param msg
	 * @param e Exception to String stacktrace
	 */
	public static void ilog(Object tag, Object msg, Exception e) {
		if (GlobalContext.getInstance() == null || GlobalContext.getInstance().isDebuggable() == true) {
			Log.e(tag == null ? LOG_FILE : tag.toString(), (msg == null ? NULL : msg.toString()) + "\n" + (e == null ? NULL : Log.getStackTraceString(e)));
		}
	}

	/**
	 * Logs all objects from array to LogCat only
	 * @param array Array of any object
	 */
	public static void ilog(Object[] array) {
		// A null array logs nothing. Each element is logged under the default LOG_FILE tag.
		if ((GlobalContext.getInstance() == null || GlobalContext.getInstance().isDebuggable() == true) && array != null) {
			for (Object object : array) {
				ilog(object);
			}
		}
	}

	/**
	 * Log message to LogCat and File
	 * @param msg any object that has toString method
	 */
	public static void log(Object msg) {
		// The LogCat line obeys the debuggable check, but the file entry is always written. msg
		// must not be null.
		ilog(msg.toString());
		logfile(msg.toString(), "None");
	}

	/**
	 * Log to LogCat and File Exception/s
	 * @param e the throwable to log
	 */
	public static void log(Throwable e) {
		// This writes to LogCat directly, without the debuggable check that ilog applies.
		Log.v(LOG_FILE, "None", e);
		logfile("None", Log.getStackTraceString(e));
	}

	/**
	 * Log message and Exception/s to LogCat and File
	 * @param msg any object that has toString method
	 */
	public static void log(Object msg, Throwable e) {
		Log.v(LOG_FILE, msg.toString(), e);
		logfile(msg.toString(), Log.getStackTraceString(e));
	}


	/**
	 * Each entry starts with two blank lines so appended entries stay apart in the file. "None"
	 * fills whichever part the caller did not supply.
	 */
	private static void logfile(String message, String stacktrace) {
		String msg = "\n\n" +  
		"Date: " + new Date().toString() + "\n" +  
		"Message: " + message + "\n" +
		"Stacktrace:\n" +  
		stacktrace;
		FileManager.append(GlobalContext.getInstance().getContext(), LOG_FILE, msg);
	}

	public static ArrayList<String> readLogFile() {
		return FileManager.read(GlobalContext.getInstance().getContext(), LOG_FILE);
	}

	public static void clearLogFile() {
		FileManager.clear(GlobalContext.getInstance().getContext(), LOG_FILE);
	}

}
