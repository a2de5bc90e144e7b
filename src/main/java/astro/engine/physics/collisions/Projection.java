package astro.engine.physics.collisions;

/**
 * The interval a body covers when projected onto an axis. A single point has min equal to max.
 */
public class Projection
{
	private float mMin = 0f;
	private float mMax = 0f;
	
	public Projection(float min, float max)
	{
		mMin = min;
		mMax = max;
	}
	
	public Projection(float point)
	{
		set(point);
	}
	
	public void set(float point)
	{
		mMin = point;
		mMax = point;
	}
	
	/**
	 * Touching ends count as an overlap.
	 */
	public boolean overlap(Projection projection)
	{
		return !(mMin > projection.mMax || projection.mMin > mMax);
	}
	
	/**
	 * The length the two intervals share, or 0 when they are apart.
	 */
	public float getOverlap(Projection projection)
	{
		return overlap(projection) ? Math.min(mMax, projection.mMax) - Math.max(mMin, projection.mMin) : 0f;
	}
	
	/**
	 * True when the given interval lies inside this one, ends included.
	 */
	public boolean contains(Projection projection)
	{
		return projection.mMin >= mMin && projection.mMax <= mMax;
	}
	
	/**
	 * For one interval inside the other: the smaller gap between their matching ends, which is
	 * added to the overlap to push the inner one out the nearer way.
	 */
	public float getOverlapDifference(Projection projection)
	{
		return Math.min(Math.abs(mMin - projection.mMin), Math.abs(mMax - projection.mMax));
	}
}
