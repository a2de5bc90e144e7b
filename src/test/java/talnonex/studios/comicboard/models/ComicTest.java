package talnonex.studios.comicboard.models;

import astro.engine.utils.tools.xml.XmlDocument;
import astro.engine.utils.tools.xml.XmlNode;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ComicTest
{
	@Test
	public void buildsComicsAndRegistersWebComicsByCode()
	{
		XmlDocument feed = new XmlDocument("<feed><webcomic><code>sky</code><name>Sky Tales</name><author>Ann</author>"
				+ "<site>http://sky.example</site></webcomic>"
				+ "<comic><id>353</id><title>Flight</title><alt>Up &amp; away</alt><img>http://sky.example/353.png</img>"
				+ "<url>http://sky.example/353</url></comic><comic><id>354</id><title>Landing</title><alt></alt><img>i</img><url>u</url></comic></feed>");
		WebComic web = new WebComic(feed.getNode("webcomic"));
		assertSame(web, WebComic.getWebComic("sky"));
		assertNull(WebComic.getWebComic("none"));
		assertEquals("Sky Tales", web.getName());

		List<XmlNode> nodes = feed.getNodes("comic");
		Comic comic = new Comic(nodes.get(0), WebComic.getWebComic("sky"));
		assertEquals(353, comic.getId());
		assertEquals("Flight", comic.getTitle());
		assertTrue(comic.hasAltText());
		assertEquals("Up & away", comic.getAltText());
		assertEquals("http://sky.example/353.png", comic.getImageUrl());
		assertEquals("http://sky.example/353", comic.getLink());
		assertEquals("Ann", comic.getWebComic().getAuthor());
		assertFalse(new Comic(nodes.get(1), web).hasAltText());

		WebComic newer = new WebComic(feed.getNode("webcomic"));
		assertSame(newer, WebComic.getWebComic("sky"));
	}
}
