/*
 * Takes over crash handling for the process. When the network is available and logging does not go
 * to standard output, it opens a crash-report screen carrying the error's source, class name,
 * message and stack trace. Otherwise it hands the error to the previous default handler. Either
 * way it then kills the process.
 */
package astro.engine.handlers;

import android.content.Context;
import android.content.Intent;

import astro.engine.components.activities.CrashReportActivity;
import astro.engine.handlers.loggers.ErrorLogger;
import astro.engine.web.Internet;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
	private Thread.UncaughtExceptionHandler defaultHandler = null;
	private Context context = null;
	
	public UncaughtExceptionHandler(Context context)
	{
		// Captured once here, so the fallback delegates to whatever default handler was in place
		// when this object was built.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) 
	{
		if (Internet.available(context) && !ErrorLogger.stdout)
		{	
			String name = ex.getClass().getSimpleName();
			
			// Special case for uncaught runtime exceptions (the logic thread wraps a game's failure
			// in GameStateException).  Get the original cause.
			if (ex instanceof RuntimeException && ex.getCause() != null)
			{
				ex = ex.getCause();
				name = ex.getClass().getSimpleName();
			}
			
			Intent intent = new Intent(context, CrashReportActivity.class);
			// The context is the application's, which starts activities only in a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(CrashReportActivity.SOURCE, ErrorLogger.source);
			intent.putExtra(CrashReportActivity.NAME, name);
			intent.putExtra(CrashReportActivity.MESSAGE, ex.getMessage());
			intent.putExtra(CrashReportActivity.STACKTRACE, ErrorLogger.stackTraceToString(ex.getStackTrace()));
			context.startActivity(intent);
			// Starting the activity does not end the crashed process, so it is killed explicitly
			// here.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		else
		{
			defaultHandler.uncaughtException(thread, ex);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
