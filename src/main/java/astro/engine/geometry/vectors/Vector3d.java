package astro.engine.geometry.vectors;

/**
 * A mutable 3D vector, ordered by X, then Y, then Z.
 */
public class Vector3d implements Comparable<Vector3d>
{
	public float X = 0f;
	public float Y = 0f;
	public float Z = 0f;
	
	@Override
	public int compareTo(Vector3d vector)
	{
		int result = Float.compare(X, vector.X);
		
		if (result == 0)
		{
			result = Float.compare(Y, vector.Y);
		}
		
		return (result != 0) ? result : Float.compare(Z, vector.Z);
	}
}
