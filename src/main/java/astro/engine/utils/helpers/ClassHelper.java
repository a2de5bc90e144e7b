package astro.engine.utils.helpers;

public abstract class ClassHelper
{
	/**
	 * The simple class name, e.g. "MenuScene". Anonymous classes give an empty string.
	 */
	public static String getName(Object object)
	{
		return object.getClass().getSimpleName();
	}
}
