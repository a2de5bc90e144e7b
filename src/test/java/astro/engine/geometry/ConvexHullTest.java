package astro.engine.geometry;

import org.junit.Test;

import astro.engine.geometry.vectors.Vector2d;

import static org.junit.Assert.*;

public class ConvexHullTest
{
	@Test
	public void dropsInnerAndInlinePoints()
	{
		Vector2d[] points = { new Vector2d(2, 2), new Vector2d(0, 0), new Vector2d(2, 0), new Vector2d(4, 0),
			new Vector2d(4, 4), new Vector2d(1, 3), new Vector2d(0, 4) };
		Vector2d[] hull = new ConvexHull(points).getVertices();
		
		// Anticlockwise from the lowest-leftmost point, each point kept once.
		assertArrayEquals(new Vector2d[] { new Vector2d(0, 0), new Vector2d(4, 0), new Vector2d(4, 4), new Vector2d(0, 4) }, hull);
		assertSame(points[1], hull[0]);
		assertEquals(1, new ConvexHull(new Vector2d[] { new Vector2d(1, 1) }).getVertices().length);
	}
}
