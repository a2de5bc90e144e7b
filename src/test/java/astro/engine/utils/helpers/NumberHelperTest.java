package astro.engine.utils.helpers;

import org.junit.Test;

import static org.junit.Assert.*;

public class NumberHelperTest
{
	@Test
	public void keepsOnlyTheNumber()
	{
		assertEquals("-123", NumberHelper.clean("-12a3"));
		assertEquals("12", NumberHelper.clean("1-2"));
		assertEquals("", NumberHelper.clean(""));
		assertEquals("-3", NumberHelper.cleanStopAtDecimal("-3.75"));
		assertEquals("1", NumberHelper.cleanStopAtDecimal("a1.5"));
		assertEquals("1.23", NumberHelper.cleanWithDecimal("1.2.3px"));
	}
}
