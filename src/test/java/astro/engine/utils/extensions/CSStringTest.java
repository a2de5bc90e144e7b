package astro.engine.utils.extensions;

import astro.engine.components.Out;

import org.junit.Test;

import static org.junit.Assert.*;

public class CSStringTest
{
	@Test
	public void formatsSplitsAndNames()
	{
		// One pass: quotes, % and $ stay, a value holding a token is not filled again, a token
		// without an argument stays.
		assertEquals("it's 50% of $3 a{0} {3}", CSString.format("it's {0}% of {1} {2} {3}", 50, "$3", "a{0}"));
		// Quoted values keep their quotes: the given SQL stays valid for a name with an apostrophe.
		assertEquals("SELECT * FROM T WHERE N = 'Bob''s'", CSString.sqlFormat("SELECT * FROM {0} WHERE N = '{1}'", "T", "Bob's"));
		assertArrayEquals(new String[] { "a", "", "" }, CSString.split("a\t\t", "\t"));
		assertArrayEquals(new String[] { "ab", "cde" }, CSString.split("abcde", new int[] { 2, 3 }));
		assertNull(CSString.split("abcd", new int[] { 2, 3 }));
		assertEquals("1st 12th 23rd 111th 102nd", CSString.toOrdinalName("1") + " " + CSString.toOrdinalName("12") + " "
				+ CSString.toOrdinalName("23") + " " + CSString.toOrdinalName("111") + " " + CSString.toOrdinalName("102"));
		Out<Integer> out = new Out<Integer>();
		assertFalse(CSString.isInteger("12a", out));
		assertEquals(0, (int) out.getValue());
		assertTrue(CSString.isInteger("-7", out));
		assertEquals(-7, (int) out.getValue());
	}
}
