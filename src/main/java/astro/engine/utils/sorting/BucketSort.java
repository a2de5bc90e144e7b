package astro.engine.utils.sorting;

import astro.engine.utils.IConvert;

// Meant to be a fast integer sorting algorithm.
public class BucketSort
{
	//****************************************************************************************************
	// HELPER METHODS
	
	public static <T> T[] sort(T[] objArray)
	{
		// Make sure the input contains information.
		if(objArray == null || objArray.length == 0) return objArray;
		
		// Make sure the IConvert interface is implemented.
		if(!(objArray[0] instanceof IConvert)) return null;
		
		// Convert the input array.
		IConvert[] convertibles = (IConvert[])objArray;
		
		// Find the high and low values.
		int start = 0, end = 0, value = 0;
		// Start at the extremes so the first value sets both the low and the high mark.
		start = Integer.MAX_VALUE;
		end = Integer.MIN_VALUE;
		for(int i = 0; i < convertibles.length; i++)
		{
			value = convertibles[i].toInt();
			if(value <= start) start = value;
			if(value >= end) end = value;
		}
		
		// High and low is either negative or positive, create an array to hold the number of objects.
		int buffer = 0;
		// There is one slot for every integer from the lower of 0 and the low value up to the
		// higher of 0 and the high value. Values -2..3 give 6 slots, values 3..5 also give 6
		// (slots 0-2 unused), and -4..-1 gives 5. The size follows the value range, not the
		// element count.
		if(start >= 0) buffer = (end + 1);
		else if(end <= 0) buffer = (((-1) * start) + 1);
		else buffer = (((-1) * start) + end + 1);
		
		// Offset needed to make the low end positive.
		int add;
		// The offset moves the low value to index 0. With a low of -2, the value -2 goes to slot 0
		// and 3 goes to slot 5.
		if(start >= 0) add = 0;
		else add = ((-1) * start);
		
		// Count each value's slot, then turn the counts into each slot's first index in the
		// result, so equal values all stay and keep their order.
		int[] first = new int[buffer + 1];
		for(int c = 0; c < convertibles.length; c++)
			first[convertibles[c].toInt() + add + 1]++;
		for(int b = 1; b <= buffer; b++)
			first[b] += first[b - 1];
		
		T[] result = (T[])java.lang.reflect.Array.newInstance(objArray.getClass().getComponentType(), objArray.length);
		
		// Loop through array.
		for(int c = 0; c < convertibles.length; c++)
			result[first[convertibles[c].toInt() + add]++] = objArray[c];
		
		return result;
	}
}
