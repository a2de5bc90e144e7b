package astro.engine.utils.structures;

import org.junit.Test;

import static org.junit.Assert.*;

public class MultiListTest
{
	@Test
	public void addsRecordsAndPairsToRecords()
	{
		MultiList list = new MultiList();
		list.add("name", "Ann", "score", 10);
		list.add(new Object[] { "name", "score" }, new Object[] { "Bob", 7 });
		list.add(0, "rank", 1);
		list.add(1, new Object[] { "rank" }, new Object[] { 2 });
		assertEquals(2, list.size());
		assertEquals(1, list.get(0).get("rank"));
		assertEquals("Ann", list.get(0).get("name"));
		assertEquals(7, list.get(1).get("score"));
		assertEquals(3, list.get(1).size());
		try
		{
			list.add(2, "rank", 3);
			fail();
		}
		catch (IndexOutOfBoundsException ex) { }
	}
}
