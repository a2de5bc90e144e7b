package astro.engine.maths;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class MathsHelperTest
{
	private static IProbable event(final float probability)
	{
		return new IProbable() { @Override public float getProbability() { return probability; } };
	}
	
	@Test
	public void helpersClampWrapPickAndConvert()
	{
		assertEquals(255, MathsHelper.clamp(300, 0, 255));
		assertEquals(0.5f, MathsHelper.clamp(0.5f, 0f, 1f), 0f);
		assertEquals(0, MathsHelper.wrap(5, 0, 4));
		assertEquals(4, MathsHelper.wrap(-1, 0, 4));
		assertEquals(0, MathsHelper.hash("anything", 0));
		
		IProbable never = event(0f), always = event(1f);
		for (int i = 0; i < 50; i++)
		{
			assertSame(always, MathsHelper.getRandomEvent(Arrays.asList(never, always)));
		}
		assertNull(MathsHelper.getRandomEvent(Arrays.asList(never)));
		
		AngleHelper angles = AngleHelper.getInstance();
		assertEquals(270f, angles.constrainAngle(-90f), 0f);
		assertEquals(90f, angles.constrainAngle(450f), 0f);
		assertEquals(1f, angles.sin(90f), 1e-6f);
		assertEquals(-1f, angles.cos(180f), 1e-6f);
		
		assertEquals(3f, ElectronicsHelper.current(4f, 12f), 0f);
	}
}
