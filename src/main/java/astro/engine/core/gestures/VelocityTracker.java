package astro.engine.core.gestures;

import astro.engine.components.Pair;

import java.util.HashMap;

/**
 * Class to track gestures velocity for touch devices.
 */
public class VelocityTracker {
	/**
	 * Map which keeps track of the deltas.
	 */
	private HashMap<Integer, Pair<Float, Float>> mDeltas = null;
	/**
	 * Map which keeps track of the old positions.
	 */
	private HashMap<Integer, Pair<Float, Float>> mOldPositions = null;
	/**
	 * Reference to a temporary old value.
	 */
	private Pair<Float, Float> mOldTemp = null;

	/**
	 * Temporary inverse delta.
	 */
	private float mInverseDelta = 0.0f;

	/**
	 * Maximum velocity of the tracker squared.
	 */
	private float mMaxiumumVelocitySquared = 0.0f;
	/**
	 * The inverse of the maximum velocity of a tracker.
	 */
	private float mMaxiumumVelocityInverse = Integer.MAX_VALUE;

	/**
	 * Creates the tracker to manage velocity in touch gestures.
	 */
	public VelocityTracker() {
		this.mDeltas = new HashMap<Integer, Pair<Float,Float>>();
		this.mOldPositions = new HashMap<Integer, Pair<Float,Float>>();
	}

	/**
	 * Sets the maximum velocity for all trackers.
	 * @param velocity The maximum velocity of every tracker.
	 */
	public void setMaximumVelocity(float velocity) {
		// A squared value of zero or NaN leaves the cap in add() off, so the infinite inverse from
		// a zero velocity is never used. A negative velocity gives a positive square and a
		// negative inverse, which the abs() in add() cancels. The initial inverse is never used,
		// since the cap only runs once this sets a positive square.
		this.mMaxiumumVelocitySquared = velocity * velocity;
		this.mMaxiumumVelocityInverse = 1.0f / velocity;
	}

	/**
	 * Checks whether a tracker exists for a specific index.
	 * @param index The tracker index.
	 */
	public boolean exists(int index) {
		// Both maps always hold the same keys, since add() and remove() change them together, so
		// checking one is enough.
		return this.mOldPositions.containsKey(index);
	}

	/**
	 * Removes a tracker from a specific index.
	 * @param index The tracker to remove.
	 */
	public void remove(int index) {
		this.mOldPositions.remove(index);
		this.mDeltas.remove(index);
	}

	/**
	 * Adds a new tracker.
	 * @param index The index of the tracker to add.
	 * @param x The new x position.
	 * @param y The new y position.
	 */
	public void add(int index, float x, float y) {
		if (this.exists(index) == true) {
			// Sets temp reference of the old position.
			this.mOldTemp = this.mOldPositions.get(index);
			// Tracks the velocity.
			this.mDeltas.get(index).set(x - this.mOldTemp.Item1, y - this.mOldTemp.Item2);
			// Saves the new position.
			this.mOldTemp.set(x, y);
		}
		else {
			// Stores the values of the tracked delta.
			this.mOldPositions.put(index, new Pair<Float, Float>(x, y));
			// The first sample for an index only records the start position, so its velocity is
			// zero.
			this.mDeltas.put(index, new Pair<Float, Float>(0.0f, 0.0f));
		}

		// Checks if the current velocity is greater than the maximum value.
		if (this.mMaxiumumVelocitySquared > 0.0f) {
			// mOldTemp is reused here to hold the current delta, not an old position.
			this.mOldTemp = this.mDeltas.get(index);

			if ((this.mOldTemp.Item1 * this.mOldTemp.Item1 + this.mOldTemp.Item2 * this.mOldTemp.Item2) > this.mMaxiumumVelocitySquared) {
				// Scales by max / length, so the capped pair's length equals the maximum. Example:
				// max 10 and delta (30, 40) give 1 / (50 * 0.1) = 1/5, which yields (6, 8).
				this.mInverseDelta =
						Math.abs(1.0f / ((float) Math.sqrt(this.mOldTemp.Item1 * this.mOldTemp.Item1 + this.mOldTemp.Item2 * this.mOldTemp.Item2) * this.mMaxiumumVelocityInverse));
				this.mDeltas.get(index).set(this.mOldTemp.Item1 * this.mInverseDelta, this.mOldTemp.Item2 * this.mInverseDelta);
			}
		}
	}

	/**
	 * Returns the difference in the horizontal velocity since the last tracking.
	 * @param index The index of the specific tracker.
	 * @return The horizontal velocity.
	 */
	public float getDX(int index) {
		// Unknown indexes report zero.
		return this.exists(index) ? this.mDeltas.get(index).Item1 : 0.0f;
	}

	/**
	 * Returns the difference in the vertical velocity since the last tracking.
	 * @param index The index of the specific tracker.
	 * @return The vertical velocity.
	 */
	public float getDY(int index) {
		return this.exists(index) ? this.mDeltas.get(index).Item2 : 0.0f;
	}
}
