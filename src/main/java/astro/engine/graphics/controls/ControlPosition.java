package astro.engine.graphics.controls;

/** Define the ways in which controls can be located relative to one another */
public enum ControlPosition
{
	/**
	 * Directions for neighbour links used by D-pad and joystick focus moves.
	 */
	ABOVE,
	BELOW,
	LEFT,
	RIGHT,
}
