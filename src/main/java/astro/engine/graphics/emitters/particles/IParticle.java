package astro.engine.graphics.emitters.particles;

import astro.engine.graphics.IDrawable;

/*
 * The interface to a particle entity. 
 * Supports lifetime. 
 */
public interface IParticle extends IDrawable
{

	/**
	 * Same value that Explosion and Trail fall back to for sizes of zero or less.
	 */
	public final static int	DEFAULT_DIMENSION	= 6;

	void setTimeToLive(int ttl);

	int timeToLive();
}
