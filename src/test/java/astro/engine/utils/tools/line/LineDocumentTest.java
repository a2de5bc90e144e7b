package astro.engine.utils.tools.line;

import android.content.Context;

import astro.engine.files.FileManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LineDocumentTest
{
	@Test
	public void writesAndReadsBackNodes()
	{
		Context context = RuntimeEnvironment.getApplication();
		LineNode ann = new LineNode();
		ann.add("name", "Ann");
		ann.add("score", "10");
		ann.add("note", "");
		LineNode bob = ann.clone();
		bob.add("name", "Bob");
		bob.add("score", "7");
		bob.add("note", "first win");
		LineDocument.write(context, Arrays.asList(ann, bob), "save.txt");

		LineDocument document = FileManager.readLineDocument(context, "save.txt");
		assertTrue(document.hasContent());
		List<LineNode> nodes = document.getNodes();
		assertEquals(2, nodes.size());
		assertEquals("Ann", nodes.get(0).getText("name"));
		assertEquals("", nodes.get(0).getText("note"));
		assertEquals(7, nodes.get(1).getInt("score"));
		assertEquals("first win", nodes.get(1).getText("note"));
		assertEquals(-1, nodes.get(1).getInt("missing"));

		LineNode odd = new LineNode();
		odd.add("name", "Cy");
		try
		{
			new LineFormatter(Arrays.asList(ann, odd));
			fail();
		}
		catch (RuntimeException ex) { }
	}
}
