package astro.engine.graphics.shapes;

import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Paints;

/**
 * A drawable shape whose fill, outline and blur come from a set of paints.
 */
public interface IDrawableShape extends IDrawable
{
	public void setPaints(Paints paints);
}
