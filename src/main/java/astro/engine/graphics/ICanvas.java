package astro.engine.graphics;

import android.graphics.Canvas;

/**
 * Defines the members used by various implementations of the canvas for various screen types.
 * @namespace	astro.engine.graphics
 */
public interface ICanvas
{
	/**
	 * Adds an item to this canvas prior to drawing.
	 * @param	drawable	The drawable object to add.
	 */
	public void addDrawable(IDrawable drawable);
	
	/**
	 * Adds multiple items to this canvas prior to drawing.
	 * @param	drawables	The drawable objects to add.
	 */
	public void addDrawables(IDrawable... drawables);

	/**
	 * Calls each drawable on this canvas's draw() method.
	 * @param	canvas	The canvas used to draw the drawable on.
	 */
	public void draw(Canvas canvas);
	
	/**
	 * Remove an item for this canvas prior to drawing.
	 * @param	drawable	The drawable object to remove.
	 */
	public void removeDrawable(IDrawable drawable);
}
