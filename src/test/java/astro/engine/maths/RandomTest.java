package astro.engine.maths;

import org.junit.Test;

import static org.junit.Assert.*;

public class RandomTest
{
	@Test
	public void valuesStayInTheirRanges()
	{
		Random random = Random.getInstance();
		boolean[] seen = new boolean[5];
		for (int i = 0; i < 500; i++)
		{
			int value = random.getInt(3, 8);
			assertTrue(value >= 3 && value < 8);
			seen[value - 3] = true;
			float f = random.getFloat(2f, 6f);
			assertTrue(f >= 2f && f < 6f);
			int super1 = SuperRandom.getInt(10, 20);
			assertTrue(super1 >= 10 && super1 < 20);
			assertNotEquals(astro.engine.components.enums.Direction.NEUTRAL, random.getDirection(false));
		}
		assertArrayEquals(new boolean[] { true, true, true, true, true }, seen);
		
		// Every digit turns up in a long number string.
		String digits = random.getRandomNumberString(400);
		assertEquals(400, digits.length());
		for (char digit = '0'; digit <= '9'; digit++)
		{
			assertTrue("digit " + digit, digits.indexOf(digit) >= 0);
		}
		assertEquals("", random.getRandomNumberString(0));
	}
}
