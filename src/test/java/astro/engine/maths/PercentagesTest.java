package astro.engine.maths;

import org.junit.Test;

import static org.junit.Assert.*;

public class PercentagesTest
{
	@Test
	public void floatAndDoubleSums()
	{
		assertEquals(90f, Percentages.discount(120f, 25f), 1e-4f);
		assertEquals(150f, Percentages.increase(120f, 25f), 1e-4f);
		assertEquals(30f, Percentages.percentOf(120f, 25f), 1e-4f);
		assertEquals(25f, Percentages.whatPercentOf(30f, 120f), 1e-4f);
		assertEquals(25f, Percentages.difference(80f, 100f), 1e-4f);
		assertEquals(25f, Percentages.ratio(4f, 1f), 1e-4f);
		assertEquals(0f, Percentages.difference(0f, 100f), 0f);
		
		// The double overloads keep double precision.
		assertEquals(90d, Percentages.discount(120d, 25d), 1e-12);
		assertEquals(150d, Percentages.increase(120d, 25d), 1e-12);
		assertEquals(30d, Percentages.percentOf(120d, 25d), 1e-12);
		assertEquals(25d, Percentages.whatPercentOf(30d, 120d), 1e-12);
		assertEquals(0d, Percentages.whatPercentOf(30d, 0d), 0d);
	}
}
