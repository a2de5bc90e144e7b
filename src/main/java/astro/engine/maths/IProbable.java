/*
 * Exposes a float probability for an object; its range is not enforced here.
 */
package astro.engine.maths;

public interface IProbable {

	public float getProbability();
	
}
