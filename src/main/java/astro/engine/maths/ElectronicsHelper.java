/*
 * Ohm's law current, voltage over resistance; zero resistance yields infinity or NaN.
 */
package astro.engine.maths;

public abstract class ElectronicsHelper {

	public static float current(float resistance, float voltage) {
		return voltage / resistance;
	}
	
}
