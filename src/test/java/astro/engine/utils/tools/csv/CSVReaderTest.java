package astro.engine.utils.tools.csv;

import android.content.Context;

import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.handlers.exceptions.ReaderException;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CSVReaderTest
{
	@Test
	public void readsRowsByColumnName() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		FileManager.write(context, "scores.csv", "name,score,note\nAnn,10,\"likes \"\"x\"\", y\"\nBob,7,\n", FileMode.OVERWRITE);
		CSVReader reader = new CSVReader(context, "scores.csv", true, 0);
		Map<String, String> row = reader.readRow();
		assertEquals("Ann", row.get("name"));
		assertEquals("likes \"x\", y", row.get("note"));
		row = reader.readRow();
		assertEquals("7", row.get("score"));
		assertEquals("", row.get("note"));
		assertNull(reader.readRow());
		reader.close();
		assertTrue(reader.isDisposed());

		CSVReader unnamed = new CSVReader(context, "scores.csv", false, 3);
		assertEquals("score", unnamed.readRow().get("1"));
		unnamed.close();
		CSVReader narrow = new CSVReader(context, "scores.csv", false, 2);
		try
		{
			narrow.readRow();
			fail();
		}
		catch (ReaderException ex) { }
	}
}
