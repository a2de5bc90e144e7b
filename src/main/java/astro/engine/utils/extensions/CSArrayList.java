package astro.engine.utils.extensions;

import astro.engine.handlers.loggers.LogCat;
import astro.engine.maths.Random;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Predicate;

/**
 * ArrayList that keeps its own element count in mSize. size() and isEmpty() return that counter,
 * so every change to the backing list must also update mSize.
 */
public class CSArrayList<E> extends ArrayList<E>
{
	private final static String TAG = "CSArrayList";
	private static final long serialVersionUID = -4735024974725356646L;
	
	private boolean mDontAllowNulls = false;
	private int mSize = 0;
	
	/**
	 * Create a new array without a maximum size
	 */
	public CSArrayList()
	{
		super(10);
		mSize = 0;
	}	
	
	/**
	 * Create a collection with initial capacity. Use initial capacity if you expect the list to increase
	 * @param capacity Desired starting size
	 */
	public CSArrayList(int capacity)
	{
		super(capacity);
		// An initial capacity adds no elements, so this is always 0.
		mSize = super.size();
	}
	
	/**
	 * Copy a collection into a list
	 * @param collection Desired collection
	 */
	public CSArrayList(Collection<? extends E> collection)
	{
		super(collection);
		mSize = collection.size();
	}
	
	/**
	 * Create a new array with items passed
	 */
	public CSArrayList(E[] items)
	{		
		// addAll returns false for a null or empty array, which leaves the list empty.
		if (!addAll(items))
			mSize = 0;
	}
	
	/**
	 * Batch add a generic array to the list
	 */
	public boolean addAll(E[] items)
	{
		if (items == null || items.length == 0)
			return false;
		else
		{
			for(E item : items)
			{
				// Skipped nulls are not counted, so mSize grows only by the items actually added.
				if (mDontAllowNulls && item == null)
					continue;
				else
				{					
					super.add(item);
					mSize++;
				}
			}
			
			return true;
		}
	}
				
	/**
	 * Add collection from the specified location to avoid getting nulls in your list, set using setAllowNulls(false);
	 */
	public boolean addAll(int index, E[] items)
	{
		if (items == null || items.length == 0)
			return false;
		else
		{
			// np advances only for added items, so the kept items stay contiguous and in order
			// starting at index.
			int np = index;
			
			for(E item : items)
			{
				if (mDontAllowNulls && item == null)
					continue;
				else
				{
					super.add(np, item);
					mSize++;
					np++;
				}
			}
		
			return true;
		}
	}
	
	/**
	 * Randomise array order 
	 */
	public void randomise()
	{
		// Performs mSize random pair swaps. s and e may be equal, in which case that pass changes
		// nothing.
		for(int x = 0; x < mSize; x++)
		{
			int s = Random.getInstance().getInt(mSize);
			int e = Random.getInstance().getInt(mSize);
			
			E temp = this.get(s);
			this.set(s, this.get(e));
			this.set(e, temp);
		}
	}
		
	/**
	 * Get an X amount of random items from the array, at least 1 item must exist in the array
	 * @param amount Number of items to get
	 */
	public ArrayList<E> getRandom(int amount)
	{
		if (amount < 0 || amount > mSize)
			throw new IndexOutOfBoundsException("Amount cannot be greater than the size of the list");
		else
		{
			ArrayList<E> elements;
			
			if (mSize == 1 && amount == 1)
			{
				elements = new ArrayList<E>();
				elements.add(this.getFirst());				
			}
			else
			{
				elements = new ArrayList<E>();
				ArrayList<Integer> indices = new ArrayList<Integer>();
				
				for(int x = 0; x < amount; x++)
				{				
					int r = Random.getInstance().getInt(mSize);
					
					// Redraws until an unused index comes up, so picked items are distinct by
					// position. The check above keeps amount within mSize, so an unused index
					// always exists.
					while (indices.contains(r))
						r = Random.getInstance().getInt(mSize);
					
					indices.add(r);
					elements.add(this.get(r));
				}
			}
			
			return elements;
		}
	}

	/**
	 * Get a random item from the list
	 */
	public E getRandom()
	{
		return this.get(Random.getInstance().getInt(mSize));
	}
	
	/**
	 * Sets whether or not this list ignore any nulls passed to it
	 */
	public void setAllowNulls(boolean bln)
	{
		setAllowNulls(bln, false);
	}
	
	/**
	 * Sets whether or not this list ignore any nulls passed to it, with the option to clean any nulls
	 * @param bln Whether or not to allow nulls into the list
	 * @param clean Whether or not to remove any nulls already in the list
	 */
	public void setAllowNulls(boolean bln, boolean clean)
	{
		// Stores the inverse flag. Only later adds are filtered unless clean is true.
		this.mDontAllowNulls = !bln;
		
		//Remove nulls from array
		if (clean && this.mDontAllowNulls)
			this.cleanList();
	}
	
	/**
	 * Cleans the array of any nulls, call this if nulls are available
	 */
	public void cleanList()
	{		
		for(int x = 0; x < mSize; x++)
		{
			if (this.get(x) == null)
			{
				this.removeAt(x);
				// Steps back so the element that shifted into x is checked too. mSize shrinks with
				// each removal, so the loop stops at the new end.
				x--;
			}
		}
	}
	
	/**
	 * Reverses the array
	 */
	public CSArrayList<E> reverse()
	{
		// Swaps mirrored pairs up to the middle. For 5 items x runs 0 to 2, and swapping index 2
		// with itself changes nothing.
		for (int x = 0; x < mSize * 0.5f; x++) 
			swap(x, mSize - x - 1);
		
		return this;
	}
	
	/**
	 * Swaps the elements in the array
	 */
	public void swap(int index1, int index2)
	{
		if (index1 < 0 || index2 < 0 || index1 >= mSize || index2 >= mSize)
			throw new IndexOutOfBoundsException();
		else
		{
			E element = this.get(index1);
			this.set(index1, this.get(index2));
			this.set(index2, element);
		}
	}
		
	/**
	 * Override for removing an item at a specific index
	 */
	@Override
	public E remove(int index)
	{
		// Routed through removeAt so the removal also decrements mSize.
		LogCat.ilog(TAG, "!! Method not supported, use removeAt instead !!");
		
		return removeAt(index);
	}
	
	/**
	 * Removes an item from the list and destroys the value by settings its contents to null
	 */
	public void removeAndDestroy(int index)
	{
		if (index < 0 || index >= mSize)
			throw new IndexOutOfBoundsException();
		else
		{
			mSize--;
			// Only the list slot is cleared before removal. The element object itself is left
			// untouched.
			this.set(index, null);
			super.remove(index);
		}
	}
	
	/**
	 * Removes and returns the item at the given index
	 */
	public E removeAt(int index)
	{
		if (index < 0 || index >= mSize)
			throw new IndexOutOfBoundsException();
		else
		{
			mSize--;
			return super.remove(index);
		}
	}
	
	@Override
	public boolean remove(Object object)
	{
		LogCat.ilog(TAG, "!! Method not supported, use removeItem instead !!");
		
		return removeItem(object);
	}
	
	/**
	 * Removes an item from the array and returns true if successful
	 */
	public boolean removeItem(Object object)
	{
		boolean bln = false;
		// Removes only the first equal element. mSize drops only when one was found.
		if (super.remove(object))
		{
			mSize--;
			bln = true;
		}
		
		return bln;
	}
	
	
	/**
	 * Gets the first item from the array
	 */
	public E getFirst()
	{
		return isEmpty() ? null : super.get(0);
	}
		
	/**
	 * Gets the last item from the array
	 */
	public E getLast()
	{
		E element = null;
		
		if (!isEmpty())
		{
			try
			{
				element = super.get(this.size() - 1);
			}
			catch (Exception ex)
			{				
				LogCat.ilog(TAG, ex.getMessage(), ex);
			}
		}
		
		return element;
	}
	
	/**
	 * Removes and returns the first item from the array, if available
	 */
	public E removeFirst()
	{
		if (isEmpty())
			return null;
		else
		{
			mSize--;
			return super.remove(0);
		}
	}
	
	/**
	 * Removes and returns the last item from the array, if available
	 */
	public E removeLast()
	{
		E element  = null;
		
		if (!isEmpty())
		{
			try
			{
				// Decremented first so mSize names the last index. With size 3, index 2 is
				// removed.
				mSize--;
				element = super.remove(mSize);
			}
			catch (Exception ex)
			{				
				LogCat.ilog(TAG, ex.getMessage(), ex);
			}
		}
		
		return element;
	}
	
	/**
	 * Identifies if the array is empty
	 */
	@Override
	public boolean isEmpty()
	{
		return mSize == 0 ? true : false;
	}
	
	/**
	 * Convert list into an array
	 */
	@SuppressWarnings("unchecked")
    @Override
	public E[] toArray()
	{
		// The array type is the nearest class shared by every element (Object when empty).
		Class<?> type = null;
		for (E item : this)
			if (type == null && item != null)
				type = item.getClass();
		if (type == null)
			type = Object.class;
		for (E item : this)
			while (item != null && !type.isInstance(item))
				type = type.getSuperclass();
		return super.toArray((E[]) Array.newInstance(type, size()));
	}	
	
	@Override
	public boolean add(E object) 
	{
		boolean bln = false;

		// A rejected null leaves both the list and mSize unchanged and returns false.
		if (mDontAllowNulls && object == null)
			return bln;
		else
		{
			mSize++;
			return super.add(object);
		}
	}
	
	@Override
	public void add(int location, E object)
	{
		if (mDontAllowNulls && object == null)
			return;
		else
		{
			super.add(location, object);
			mSize++;
		}
	}


	@Override
	public boolean addAll(Collection<? extends E> collection) 
	{
		if (collection == null || collection.size() == 0)
			return false;
		else
		{
			for (E object : collection)
			{
				if (mDontAllowNulls && object == null)
					continue;
				else
				{
					super.add(object);
					mSize++;
				}
			}
		
			return true;
		}
	}
	
	@Override
	public boolean addAll(int location, Collection<? extends E> collection)
	{
		if (collection == null || collection.size() == 0)
			return false;
		else
		{
			int np = location;
			
			for (E object : collection)
			{
				if (mDontAllowNulls && object == null)
					continue;
				else
				{
					super.add(np, object);
					mSize++;
					np++;
				}
			}
			
			return true;
		}
	}

	@Override
	public void clear()
	{
		super.clear();
		mSize = 0;
	}

	@Override
	public int size()
	{
		return mSize;
	}
		
	@Override
	public boolean removeAll(Collection<?> collection) 
	{
		boolean bln = super.removeAll(collection);			
		// Resynced from the backing list, since any number of elements may have been removed.
		mSize = super.size();
		
		return bln;
	}
	
	@Override
	public boolean retainAll(Collection<?> collection)
	{
		boolean bln = super.retainAll(collection);
		mSize = super.size();
		
		return bln;
	}
	
	@Override
	public boolean removeIf(Predicate<? super E> filter)
	{
		boolean bln = super.removeIf(filter);
		mSize = super.size();
		
		return bln;
	}
	
	@Override
	protected void removeRange(int fromIndex, int toIndex)
	{
		super.removeRange(fromIndex, toIndex);
		mSize = super.size();
	}
	/**
	 * Remove all instances of the given item from this collection
	 */
	public boolean removeAllItem(E item)
	{
		boolean bln = super.removeAll(Collections.singleton(item));		
		mSize = super.size();
		
		return bln;
	}
	
	/**
	 * Replaces the contents. A null or empty collection leaves the list empty.
	 */
	public void clear(Collection<? extends E> collection)
	{
		clear();
		addAll(collection);
	}
}
