package astro.engine.geometry;

import astro.engine.geometry.vectors.Vector2d;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a simple polygon, given as its outline in order (either winding), into triangles by ear
 * clipping. Each triangle holds three of the given vector objects.
 */
public class Triangulation
{
	private Vector2d[][] mTriangles = null;
	
	public Triangulation(Vector2d[] vertices)
	{
		List<Vector2d> remaining = new ArrayList<Vector2d>();
		List<Vector2d[]> triangles = new ArrayList<Vector2d[]>();
		float area = 0f;
		
		for (int i = 0; i < vertices.length; i++)
		{
			remaining.add(vertices[i]);
			area += cross(vertices[i], vertices[(i + 1) % vertices.length]);
		}
		
		// Ears turn the same way as the outline: +1 for anticlockwise (in Y up), -1 for clockwise.
		float winding = (area < 0f) ? -1f : 1f;
		boolean clipped = true;
		
		// A pass that finds no ear (only collinear points left) ends the clipping.
		while (remaining.size() > 3 && clipped)
		{
			clipped = false;
			
			for (int i = 0; i < remaining.size() && !clipped; i++)
			{
				Vector2d previous = remaining.get((i + remaining.size() - 1) % remaining.size());
				Vector2d current = remaining.get(i);
				Vector2d next = remaining.get((i + 1) % remaining.size());
				
				if (isEar(previous, current, next, winding, remaining))
				{
					triangles.add(new Vector2d[] { previous, current, next });
					remaining.remove(i);
					clipped = true;
				}
			}
		}
		
		if (remaining.size() == 3)
		{
			triangles.add(remaining.toArray(new Vector2d[3]));
		}
		
		mTriangles = triangles.toArray(new Vector2d[triangles.size()][]);
	}
	
	/**
	 * A convex corner with no other outline point inside or on its triangle.
	 */
	private static boolean isEar(Vector2d a, Vector2d b, Vector2d c, float winding, List<Vector2d> points)
	{
		if (turn(a, b, c) * winding <= 0f)
		{
			return false;
		}
		
		for (Vector2d point : points)
		{
			if (point != a && point != b && point != c
				&& turn(a, b, point) * winding >= 0f
				&& turn(b, c, point) * winding >= 0f
				&& turn(c, a, point) * winding >= 0f)
			{
				return false;
			}
		}
		
		return true;
	}
	
	private static float cross(Vector2d a, Vector2d b)
	{
		return (a.X * b.Y) - (a.Y * b.X);
	}
	
	private static float turn(Vector2d o, Vector2d a, Vector2d b)
	{
		return ((a.X - o.X) * (b.Y - o.Y)) - ((a.Y - o.Y) * (b.X - o.X));
	}
	
	public Vector2d[][] getTriangles()
	{
		return mTriangles;
	}
}
