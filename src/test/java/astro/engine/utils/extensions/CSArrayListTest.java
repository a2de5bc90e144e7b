package astro.engine.utils.extensions;

import org.junit.Test;

import static org.junit.Assert.*;

public class CSArrayListTest
{
	@Test
	public void toArrayTypesByTheSharedClass()
	{
		CSArrayList<Number> list = new CSArrayList<Number>(new Number[] { 1, 2.5, 3L });
		Number[] numbers = list.toArray();
		assertEquals(Number.class, numbers.getClass().getComponentType());
		assertArrayEquals(new Number[] { 1, 2.5, 3L }, numbers);
		CSArrayList<String> words = new CSArrayList<String>(new String[] { "a", "b" });
		String[] strings = words.toArray();
		assertEquals("b", strings[1]);
		assertEquals(0, new CSArrayList<Object>().toArray().length);
	}
}
