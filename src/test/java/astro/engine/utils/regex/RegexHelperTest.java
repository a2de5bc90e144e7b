package astro.engine.utils.regex;

import astro.engine.utils.RegularExpressions;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class RegexHelperTest
{
	@Test
	public void matchesEmailsAndReadsGroups()
	{
		assertTrue(RegexHelper.matches("mail me@host.com now", RegularExpressions.EMAIL, true));
		assertFalse(RegexHelper.matches("me@hostcom", RegularExpressions.EMAIL, true));
		assertFalse(RegexHelper.matches("12a", RegularExpressions.NUMBER, true));

		Regex first = RegexHelper.get("bab", "a*", false);
		assertEquals("a", first.getGroup(0).getValue());
		assertEquals(1, first.getGroup(0).getStartIndex());
		assertEquals("", RegexHelper.get("bab", "a*", true).getGroup(0).getValue());
		assertNull(RegexHelper.get("bbb", "a*", false));

		List<Regex> all = RegexHelper.getAll("x=1, Y=22", "([a-z])=(\\d+)", false, false);
		assertEquals(2, all.size());
		assertEquals(3, all.get(1).getGroupCount());
		assertEquals("22", all.get(1).getGroup(2).getValue());
		assertEquals(9, all.get(1).getGroup(2).getEndIndex());
		assertNull(all.get(1).getGroup(3));
		assertEquals(1, RegexHelper.getAll("x=1, Y=22", "([a-z])=(\\d+)", false).size());
		assertNull(RegexHelper.getAll("a", "(", true));
		assertEquals("\\$1", RegexHelper.escape("$1"));
	}
}
