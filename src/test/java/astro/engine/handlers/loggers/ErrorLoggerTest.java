package astro.engine.handlers.loggers;

import astro.engine.components.context.GlobalContext;
import astro.engine.testing.LocalServer;
import astro.engine.web.WebManagerTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorLoggerTest
{
	@Test
	public void printsTheReportOnTheDeviceWhenAsked() throws Exception
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		StackTraceElement[] trace = { new StackTraceElement("a.B", "run", "B.java", 3), new StackTraceElement("a.C", "go", "C.java", 9) };
		assertEquals("a.B - B.java - run (Line: 3) \na.C - C.java - go (Line: 9) \n", ErrorLogger.stackTraceToString(trace));
		// the report's upload is held here, on the error log's host
		try (LocalServer errors = WebManagerTest.serve(80, false, r -> "OK"))
		{
			ShadowLog.clear();
			ErrorLogger.log("IOException", "disk full", trace, false);
			assertTrue(ErrorLogger.hasLogged());
			assertTrue(ShadowLog.getLogs().isEmpty());

			ErrorLogger.log(new IllegalStateException("broken"), true);
		}
		List<ShadowLog.LogItem> lines = ShadowLog.getLogs();
		assertEquals(3, lines.size());
		assertTrue(lines.get(0).tag.startsWith("ErrorLog - ("));
		assertEquals(lines.get(0).tag, lines.get(2).tag);
		assertEquals("IllegalStateException", lines.get(0).msg);
		assertEquals("Message: broken", lines.get(1).msg);
		assertTrue(lines.get(2).msg.startsWith(getClass().getName() + " - ErrorLoggerTest.java - printsTheReportOnTheDeviceWhenAsked (Line: "));
	}
}
