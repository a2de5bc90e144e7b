package astro.engine.graphics;

import android.graphics.Canvas;

/**
 * Defines an object which is drawable using the class Canvas.
 * @namespace	astro.engine.graphics
 */
public interface IDrawable extends IUpdatable, IView
{ 
	/**
	 * To be implemented by an object. This method should place this object using the passed canvas.
	 * @param  canvas  The canvas with which to draw on.
	 */
	public void draw(Canvas canvas);
}
