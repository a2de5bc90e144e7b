/*
 * Callbacks that ManipulationFactory passes strings and date-times through when one is set.
 */
package astro.engine.core.manipulation;

import astro.engine.core.time.DateTime;

public interface IManipulationListener
{
	public String getString(String string);
	
	public DateTime getDateTime(DateTime dateTime);
}
