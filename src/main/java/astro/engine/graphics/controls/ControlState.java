package astro.engine.graphics.controls;

/** Define the state of controls in the game */
public enum ControlState
{
	/**
	 * Control.isFocused treats FOCUSED and SCROLLING both as focused.
	 */
	NORMAL,
	FOCUSED,
	CLICKED,
	SCROLLING
}
