package astro.engine.geometry;

import astro.engine.geometry.vectors.Vector2d;

import java.util.Arrays;

/**
 * The convex hull of a set of points (Andrew's monotone chain). The hull keeps the given vector
 * objects, in order round the outline, without repeating the first.
 */
public class ConvexHull
{
	private Vector2d[] mVertices = null;
	
	public ConvexHull(Vector2d[] points)
	{
		Vector2d[] sorted = points.clone();
		// Sorted by X, then by Y (Vector2d.compareTo).
		Arrays.sort(sorted);
		
		int n = sorted.length;
		Vector2d[] hull = new Vector2d[2 * n];
		int k = 0;
		
		// Lower chain, then upper chain; points that make no turn are dropped.
		for (int i = 0; i < n; i++)
		{
			while (k >= 2 && cross(hull[k - 2], hull[k - 1], sorted[i]) <= 0)
			{
				k--;
			}
			hull[k++] = sorted[i];
		}
		
		for (int i = n - 2, lower = k + 1; i >= 0; i--)
		{
			while (k >= lower && cross(hull[k - 2], hull[k - 1], sorted[i]) <= 0)
			{
				k--;
			}
			hull[k++] = sorted[i];
		}
		
		// The last point added is the first one again.
		mVertices = Arrays.copyOf(hull, (n > 1) ? k - 1 : n);
	}
	
	private static float cross(Vector2d o, Vector2d a, Vector2d b)
	{
		return ((a.X - o.X) * (b.Y - o.Y)) - ((a.Y - o.Y) * (b.X - o.X));
	}
	
	public Vector2d[] getVertices()
	{
		return mVertices;
	}
}
