/*
 * Marks a drawable that also carries a settable time-to-live count.
 */
package astro.engine.graphics.emitters;

import astro.engine.graphics.IDrawable;

public interface IEmitter extends IDrawable
{
	void setTimeToLive(int ttl);

	int timeToLive();
}
