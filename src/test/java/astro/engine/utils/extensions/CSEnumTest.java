package astro.engine.utils.extensions;

import astro.engine.components.enums.StringCase;

import org.junit.Test;

import static org.junit.Assert.*;

public class CSEnumTest
{
	@Test
	public void readsEnumsFromText()
	{
		assertEquals(StringCase.LOWER, CSEnum.getEnumFromString(StringCase.class, "lower", StringCase.NORMAL, StringCase.UPPER));
		assertEquals(StringCase.NORMAL, CSEnum.getEnumFromString(StringCase.class, "lower", StringCase.NORMAL, StringCase.NORMAL));
		assertEquals(StringCase.UPPER, CSEnum.getEnumFromString(StringCase.class, null, StringCase.UPPER, StringCase.LOWER));
		assertEquals(StringCase.NORMAL, CSEnum.get(StringCase.class, 2));
	}
}
