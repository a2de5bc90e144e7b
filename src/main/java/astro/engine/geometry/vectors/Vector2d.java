package astro.engine.geometry.vectors;

import android.graphics.PointF;

import astro.engine.maths.AngleHelper;
import astro.engine.utils.tools.xml.IXmlSerialisable;
import astro.engine.utils.tools.xml.XmlFormatter;
import astro.engine.utils.tools.xml.XmlNode;

/**
 * A mutable 2D vector. add, sub, mulScalar and the other value methods return a new vector; set,
 * integrate, rotate, normalise and getRightPerpNormalised change this one.
 */
public class Vector2d implements Comparable<Vector2d>, IXmlSerialisable
{
	public float X = 0f;
	public float Y = 0f;
	
	public Vector2d()
	{
	}
	
	public Vector2d(float x, float y)
	{
		X = x;
		Y = y;
	}
	
	public Vector2d(Vector2d vector)
	{
		set(vector);
	}
	
	public Vector2d(PointF point)
	{
		X = point.x;
		Y = point.y;
	}
	
	public static Vector2d zeros()
	{
		return new Vector2d(0f, 0f);
	}
	
	/**
	 * The mean of the points.
	 */
	public static Vector2d getCentre(Vector2d[] points)
	{
		Vector2d centre = zeros();
		
		for (int i = 0; i < points.length; i++)
		{
			centre.integrate(points[i]);
		}
		
		return centre.mulScalar(1f / points.length);
	}
	
	public static Vector2d[] clone(Vector2d[] vectors)
	{
		Vector2d[] result = new Vector2d[vectors.length];
		
		for (int i = 0; i < vectors.length; i++)
		{
			result[i] = (vectors[i] != null) ? vectors[i].clone() : null;
		}
		
		return result;
	}
	
	/**
	 * A null vector leaves this one as it is.
	 */
	public void set(Vector2d vector)
	{
		if (vector != null)
		{
			X = vector.X;
			Y = vector.Y;
		}
	}
	
	public void set(float x, float y)
	{
		X = x;
		Y = y;
	}
	
	public void integrate(Vector2d vector)
	{
		X += vector.X;
		Y += vector.Y;
	}
	
	public void integrate(float x, float y)
	{
		X += x;
		Y += y;
	}
	
	public Vector2d add(Vector2d vector)
	{
		return new Vector2d(X + vector.X, Y + vector.Y);
	}
	
	public Vector2d sub(Vector2d vector)
	{
		return new Vector2d(X - vector.X, Y - vector.Y);
	}
	
	public Vector2d mulScalar(float scalar)
	{
		return new Vector2d(X * scalar, Y * scalar);
	}
	
	public Vector2d addScalar(float x, float y)
	{
		return new Vector2d(X + x, Y + y);
	}
	
	public Vector2d subScalar(float x, float y)
	{
		return new Vector2d(X - x, Y - y);
	}
	
	public Vector2d absolute()
	{
		return new Vector2d(Math.abs(X), Math.abs(Y));
	}
	
	public Vector2d leftPerp()
	{
		return new Vector2d(-Y, X);
	}
	
	public Vector2d midpoint(Vector2d vector)
	{
		return new Vector2d((X + vector.X) * 0.5f, (Y + vector.Y) * 0.5f);
	}
	
	/**
	 * Turns this vector into its right perpendicular (Y, -X) of unit length and returns it.
	 */
	public Vector2d getRightPerpNormalised()
	{
		set(Y, -X);
		normalise();
		return this;
	}
	
	/**
	 * A zero vector stays zero.
	 */
	public void normalise()
	{
		float magnitude = magnitude();
		
		if (magnitude != 0f)
		{
			X /= magnitude;
			Y /= magnitude;
		}
	}
	
	/**
	 * Turns this vector about (0, 0) by the given degrees.
	 */
	public void rotate(float degrees)
	{
		float sin = AngleHelper.getInstance().sin(degrees);
		float cos = AngleHelper.getInstance().cos(degrees);
		set((X * cos) - (Y * sin), (X * sin) + (Y * cos));
	}
	
	public void rotate(float degrees, Vector2d origin)
	{
		float originX = origin.X, originY = origin.Y;
		integrate(-originX, -originY);
		rotate(degrees);
		integrate(originX, originY);
	}
	
	public float dot(Vector2d vector)
	{
		return (X * vector.X) + (Y * vector.Y);
	}
	
	public float dot(float x, float y)
	{
		return (X * x) + (Y * y);
	}
	
	public float magnitude()
	{
		return (float)Math.sqrt((X * X) + (Y * Y));
	}
	
	/**
	 * The distance to the given point.
	 */
	public float magnitude(Vector2d vector)
	{
		return (float)Math.sqrt(squaredMagnitude(vector));
	}
	
	public float squaredMagnitude(Vector2d vector)
	{
		return squaredMagnitude(vector.X, vector.Y);
	}
	
	public float squaredMagnitude(float x, float y)
	{
		return ((X - x) * (X - x)) + ((Y - y) * (Y - y));
	}
	
	public boolean isZero()
	{
		return X == 0f && Y == 0f;
	}
	
	/**
	 * True for the four grid neighbours: one step along X or Y, not both.
	 */
	public boolean isAdjacentTo(Vector2d vector)
	{
		return Math.abs(X - vector.X) + Math.abs(Y - vector.Y) == 1f;
	}
	
	@Override
	public Vector2d clone()
	{
		return new Vector2d(X, Y);
	}
	
	/**
	 * Orders by X, then by Y.
	 */
	@Override
	public int compareTo(Vector2d vector)
	{
		int result = Float.compare(X, vector.X);
		return (result != 0) ? result : Float.compare(Y, vector.Y);
	}
	
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof Vector2d))
		{
			return false;
		}
		
		Vector2d vector = (Vector2d)object;
		return X == vector.X && Y == vector.Y;
	}
	
	/**
	 * Adding 0 turns -0 into 0, which equals treats as the same value.
	 */
	@Override
	public int hashCode()
	{
		return (31 * Float.floatToIntBits(X + 0f)) + Float.floatToIntBits(Y + 0f);
	}
	
	@Override
	public String toString()
	{
		return "(" + X + ", " + Y + ")";
	}
	
	@Override
	public String toXml()
	{
		XmlFormatter xml = new XmlFormatter("Vector2d");
		
		xml.addNode("X", X);
		xml.addNode("Y", Y);
		
		return xml.toString();
	}
	
	@Override
	public void fromXml(XmlNode node)
	{
		X = node.getNode("X").getFloat();
		Y = node.getNode("Y").getFloat();
	}
}
