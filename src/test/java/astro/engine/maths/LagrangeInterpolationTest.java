package astro.engine.maths;

import org.apache.commons.math3.exception.NullArgumentException;
import org.junit.Test;

import static org.junit.Assert.*;

public class LagrangeInterpolationTest
{
	@Test
	public void interpolatesThroughThePointsUntilDisposed()
	{
		// y = x * x through three points, with 0 to 2 cached in quarter steps.
		LagrangeInterpolation curve = new LagrangeInterpolation(new double[] { 0, 1, 3 }, new double[] { 0, 1, 9 }, 0, 2, 0.25);
		assertEquals(2, curve.degree());
		assertEquals(2.25, curve.value(1.5), 1e-9);
		assertEquals(16, curve.value(4), 1e-9);
		assertEquals(6.25, new LagrangeInterpolation(new double[] { 0, 1, 3 }, new double[] { 0, 1, 9 }).value(2.5), 1e-9);
		assertTrue(LagrangeInterpolation.verifyInterpolationArray(new double[] { 0, 1 }, new double[] { 0, 1 }, false));
		assertFalse(LagrangeInterpolation.verifyInterpolationArray(new double[] { 0, 0 }, new double[] { 0, 1 }, false));
		
		curve.dispose();
		assertTrue(curve.isDisposed());
		assertNull(curve.getCoefficients());
		try
		{
			curve.value(1.5);
			fail();
		}
		catch (NullArgumentException e)
		{
		}
	}
}
