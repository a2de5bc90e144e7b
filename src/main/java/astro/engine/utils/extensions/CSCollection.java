package astro.engine.utils.extensions;

import java.util.Collection;

public abstract class CSCollection
{
	public static boolean isNullOrEmpty(Collection<?> collection)
	{
		return collection == null || collection.isEmpty();
	}
}
