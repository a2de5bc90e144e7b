/*
 * Keeps unique elements in insertion order by pairing a CSArrayList, which holds order and
 * positions, with a CSHashSet, which holds membership. Each add tries the set first and changes
 * the list only when the set accepts the element, so duplicates never reach the list. Removals
 * change both structures. Membership checks use the set, and positional reads use the list.
 * Iteration wraps the list's own iterator so that removing through it also drops the element from
 * the set.
 */
package astro.engine.utils.structures;

import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSHashSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class ListSet<T> implements List<T>, Set<T>
{
	//****************************************************************************************************
	// MEMBER VARIABLES
	
	private CSArrayList<T> mList = null;
	private CSHashSet<T> mSet = null;
	
	/**
	 * Scratch state for the two addAll methods. Each call resets it before use.
	 */
	private boolean mChanged = false;
	private Iterator<? extends T> mIterator = null;
	
	//****************************************************************************************************
	// CONSTRUCTOR
	
	public ListSet()
	{
		mList = new CSArrayList<T>();
		mSet = new CSHashSet<T>();
	}
	
	public ListSet(int size)
	{
		mList = new CSArrayList<T>(size);
		mSet = new CSHashSet<T>(size);
	}
	
	public ListSet(T elem)
	{
		mList = new CSArrayList<T>();
		mSet = new CSHashSet<T>();
		
		add(elem);
	}
	
	public ListSet(Collection<? extends T> items)
	{
		mList = new CSArrayList<T>();
		mSet = new CSHashSet<T>();
		
		addAll(items);
	}
	
	//****************************************************************************************************
	// ListSet SPECIFIC (NON-INHERITED)
	
	public final List<T> asList() { return mList; }
	
	/**
	 * Goes through the collection constructor, so the clone gets new list and set objects holding
	 * the same elements in the same order.
	 */
	public ListSet<T> clone() { return new ListSet<T>(mList); }
	
	public T getFirst() { return mList.getFirst(); }
	public T getLast() { return mList.getLast(); }
	
	public T removeFirst()
	{
		T result = mList.removeFirst();
		if(result != null) mSet.remove(result);
		return result;
	}
	
	public T removeLast()
	{
		T result = mList.removeLast();
		if(result != null) mSet.remove(result);
		return result;
	}
	
	public T removeAt(int index)
	{
		T result = mList.removeAt(index);
		if(result != null) mSet.remove(result);
		return result;
	}
	
	public boolean removeItem(Object object)
	{
		boolean result;
		// The set's result decides whether the list is touched, so an object that is not present
		// never costs a list scan.
		if(mSet.remove(object))
		{
			mList.removeItem(object);
			result = true;
		}
		else result = false;
		
		return result;
	}
	
	public void removeAndDestroy(int index)
	{
		T result = mList.removeAt(index);
		if(result != null) mSet.remove(result);
	}
	
	//****************************************************************************************************
	// List<T> INHERITED METHODS
	
	public boolean add(T object) { return(mSet.add(object) ? mList.add(object) : false); }
	
	public void add(int index, T object)
	{
		// A duplicate is ignored silently, and the index is used only when the set accepts the
		// element.
		if(mSet.add(object))
			mList.add(index, object);
	}
	
	public boolean addAll(Collection<? extends T> collection)
	{
		boolean result = false;
		// A null collection returns false and adds nothing.
		if(collection != null)
		{
			mChanged = false;
			mIterator = collection.iterator();
			while(mIterator.hasNext()) if(add(mIterator.next())) mChanged = true;
			result = mChanged;
		}
		
		return result;
	}
	
	public boolean addAll(int index, Collection<? extends T> collection)
	{
		mChanged = false;
		int i = index;
		mIterator = collection.iterator();
		while(mIterator.hasNext())
		{
			T obj = mIterator.next();
			// An element that is already present is skipped without advancing i, so the accepted
			// ones land next to each other. Adding [a, b, c] at index 2 when b already exists puts
			// a at 2 and c at 3.
			if(mSet.add(obj))
			{
				mList.add(i++, obj);
				mChanged = true;
			}
		}
		return mChanged;
	}
	
	public void clear() { mSet.clear(); mList.clear(); }
	
	public boolean contains(Object object) { return mSet.contains(object); }
	
	public boolean containsAll(Collection<?> collection) { return mSet.containsAll(collection); }
	
	public T get(int index) { return mList.get(index); }
	
	public int indexOf(Object object) { return mList.indexOf(object); }
	
	public boolean isEmpty() { return mList.isEmpty(); }
	
	public Iterator<T> iterator() { return new ListSetIterator(0); }
	
	public java.util.Spliterator<T> spliterator() { return mList.spliterator(); }
	
	public int lastIndexOf(Object object) { return mList.lastIndexOf(object); }
	
	public ListIterator<T> listIterator() { return new ListSetIterator(0); }
	
	public ListIterator<T> listIterator(int index) { return new ListSetIterator(index); }
	
	public T remove(int index) { return removeAt(index); }
	
	public boolean remove(Object object) { return removeItem(object); }
	
	public boolean removeAll(Collection<?> collection)
	{
		boolean result;
		// The list is changed only when the set reports a change. Because both hold the same
		// elements, the list then drops the same ones.
		if(mSet.removeAll(collection))
		{
			mList.removeAll(collection);
			result = true;
		}
		else result = false;
		
		return result;
	}
	
	public boolean retainAll(Collection<?> collection)
	{
		boolean result;
		if(mSet.retainAll(collection))
		{
			mList.retainAll(collection);
			result = true;
		}
		else result = false;
		
		return result;
	}
	
	public T set(int index, T object)
	{
		// An element stored at another index is refused, as add refuses it: the list stays
		// unchanged and nothing is returned.
		int at = mList.indexOf(object);
		if(at >= 0 && at != index) return null;
		// Removing the old element from the set and then adding the new one swaps membership. When
		// object equals result, the two calls leave the set as it was.
		T result = mList.set(index, object);
		mSet.remove(result);
		mSet.add(object);
		return result;
	}
	
	public int size() { return mList.size(); }
	
	public List<T> subList(int start, int end) { return mList.subList(start, end); }
	
	public T[] toArray() { return mList.toArray(); }
	
	public <T> T[] toArray(T[] array) { return mList.toArray(array); }
	
	/**
	 * Walks mList and takes an element that it removes out of mSet as well. add and set pass
	 * straight to the list's own iterator.
	 */
	private class ListSetIterator implements ListIterator<T>
	{
		private final ListIterator<T> mInner;
		private T mLast = null;
		
		/**
		 * Starts the wrapped list iterator at index, so the first next() returns the element at
		 * that position.
		 */
		ListSetIterator(int index) { mInner = mList.listIterator(index); }
		
		public boolean hasNext() { return mInner.hasNext(); }
		public T next() { return mLast = mInner.next(); }
		public boolean hasPrevious() { return mInner.hasPrevious(); }
		public T previous() { return mLast = mInner.previous(); }
		public int nextIndex() { return mInner.nextIndex(); }
		public int previousIndex() { return mInner.previousIndex(); }
		/**
		 * mLast is the element most recently returned by next or previous, and it is the one the
		 * list iterator has just removed.
		 */
		public void remove() { mInner.remove(); mSet.remove(mLast); }
		public void add(T object) { mInner.add(object); }
		public void set(T object) { mInner.set(object); mLast = object; }
	}
}
