/*
 * Static helpers for standard output and input, plus logging that forwards to LogCat only when
 * GlobalContext reports a debuggable build.
 */
package astro.engine.handlers.loggers;

import astro.engine.components.context.GlobalContext;

import java.util.Scanner;

public abstract class Console {
	
	private static Scanner scanner = null;
	
	public static void write(Object message) {
		System.out.println(message.toString());
	}
	
	/**
	 * The Scanner is made on first read and reused afterwards. nextLine blocks until a line
	 * arrives.
	 */
	public static String read() {
		if (scanner == null) {
			scanner = new Scanner(System.in);
		}
		
		return scanner.nextLine();
	}
	
	public static void log(Object tag, Object msg) {
		if (GlobalContext.getInstance().isDebuggable()) {
			// The tag is its class's simple name: passing this gives the caller's class, while a
			// String tag gives "String".
			LogCat.ilog(tag.getClass().getSimpleName(), msg);
		}
	}
	
	public static void log(Object tag, Object msg, Exception e) {
		if (GlobalContext.getInstance().isDebuggable()) {
			LogCat.ilog(tag.getClass().getSimpleName(), msg, e);
		}
	}

}
