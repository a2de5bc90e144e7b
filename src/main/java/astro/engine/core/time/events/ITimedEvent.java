package astro.engine.core.time.events;

import astro.engine.graphics.IUpdatable;

/**
 * The interface of a timed event.
 * 
 */
public interface ITimedEvent extends IUpdatable
{
	/**
	 * An event listener.
	 */
	interface OnTimedEventListener
	{
		/**
		 * On the timed event completed.
		 * 
		 * @param src The source timed event gave way.
		 */
		void onTimeCompleted(ITimedEvent src);

		/**
		 * On interval.
		 * 
		 * @param src The source timed event gave way.
		 * @param progress The event progress.
		 * @param runningTime The event running time.
		 */
		void onTimeInterval(ITimedEvent src, float progress, long runningTime);
	}
}
