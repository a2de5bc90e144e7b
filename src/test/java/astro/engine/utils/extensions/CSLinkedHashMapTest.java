package astro.engine.utils.extensions;

import org.junit.Test;

import static org.junit.Assert.*;

public class CSLinkedHashMapTest
{
	@Test
	public void sizeCountsKeysHoldingNull()
	{
		CSLinkedHashMap<String, String> map = new CSLinkedHashMap<String, String>();
		map.put("a", null);
		map.put("a", null);
		map.put("a", "x");
		map.put("b", "y");
		assertEquals(2, map.size());
		map.put("b", null);
		map.remove("b");
		assertEquals(1, map.size());
		map.remove("missing");
		assertEquals(1, map.size());
		assertFalse(map.isEmpty());
	}
}
