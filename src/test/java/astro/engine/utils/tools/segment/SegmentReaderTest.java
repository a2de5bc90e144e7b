package astro.engine.utils.tools.segment;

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
public class SegmentReaderTest
{
	@Test
	public void cutsFixedWidthRows() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		FileManager.write(context, "table.txt", "NAME  LV\nAnn   07\nTooLong 1\n", FileMode.OVERWRITE);
		SegmentReader reader = new SegmentReader(context, "table.txt", new int[] { 6, 2 }, true, 0);
		Map<String, String> row = reader.readRow();
		assertEquals("Ann   ", row.get("NAME  "));
		assertEquals("07", row.get("LV"));
		try
		{
			reader.readRow();
			fail();
		}
		catch (ReaderException ex) { }
		assertNull(reader.readRow());

		SegmentReader unnamed = new SegmentReader(context, "table.txt", new int[] { 4, 4 }, false, 2);
		assertEquals("  LV", unnamed.readRow().get("1"));
		try
		{
			new SegmentReader(context, "table.txt", new int[] { 4 }, true, 0);
			fail();
		}
		catch (ReaderException ex) { }
	}
}
