/*
 * Three drawable states, with UNSET kept apart from both DRAWABLE and NON_DRAWABLE.
 */
package astro.engine.components.enums;

public enum DrawableType {
	DRAWABLE,
	NON_DRAWABLE,
	UNSET;
}
