package astro.engine.graphics;

import astro.engine.core.time.GameTime;

/**
 * A simple interface to the update() method.
 * @namespace	astro.engine.graphics
 */
public interface IUpdatable
{
    /**
     * Advances this object by the given game time; Drawable always returns 0.
     */
    public int update(GameTime gameTime);
}
