/*
 * Three life states, ALIVE, SPIRIT and DEAD, with no attached values.
 */
package astro.engine.components.enums;

public enum LifeState {
	ALIVE,
	SPIRIT,
	DEAD;
}
