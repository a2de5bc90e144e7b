package astro.engine.geometry.shapes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.Circumcircle;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.shapes.DrawablePolygon;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PolygonTest
{
	private static Vector2d[] lShape()
	{
		return new Vector2d[] { new Vector2d(0, 0), new Vector2d(4, 0), new Vector2d(4, 2),
			new Vector2d(2, 2), new Vector2d(2, 4), new Vector2d(0, 4) };
	}
	
	private static float area(Vector2d[] t)
	{
		return Math.abs((t[1].X - t[0].X) * (t[2].Y - t[0].Y) - (t[1].Y - t[0].Y) * (t[2].X - t[0].X)) * 0.5f;
	}
	
	@Test
	public void measuresHullsAndSplitsAPolygon()
	{
		Polygon polygon = new Polygon(lShape(), DrawableType.NON_DRAWABLE);
		assertEquals(12f, polygon.area(), 1e-5f);
		assertEquals(16f, polygon.perimeter(), 1e-5f);
		assertEquals(new Vector2d(2, 2), polygon.getPosition());
		
		// The notch corner (2, 2) is not on the hull.
		Vector2d[] hull = polygon.getConvexHull().getVertices();
		assertEquals(new HashSet<>(Arrays.asList(new Vector2d(0, 0), new Vector2d(4, 0), new Vector2d(4, 2),
			new Vector2d(2, 4), new Vector2d(0, 4))), new HashSet<>(Arrays.asList(hull)));
		
		// Four triangles that cover the L exactly.
		Vector2d[][] triangles = polygon.getTriangulation().getTriangles();
		assertEquals(4, triangles.length);
		float total = 0f;
		for (Vector2d[] triangle : triangles)
		{
			total += area(triangle);
		}
		assertEquals(12f, total, 1e-5f);
		
		// Moving the polygon moves its outline.
		polygon.setPosition(12, 2);
		assertEquals(new Vector2d(10, 0), polygon.getVertices()[0]);
		assertEquals(new Vector2d(10, 0), polygon.getConvexHull().getVertices()[0]);
		
		Box box = new Box(new Vector2d(10, 10), 4, 2, DrawableType.NON_DRAWABLE);
		assertEquals(8f, box.area(), 0f);
		assertEquals(12f, box.perimeter(), 0f);
		assertTrue(box.contains(11.9f, 10.9f));
		assertFalse(box.contains(12.1f, 10f));
		
		Circle circle = new Circle(Vector2d.zeros(), 2, DrawableType.NON_DRAWABLE);
		assertEquals(4f * (float)Math.PI, circle.area(), 1e-5f);
		Arc arc = new Arc(Vector2d.zeros(), 2, 0, 90, DrawableType.NON_DRAWABLE);
		assertEquals((float)Math.PI, arc.area(), 1e-5f);
		assertEquals((float)Math.PI, arc.circumference(), 1e-5f);
	}
	
	@Test
	public void circumcircleSizesTheBody()
	{
		Vector2d[] square = { new Vector2d(0, 0), new Vector2d(6, 0), new Vector2d(6, 8), new Vector2d(0, 8) };
		Circumcircle circle = Circumcircle.create(square);
		assertEquals(new Vector2d(3, 4), circle.getPosition());
		assertEquals(5f, circle.getRadius(), 1e-5f);
		assertTrue(circle.asBoundingCircle().contains(5.9f, 7.9f));
		assertNull(Circumcircle.create(new Vector2d[] { new Vector2d(1, 1) }));
		assertNull(Circumcircle.create(new Vector2d[] { new Vector2d(1, 1), new Vector2d(1, 1) }).asGeometricCircle());
		
		Quad quad = new Quad(square[0], square[1], square[2], square[3], DrawableType.NON_DRAWABLE);
		assertEquals(10f, quad.getWidth(), 1e-5f);
		assertEquals(10f, quad.getHeight(), 1e-5f);
	}
	
	@Test
	public void circumcircleHoldsEveryPoint()
	{
		Vector2d[] triangle = { new Vector2d(100, 100), new Vector2d(104, 100), new Vector2d(102, 112) };
		Circumcircle circle = Circumcircle.create(triangle);
		for (Vector2d point : triangle)
		{
			assertTrue(circle.getPosition().magnitude(point) <= circle.getRadius());
		}
		// The polygon is sized by the circle, so a tap inside its tip hits.
		assertTrue(new DrawablePolygon(triangle).contains(102, 110));
	}
	
	@Test
	public void clonesMoveOnTheirOwn()
	{
		Polygon polygon = new Polygon(lShape(), DrawableType.NON_DRAWABLE);
		polygon.clone().setPosition(100, 100);
		assertEquals(new Vector2d(0, 0), polygon.getVertices()[0]);
		
		Quad quad = new Quad(new Vector2d(0, 0), new Vector2d(2, 0), new Vector2d(2, 2), new Vector2d(0, 2), DrawableType.NON_DRAWABLE);
		quad.clone().integrate(10, 0, 1);
		assertEquals(new Vector2d(2, 0), quad.getVertices()[1]);
		
		Line line = new Line(new Vector2d(0, 0), new Vector2d(3, 4), DrawableType.NON_DRAWABLE);
		Line copy = line.clone();
		copy.rotate(90, false);
		assertEquals(new Vector2d(3, 4), line.getEndPoint());
		assertEquals(5f, copy.getLength(), 1e-5f);
	}
}
