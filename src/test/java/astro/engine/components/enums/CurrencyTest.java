package astro.engine.components.enums;

import org.junit.Test;

import static org.junit.Assert.*;

public class CurrencyTest
{
	@Test
	public void symbolsAreTheCurrencySigns()
	{
		assertEquals("\u00a3", Currency.GBP.symbol());
		assertEquals("$", Currency.USD.symbol());
	}
}
