/*
 * Holds the analogue thresholds that JoystickMapper uses for the OUYA stick's dead zone and
 * direction trigger.
 */
package astro.engine.core.controllers;

public abstract class GlobalController
{
	// =========================================================
	// CONSTANTS
	// =========================================================
   public static final float OUYA_DEADZONE = 0.0625f;
   public static final float TRIGGER_ZONE = 0.2f;
	
	// =========================================================
}
