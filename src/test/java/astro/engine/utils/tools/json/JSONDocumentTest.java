package astro.engine.utils.tools.json;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class JSONDocumentTest
{
	@Test
	public void readsTagsListsAndInnerDocuments()
	{
		JSONDocument document = new JSONDocument("{\"game\":{\"name\":\"Astro\",\"players\":2,\"online\":true},"
				+ "\"scores\":[{\"name\":\"Ann\",\"score\":\"10\"},{\"name\":\"Bob\",\"score\":7}]}");
		JSONDocument game = document.getDocument("game");
		assertEquals("Astro", game.getTagString("name"));
		assertEquals(2, game.getTagInt("players"));
		assertTrue(game.getTagBoolean("online"));
		assertEquals("7", document.getTagList("scores", "name", "score").get(1).get("score"));
		assertEquals(Arrays.asList("Ann", "Bob"), JSONParseHelper.getValues(document.getJSONArray("scores"), "name"));
		assertEquals(0, JSONParseHelper.getValues(document.getJSONArray("scores"), "rank").size());
		try
		{
			document.getTagList("scores", "rank");
			fail();
		}
		catch (RuntimeException ex) { }
		try
		{
			new JSONDocument("not json");
			fail();
		}
		catch (RuntimeException ex) { }
	}
}
