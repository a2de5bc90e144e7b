/*
 * A drawable with a toggle method that receives the four edges of a region.
 */
package astro.engine.graphics.layouts;

import astro.engine.graphics.IDrawable;

public interface ILayout extends IDrawable
{
	public void toggle(float top, float left, float bottom, float right);
}
