package astro.engine.utils.structures;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

// The list logs through Android when an iterator removes
@RunWith(RobolectricTestRunner.class)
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

		// an element stored at another index is refused; one removed by an iterator leaves the set as well
		assertNull(set.set(0, "b"));
		assertEquals(Arrays.asList("y", "b"), set.asList());
		Iterator<String> walk = set.iterator();
		walk.next();
		walk.remove();
		assertFalse(set.contains("y"));
		assertTrue(set.add("y"));
		assertEquals(Arrays.asList("b", "y"), set.asList());
	}
}
