package astro.engine.handlers.loggers;

import android.util.Log;

import astro.engine.components.context.GlobalContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConsoleTest
{
	@Test
	public void writesReadsAndLogsUnderTheTagsClassName()
	{
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		try
		{
			System.setOut(new PrintStream(written, true));
			System.setIn(new ByteArrayInputStream("first line\nsecond\n".getBytes()));
			Console.write(42);
			assertEquals("first line", Console.read());
			assertEquals("second", Console.read());
		}
		finally
		{
			System.setOut(out);
			System.setIn(in);
		}
		assertEquals("42" + System.lineSeparator(), written.toString());

		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		ShadowLog.clear();
		Console.log(this, "hello");
		Console.log("any", "there", new RuntimeException("x"));
		assertEquals("hello", ShadowLog.getLogsForTag("ConsoleTest").get(0).msg);
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("String").get(0).type);
		GlobalContext.getInstance().setDebuggable(false);
		Console.log(this, "quiet");
		assertEquals(1, ShadowLog.getLogsForTag("ConsoleTest").size());
	}
}
