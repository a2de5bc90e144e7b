package astro.engine.geometry;

import org.junit.Test;

import astro.engine.geometry.vectors.Vector2d;

import static org.junit.Assert.*;

public class TriangulationTest
{
	@Test
	public void clipsEarsInEitherWinding()
	{
		// A clockwise arrow head: its notch (2, 1) may not be clipped first.
		Vector2d[] arrow = { new Vector2d(0, 0), new Vector2d(2, 1), new Vector2d(4, 0), new Vector2d(2, 4) };
		Vector2d[][] triangles = new Triangulation(arrow).getTriangles();
		assertEquals(2, triangles.length);
		for (Vector2d[] triangle : triangles)
		{
			assertTrue(java.util.Arrays.asList(triangle).contains(arrow[1]));
			assertTrue(java.util.Arrays.asList(triangle).contains(arrow[3]));
		}
		
		Vector2d[] reversed = { arrow[3], arrow[2], arrow[1], arrow[0] };
		assertEquals(2, new Triangulation(reversed).getTriangles().length);
		assertEquals(1, new Triangulation(new Vector2d[] { arrow[0], arrow[2], arrow[3] }).getTriangles().length);
	}
}
