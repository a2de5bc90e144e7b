package astro.engine.utils.strings;

import org.junit.Test;

import static org.junit.Assert.*;

public class DefaultStringsTest
{
	@Test
	public void buildsLabels()
	{
		assertEquals("\u00a92014 Astro Studios", DefaultStrings.copyright(2014, "Astro Studios"));
		assertEquals("v1.2.30", DefaultStrings.version(1, 2, 30));
		assertEquals(DefaultStrings.ONE_PLAYER, DefaultStrings.xPlayers(0));
		assertEquals("3 Players", DefaultStrings.xPlayers(3));
	}
}
