/*
 * Three volume directions, NONE, UP and DOWN, with no attached values.
 */
package astro.engine.components.enums;

public enum VolumeDirection {
	NONE,
	UP,
	DOWN;
}
