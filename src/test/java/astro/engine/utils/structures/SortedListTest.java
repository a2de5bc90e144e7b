package astro.engine.utils.structures;

import java.util.Comparator;

import org.junit.Test;

import static org.junit.Assert.*;

public class SortedListTest
{
	@Test
	public void keepsAscendingOrderWithTiesInArrivalOrder()
	{
		SortedList<String> byLength = new SortedList<String>(new Comparator<String>()
		{
			public int compare(String a, String b) { return a.length() - b.length(); }
		});
		assertNull(byLength.getFirst());
		for (String word : new String[] { "ccc", "a", "bb", "dd", "e" })
			byLength.add(word);
		assertEquals("a", byLength.getFirst());
		assertEquals("ccc", byLength.getLast());
		assertTrue(byLength.remove("a"));
		assertEquals("e", byLength.getFirst());
		byLength.remove("e");
		assertEquals("bb", byLength.getFirst());

		SortedList<Integer> natural = new SortedList<Integer>(new Integer[] { 5, -1, 3 });
		assertEquals(-1, (int) natural.getFirst());
		assertEquals(5, (int) natural.getLast());
		assertTrue(natural.contains(3));
	}
}
