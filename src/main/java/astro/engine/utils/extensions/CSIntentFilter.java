/*
 * IntentFilter with the same constructors plus a varargs way to register several actions at once.
 */
package astro.engine.utils.extensions;

import android.content.IntentFilter;

public class CSIntentFilter extends IntentFilter
{

	public CSIntentFilter()
	{
		super();
	}

	public CSIntentFilter(String action)
	{
		super(action);
	}

	public CSIntentFilter(String action, String dataType)
			throws MalformedMimeTypeException
	{
		super(action, dataType);
	}

	public CSIntentFilter(CSIntentFilter o)
	{
		super(o);
	}
	
	public void addActions(String... actions)
	{
		// A null or empty argument adds nothing; actions are added in the order given.
		if (actions != null && actions.length != 0)
			for(int x = 0; x < actions.length; x++)
				super.addAction(actions[x]);
	}

}
