package astro.engine.utils.structures;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

public class ListSetTest
{
	@Test
	public void keepsOrderAndEachElementOnce()
	{
		ListSet<String> set = new ListSet<String>(Arrays.asList("x", "y", "z", "x"));
		assertFalse(set.add("y"));
		assertTrue(set.addAll(2, Arrays.asList("a", "b", "a")));
		assertEquals(Arrays.asList("x", "y", "a", "b", "z"), set.asList());
		assertEquals("x", set.set(0, "q"));
		assertTrue(set.contains("q"));
		assertFalse(set.contains("x"));
		assertTrue(set.remove("a"));
		assertFalse(set.remove("a"));
		assertEquals("q", set.removeFirst());
		assertTrue(set.removeAll(Arrays.asList("z")));
		assertFalse(set.contains("z"));
		assertArrayEquals(new String[] { "y", "b" }, set.toArray());
		assertEquals(2, set.stream().count());
	}
}
