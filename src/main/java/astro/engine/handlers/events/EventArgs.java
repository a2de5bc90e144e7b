package astro.engine.handlers.events;

/*
 * used in classes when interacting with events to pass data between calls.
 */
public class EventArgs 
{
	/*
	 * default constructor used to create empty args when none are needed.
	 */
	public EventArgs() {}
}
