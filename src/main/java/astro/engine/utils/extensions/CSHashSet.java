/*
 * HashSet that keeps a size count in mSize, re-read from the underlying set after each successful
 * change. size() always reads the real count from HashSet and refreshes mSize, and isEmpty goes
 * through size(), so neither relies on the cached value.
 */
package astro.engine.utils.extensions;

import java.util.Collection;
import java.util.HashSet;

public class CSHashSet<E> extends HashSet<E> 
{
	private static final long serialVersionUID = -3946669252960485127L;
	private int mSize = 0;
	
	public CSHashSet()
	{
		super(10);
		mSize = super.size();
	}	
		
	public CSHashSet(int initialCapacity)
	{
		super(initialCapacity);
		mSize = super.size();
	}	
	
	public CSHashSet(int initialCapacity, float loadFactor)
	{
		super(initialCapacity, loadFactor);
		mSize = super.size();		
	}
	
	public CSHashSet(Collection<? extends E> collection)
	{
		super(collection);
		mSize = super.size();
	}		
	
	
	/**
	 * HashSet rejects duplicates, so adding an element already present returns false and leaves
	 * mSize unchanged.
	 */
	@Override
	public boolean add(E object) 
	{
		if (super.add(object))
		{
			mSize = super.size();
			return true;			
		}
		else
			return false;
	}
	
	@Override
	public void clear()
	{
		super.clear();
		mSize = 0;
	}
	
	@Override
	public boolean isEmpty()
	{
		return size() == 0 ? true : false;
	}
	
	@Override
	public boolean remove(Object object) 
	{
		if (super.remove(object))
		{
			mSize = super.size();
			return true;
		}
		else
			return false;
	}
		
	/**
	 * Behaves exactly like remove: the element is only dropped from the set, and the object itself
	 * is not modified.
	 */
	public boolean removeAndDestroy(Object object)
	{
		if (super.remove(object))
		{
			mSize = super.size();
			return true;
		}
		else
			return false;
	}
	
	@Override
	public int size()
	{
		mSize = super.size();
		return mSize;
	}
	
	@Override
	public boolean removeAll(Collection<?> collection) 
	{
		if (super.removeAll(collection))
		{
			mSize = super.size();
			return true;
		}
		else
			return false;
	}
	
	@Override
	public boolean addAll(Collection<? extends E> collection) 
	{
		if (super.addAll(collection))
		{
			mSize = super.size();
			return true;
		}
		else
			return false;
	}
	

	@Override
	public boolean retainAll(Collection<?> collection) 
	{
		// mSize is re-read only when retainAll actually removed something.
		if (super.retainAll(collection))
		{
			mSize = super.size();
			return true;
		}
		else
			return false;
	}
	
}
