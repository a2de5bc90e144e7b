package astro.engine.utils.tools.html;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HtmlDocumentTest
{
	@Test
	public void scrapesElementsTextAndAttributes()
	{
		HtmlDocument page = new HtmlDocument("<!DOCTYPE html>\n<html><body><p>Caf&eacute; Jo&#39;s</p>"
				+ "<a href=\"/a?x=1&y=2\">One</a><div><a href=\"/b\">Two</a></div></body></html>");
		List<HtmlElement> links = page.getElements(HtmlElementName.A);
		assertEquals(2, links.size());
		assertEquals("/a?x=1&y=2", links.get(0).attributes.get("href"));
		assertEquals("Two", links.get(1).text);
		assertEquals("Caf\u00e9 Jo's", page.getElements(HtmlElementName.P).get(0).text);
		assertTrue(page.getElements(HtmlElementName.IMG).isEmpty());
	}
}
