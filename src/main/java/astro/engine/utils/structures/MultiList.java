/*
 * Stores a list of ObjectMap rows. The key/value and array forms of add append a new map built
 * from the given pairs. The forms that take an index put the pairs into the existing map at that
 * position. An index outside 0 to size()-1 throws IndexOutOfBoundsException instead of appending a
 * row.
 */
package astro.engine.utils.structures;

import java.util.ArrayList;

public class MultiList extends ArrayList<ObjectMap>
{
	private static final long serialVersionUID = -839815873773099212L;
	
	//****************************************************************************************************
	// MEMBER METHODS
	
	public boolean add(Object key, Object value)
	{
		ObjectMap temp = new ObjectMap();
		temp.put(key, value);
		return add(temp);
	}
	
	public boolean add(Object key1, Object value1, Object key2, Object value2)
	{
		ObjectMap temp = new ObjectMap();
		temp.put(key1, value1);
		temp.put(key2, value2);
		return add(temp);
	}
	
	public boolean add(int index, Object key, Object value)
	{
		if(index >= 0 && index < size())
		{
			get(index).put(key, value);
			return true;
		}
		else throw new IndexOutOfBoundsException();
	}
	
	public boolean add(Object[] key, Object[] value)
	{
		return add(new ObjectMap(key, value));
	}
	
	public boolean add(int index, Object[] key, Object[] value)
	{
		if(index >= 0 && index < size())
		{
			get(index).put(key, value);
			return true;
		}
		else throw new IndexOutOfBoundsException();
	}
}
