package astro.engine.components;

// Out parameter for use with methods that return more than one value.

public class Out<E>
{
	/**
	 * Null until out is called; later calls replace the value.
	 */
	private E mValue;
	
	public void out(E value)
	{
		mValue = value;
	}
	
	public E getValue()
	{
		return mValue;
	}
	
}
