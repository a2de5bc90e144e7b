package astro.engine.components;

/**
 * Two values held together. Both fields are public and may be null.
 */
public class Pair<T1, T2>
{
	public T1 Item1 = null;
	public T2 Item2 = null;
	
	public Pair()
	{
	}
	
	public Pair(T1 item1, T2 item2)
	{
		set(item1, item2);
	}
	
	public void set(T1 item1, T2 item2)
	{
		Item1 = item1;
		Item2 = item2;
	}
}
