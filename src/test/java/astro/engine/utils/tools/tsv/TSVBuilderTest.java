package astro.engine.utils.tools.tsv;

import android.content.Context;

import astro.engine.handlers.exceptions.BuilderException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TSVBuilderTest
{
	@Test
	public void savesAndReadsBackTable() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		TSVBuilder builder = new TSVBuilder(new String[] { "name", "score" });
		builder.addRow(new String[] { "Ann\tMarie", "10" });
		HashMap<String, String> bob = new HashMap<String, String>();
		bob.put("score", "7");
		bob.put("name", "Bob");
		builder.addRow(bob);
		builder.addHeader("level");
		builder.setRowItem(1, "level", "3");
		try
		{
			builder.addRow(new String[] { "Cy", "1" });
			fail();
		}
		catch (BuilderException ex) { }
		builder.saveToFile(context, "scores.tsv");

		TSVBuilder saved = new TSVBuilder(context, "scores.tsv");
		assertEquals("Ann Marie", saved.getRowItem(0, "name"));
		assertEquals("", saved.getRowItem(0, "level"));
		assertEquals(Arrays.asList("10", "7"), saved.getColumn("score"));
		assertEquals("3", saved.getRow(1).get("level"));

		TSVReader reader = new TSVReader(context, "scores.tsv", true, 0);
		Map<String, String> row = reader.readRow();
		assertEquals("10", row.get("score"));
		assertEquals("Bob", reader.readRow().get("name"));
		assertNull(reader.readRow());
		reader.close();
	}

	@Test
	public void leavesHeadersOutWhenDisabled() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		TSVBuilder builder = new TSVBuilder();
		builder.enableHeaders(false);
		builder.addRow(new String[] { "a", "b" });
		builder.addRow(new String[] { "c", "d" });
		builder.saveToFile(context, "plain.tsv");
		try
		{
			builder.addRow(new HashMap<String, String>());
			fail();
		}
		catch (BuilderException ex) { }

		TSVReader reader = new TSVReader(context, "plain.tsv", false, 2);
		assertEquals("a", reader.readRow().get("0"));
		assertEquals("d", reader.readRow().get("1"));
		assertNull(reader.readRow());
	}
}
