package astro.engine.handlers.loggers;

import android.app.Application;
import android.util.Log;

import astro.engine.components.context.GlobalContext;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogCatTest
{
	private static List<String> logged(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.type + " " + l.msg).collect(Collectors.toList());
	}

	@Test
	public void logsWhileDebuggableAndAlwaysToTheFile()
	{
		Application app = RuntimeEnvironment.getApplication();
		ShadowLog.clear();
		// before any global context everything is logged
		ReflectionHelpers.setStaticField(GlobalContext.class, "mInstance", null);
		LogCat.ilog(new Object[] { "a", null });
		LogCat.ilog("Tag", null);
		assertEquals(List.of(Log.VERBOSE + " a", Log.VERBOSE + " [NULL]"), logged(LogCat.LOG_FILE));
		assertEquals(List.of(Log.VERBOSE + " [NULL]"), logged("Tag"));

		GlobalContext.createInstance(app).setDebuggable(false);
		ShadowLog.clear();
		LogCat.ilog("Tag", "hidden");
		LogCat.ilog(new Object[] { "hidden" });
		LogCat.ilog("Tag", "hidden", new RuntimeException());
		assertTrue(ShadowLog.getLogs().isEmpty());

		// log() writes the file whether debuggable or not
		LogCat.clearLogFile();
		LogCat.log("Saved");
		LogCat.log("Failed", new IllegalStateException("boom"));
		String file = String.join("\n", LogCat.readLogFile());
		assertTrue(file, file.contains("Message: Saved\nStacktrace:\nNone"));
		assertTrue(file, file.contains("Message: Failed\nStacktrace:\njava.lang.IllegalStateException: boom"));
		assertEquals(Log.VERBOSE + " Failed", logged(LogCat.LOG_FILE).get(0));

		GlobalContext.getInstance().setDebuggable(true);
		LogCat.ilog("Tag", "oops", new IllegalStateException("bad"));
		assertTrue(logged("Tag").get(0).startsWith(Log.ERROR + " oops\njava.lang.IllegalStateException: bad"));
	}
}
