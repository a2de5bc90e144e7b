package astro.engine.utils.structures;

import java.util.HashMap;

/**
 * A map of any keys to any values. The array forms pair keys[i] with values[i].
 */
public class ObjectMap extends HashMap<Object, Object>
{
	private static final long serialVersionUID = 2937466187504418519L;
	
	public ObjectMap()
	{
	}
	
	public ObjectMap(Object[] keys, Object[] values)
	{
		put(keys, values);
	}
	
	public void put(Object[] keys, Object[] values)
	{
		for (int i = 0; i < keys.length; i++)
			put(keys[i], values[i]);
	}
}
