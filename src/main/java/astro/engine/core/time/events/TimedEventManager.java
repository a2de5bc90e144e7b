package astro.engine.core.time.events;

import astro.engine.core.time.GameTime;
import astro.engine.graphics.IUpdatable;
import astro.engine.utils.extensions.CSArrayList;

/**
 * The timed evnet manager class.
 * 
 */
public class TimedEventManager implements IUpdatable
{
	/*** Members */
	/***/
	// The single instance.
	private static TimedEventManager	mInstance	= null;

	// Holds the events.
	private CSArrayList<ITimedEvent>	mEvents		= null;


	/*** Constructors and Finalisers */
	/***/
	/**
	 * Constructs the single instance.
	 * 
	 * @see #getInstance()
	 */
	private TimedEventManager()
	{
		// Instantiate the events.
		this.mEvents = new CSArrayList<ITimedEvent>();
	}

	/**
	 * Gets the single instance class.
	 */
	public static TimedEventManager getInstance()
	{
		// Created on first call and then reused.
		if (mInstance == null)
		{
			mInstance = new TimedEventManager();
		}

		return mInstance;
	}


	/*** Methods */
	/***/
	@Override
	public int update(GameTime gameTime)
	{
		// Runs from the end, so an event that removes itself during its own update does not shift
		// the events still to be updated.
		for (int i = this.mEvents.size() - 1; i >= 0; i--)
		{
			this.mEvents.get(i).update(gameTime);
		}

		// Always 0.
		return 0;
	}

	/**
	 * Adds the specified timed event.
	 * 
	 * @param e Timed evnet to add.
	 */
	public void add(TimedEvent e)
	{
		this.mEvents.add(e);
	}

	/**
	 * Removes the specified timed event.<br>
	 * This method should usually be called when the event is about to stop {@link ITimedEvent}.
	 * 
	 * @param e Timed event to remove.
	 */
	public void remove(TimedEvent e)
	{
		this.mEvents.removeItem(e);
	}

	/**
	 * Gets the number of events currently running.
	 */
	public int size()
	{
		return this.mEvents.size();
	}

	/**
	 * Gets a timed event by giving the index position.
	 * 
	 * @param index The position of the timed event.
	 */
	public ITimedEvent get(int index)
	{
		return this.mEvents.get(index);
	}
}
