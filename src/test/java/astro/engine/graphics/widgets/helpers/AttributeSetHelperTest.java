package astro.engine.graphics.widgets.helpers;

import android.util.AttributeSet;
import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AttributeSetHelperTest
{
	@Test
	public void findsAttributesIgnoringCase() throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<Textbox Multiline=\"true\" layout_width=\"120\" textSize=\"14.5\" padding=\"12.7dip\"/>"));
		parser.next();
		AttributeSet attrs = Xml.asAttributeSet(parser);
		assertTrue(AttributeSetHelper.getBoolValue(attrs, "multiline"));
		assertEquals(120, AttributeSetHelper.getIntValue(attrs, "LAYOUT_WIDTH"));
		assertEquals(14.5f, AttributeSetHelper.getFloatValue(attrs, "textsize"), 0);
		assertEquals(12, AttributeSetHelper.getDipValue(attrs, "padding"));
		assertEquals(3, AttributeSetHelper.indexOf(attrs, "Padding"));
		assertFalse(AttributeSetHelper.contains(attrs, "hint"));
		assertEquals(0, AttributeSetHelper.getDipValue(attrs, "hint"));
		assertNull(AttributeSetHelper.getStringValue(null, "hint"));
	}
}
