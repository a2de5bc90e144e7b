/*
 * Names the engine's abstract gamepad buttons, with NONE for a key that maps to nothing.
 */
package astro.engine.core.controllers;

public enum ControllerButton
{
	// =========================================================
	NONE,
	DPAD_UP,
	DPAD_DOWN,
	DPAD_LEFT,
	DPAD_RIGHT,
	A,
	B,
	X,
	Y,
	R1,
	R3,
	L1,
	L3,
	START,
	SELECT,
	MENU;
}
