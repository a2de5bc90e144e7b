/*
 * Placement choices: NONE, CENTRE, or one of the four edges TOP, BOTTOM, LEFT and RIGHT.
 */
package astro.engine.components.enums;

public enum Location {
	NONE,
	CENTRE,
	TOP,
	BOTTOM,
	LEFT,
	RIGHT;
}
