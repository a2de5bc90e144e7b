package astro.engine.files;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest
{
	@Test
	public void writesAppendsReadsAndDeletesPrivateFiles()
	{
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(FileManager.exists(context, "log.txt"));
		assertNull(FileManager.readToEnd(context, "log.txt"));
		assertNull(FileManager.read(context, "log.txt"));
		FileManager.write(context, "log.txt", "one\n", FileMode.OVERWRITE);
		FileManager.append(context, "log.txt", "two\n");
		assertEquals(Arrays.asList("one", "two"), FileManager.read(context, "log.txt"));
		assertEquals("one\ntwo\n", FileManager.readToEnd(context, "log.txt"));

		FileReader reader = new FileReader(context, "log.txt");
		assertEquals('o', reader.readChar());
		assertEquals("ne", reader.readLine());
		assertEquals("two", reader.readLine());
		assertNull(reader.readLine());
		reader.dispose();
		assertTrue(reader.isDisposed());

		assertTrue(FileManager.clear(context, "log.txt"));
		assertEquals("", FileManager.readToEnd(context, "log.txt"));
		assertTrue(FileManager.delete(context, "log.txt"));
		assertFalse(FileManager.exists(context, "log.txt"));
		assertFalse(FileManager.clear(context, "log.txt"));
		assertTrue(FileManager.delete(context, "log.txt"));
		try
		{
			new FileReader(context, "log.txt");
			fail();
		}
		catch (RuntimeException ex) { }
	}

	@Test
	public void readsAssetsUnlessAPrivateFileHidesThem()
	{
		Context context = RuntimeEnvironment.getApplication();
		String asset = "filetest_levels.xml";
		assertTrue(FileAssetManager.exists(context, asset));
		assertFalse(FileAssetManager.exists(context, "missing.xml"));
		assertNull(FileAssetManager.readToEnd(context, "missing.xml"));
		assertEquals("  <level id=\"1\">", FileAssetManager.read(context, asset).get(1));
		assertEquals(FileAssetManager.read(context, asset).size(), FileAssetManager.readToEnd(context, asset).split("\n").length);
		assertEquals("Moon", FileFactory.readXmlDocument(context, asset).getNode("name").getText());

		FileManager.writeXml(context, asset, "<levels><level><name>Mars</name></level></levels>", FileMode.OVERWRITE);
		assertEquals("Mars", FileFactory.readXmlDocument(context, asset).getNode("name").getText());
		assertEquals("Moon", FileAssetManager.readXmlDocument(context, asset).getNode("name").getText());
		assertTrue(FileFactory.readToEnd(context, asset).contains("Mars"));
		assertNull(FileFactory.readXmlDocument(context, "missing.xml"));
	}
}
