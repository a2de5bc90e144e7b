package astro.engine.utils.primitives;

import org.junit.Test;

import static org.junit.Assert.*;

public class NulleanTest
{
	@Test
	public void readsBooleansFromTextAndNumbers()
	{
		assertTrue(new Nullean("True").Value);
		assertFalse(new Nullean("yes").Value);
		assertFalse(new Nullean((String) null).Value);
		assertTrue(new Nullean(1).Value);
		assertFalse(new Nullean(2).Value);
		assertEquals(new Nullean(true), new Nullean("TRUE"));
		assertEquals("FALSE", new Nullean(0).toString());
	}
}
