package astro.engine.utils.sorting;

import astro.engine.utils.IConvert;

import org.junit.Test;

import static org.junit.Assert.*;

public class BucketSortTest
{
	static class Score implements IConvert
	{
		final int value;
		final String name;
		Score(int value, String name) { this.value = value; this.name = name; }
		public int toInt() { return value; }
		public String toString() { return name; }
	}

	@Test
	public void sortsKeepingEqualKeys()
	{
		Score[] sorted = BucketSort.sort(new Score[] { new Score(3, "a"), new Score(-2, "b"), new Score(3, "c"), new Score(0, "d") });
		assertEquals("[b, d, a, c]", java.util.Arrays.toString(sorted));
		assertNull(BucketSort.sort(new String[] { "x" }));
	}
}
