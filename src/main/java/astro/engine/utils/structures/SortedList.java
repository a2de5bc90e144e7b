package astro.engine.utils.structures;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A list kept in ascending order. Each add inserts after any equal elements, so ties keep their
 * insertion order. Without a comparator the elements' natural order is used.
 */
public class SortedList<E>
{
	private ArrayList<E> mItems = new ArrayList<E>();
	private Comparator<? super E> mComparator = null;
	
	public SortedList(Comparator<? super E> comparator)
	{
		mComparator = comparator;
	}
	
	public SortedList(E[] items)
	{
		for (E item : items)
			add(item);
	}
	
	@SuppressWarnings("unchecked")
	private int compare(E lhs, E rhs)
	{
		return mComparator != null ? mComparator.compare(lhs, rhs) : ((Comparable<? super E>) lhs).compareTo(rhs);
	}
	
	public boolean add(E item)
	{
		// Binary search for the first element greater than the item.
		int low = 0;
		int high = mItems.size();
		
		while (low < high)
		{
			int middle = (low + high) >>> 1;
			
			if (compare(mItems.get(middle), item) <= 0)
				low = middle + 1;
			else
				high = middle;
		}
		
		mItems.add(low, item);
		return true;
	}
	
	public boolean remove(Object item)
	{
		return mItems.remove(item);
	}
	
	public boolean contains(Object item)
	{
		return mItems.contains(item);
	}
	
	public void clear()
	{
		mItems.clear();
	}
	
	public boolean isEmpty()
	{
		return mItems.isEmpty();
	}
	
	/**
	 * The smallest element, or null when empty.
	 */
	public E getFirst()
	{
		return mItems.isEmpty() ? null : mItems.get(0);
	}
	
	/**
	 * The largest element, or null when empty.
	 */
	public E getLast()
	{
		return mItems.isEmpty() ? null : mItems.get(mItems.size() - 1);
	}
}
