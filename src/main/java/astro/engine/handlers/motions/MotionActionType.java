/*
 * Tells a listener which dispatch path delivered a motion event: touch or generic.
 */
package astro.engine.handlers.motions;

public enum MotionActionType {

	TOUCH,
	
	GENERIC
}
