/*
 * Declares one operation, toggle, which takes a boolean and returns nothing.
 */
package astro.engine.graphics.controls;

public interface IPauseButton {

	public void toggle(boolean toggle);
}
