package astro.engine.utils.primitives;

import java.util.Comparator;

public abstract class Arrays
{
	/**
	 * Sorts in place; equal elements keep their order.
	 */
	public static <T> void sort(T[] array, Comparator<? super T> comparator)
	{
		java.util.Arrays.sort(array, comparator);
	}
	
	/**
	 * Gives "[a, b]" for the elements' toString values, "null" for a null array.
	 */
	public static String toString(Object[] array)
	{
		return java.util.Arrays.toString(array);
	}
}
