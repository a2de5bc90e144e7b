package astro.engine.utils.extensions;

import android.util.AttributeSet;
import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CSAttributeSetTest
{
	static AttributeSet attributes(String tag) throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(tag));
		parser.next();
		return Xml.asAttributeSet(parser);
	}

	@Test
	public void readsTypedValues() throws Exception
	{
		CSAttributeSet set = new CSAttributeSet(attributes("<Textbox color=\"#FFFF0000\" size=\" 12 \" alpha=\"0.5\" multiline=\"TRUE\" padding=\"12dip\"/>"));
		assertEquals(-65536, (int) set.getInt("color"));
		assertEquals(12, (int) set.getInt("size"));
		assertNull(set.getInt("padding"));
		assertNull(set.getInt("none"));
		assertEquals(0.5f, set.getFloat("alpha"), 0);
		assertTrue(set.getBool("multiline"));
		assertNull(set.getBool("none"));
		assertEquals("12dip", set.getString("padding"));
	}
}
