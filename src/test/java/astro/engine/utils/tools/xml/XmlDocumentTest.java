package astro.engine.utils.tools.xml;

import android.content.Context;

import astro.engine.files.FileManager;
import astro.engine.files.FileMode;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class XmlDocumentTest
{
	@Test
	public void writesAndReadsBackNodes()
	{
		Context context = RuntimeEnvironment.getApplication();
		XmlFormatter entry = new XmlFormatter("entry");
		entry.addNode("name", "Tom & Jerry");
		entry.addNode("note", "write &lt; for <");
		entry.addNode("score", 42);
		XmlFormatter scores = new XmlFormatter("scores", entry);
		scores.addContent(new XmlFormatter("entry", XmlFormatter.format("name", "Bob")).toString(), false);
		FileManager.writeXml(context, "scores.xml", scores.toString(), FileMode.OVERWRITE);

		XmlDocument document = FileManager.readXmlDocument(context, "scores.xml");
		List<XmlNode> entries = document.getNodes("ENTRY");
		assertEquals(2, entries.size());
		assertEquals("Tom & Jerry", entries.get(0).getNode("name").getText());
		assertEquals("write &lt; for <", entries.get(0).getNode("note").getText());
		assertEquals(42, entries.get(0).getNode("score").getInt());
		assertEquals("Bob", entries.get(1).getNode("name").getText());
		assertNull(entries.get(1).getNode("score"));

		FileManager.write(context, "level.xml", "<levels>\n  <level id=\"3\" locked=\"true\">\n    <name>Moon</name>\n  </level>\n</levels>\n", FileMode.OVERWRITE);
		XmlNode level = FileManager.readXmlDocument(context, "level.xml").getNode("level");
		assertEquals("3", level.getAttributes().get("id"));
		assertEquals("Moon", level.getNode("name").getText());
		try
		{
			new XmlDocument("<a><b></a>").getNodes("a");
			fail();
		}
		catch (RuntimeException ex) { }
	}
}
