package astro.engine.utils.extensions;

import java.util.Arrays;

public abstract class CSArrays
{
	/**
	 * A longer length pads the copy with '\0', a shorter one cuts it.
	 */
	public static char[] copyOf(char[] original, int newLength)
	{
		return Arrays.copyOf(original, newLength);
	}
	
	public static int sum(int[] values)
	{
		int total = 0;
		
		for (int value : values)
			total += value;
		
		return total;
	}
}
