/*
 * Names the four stick directions a joystick event can map to, plus NEUTRAL.
 */
package astro.engine.core.controllers;

public enum JoystickDirection
{
	// =========================================================
	NEUTRAL,
	UP,
	DOWN,
	LEFT,
	RIGHT;
}
