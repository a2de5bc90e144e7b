package astro.engine.threads.safe;

import astro.engine.utils.extensions.CSArrayList;

import java.util.Collection;
import java.util.List;

/**
 * Generic Volatile List.<br><br>
 * A Volatile List that is thread-safe using volatile and synchronized methods.<br>
 * In short, it makes your life easy to use ArrayLists with access from many different threads.<br><br>
 * <b><i>NOTES:</i></b><br>
 * Best used for data-structures that are meant to be static in between threads.
 */
public class VolatileList<E> 
{
	/**
	 * The list to modify.
	 */
	private volatile CSArrayList<E> mList = null;
	
	/**
	 * An default constructor for initialising the volatile list.
	 */
	public VolatileList() 
	{
		// Starts empty.
		mList = new CSArrayList<E>();
	}
	
	/**
	 * A base constructor for initialising the volatile list with data.
	 * @param list A list to contain.
	 */
	public VolatileList(Collection<? extends E> list)
	{
		mList = new CSArrayList<E> (list);
	}
	
	/**
	 * Get method to retrieve the list of objects.<br>
	 * <b><i>Note:</i></b><br>
	 * Do not modify by using this method, instead use the .set method of this volatile class for painting/modifying.
	 * @return The current collection.
	 */
	public final List<E> get()
	{
		// Returns the held list itself, so reading or iterating through it bypasses this object's
		// lock.
		return mList;
	}
		
	/**
	 * Set method to set a new list and replace the previous one.
	 * @param list The replacement of the list.
	 */
	public final void set(Collection<? extends E> list)
	{
		// Unlike add and remove, this call is not made under this object's lock.
		mList.clear(list);
	}
	
	/**
	 * Thread-safe add method using volatile and synchronized methods, as well as CSArrayList.
	 * @param item The object to add.
	 * @return true if added.
	 */
	public final boolean add(E item)
	{
		// Mutators lock on this VolatileList, not on the list. Code that synchronizes on the list
		// returned by get() does not coordinate with them.
		synchronized (this)
		{
			return mList.add(item);
		}
	}
	
	/**
	 * Thread-safe remove method using volatile and synchronized methods, as well as CSArrayList.
	 * @param item The object to remove.
	 * @return true if removed.
	 */
	public final boolean remove(E item)
	{
		synchronized (this)
		{
			return mList.removeItem(item);
		}
	}
	
	/**
	 * Thread-safe isEmpty method using synchronized methods on CSArrayList.
	 * @return true if empty.
	 */
	public final boolean isEmpty()
	{
		synchronized (this)
		{
			return mList.isEmpty();
		}
	}
	
	/**
	 * Thread-safe clear method using synchronized methods on CSArrayList.
	 */
	public final void clear()
	{
		synchronized (this)
		{
			mList.clear();
		}
	}
	
	/**
	 * Thread-safe size method using synchronized methods on CSArrayList.
	 */
	public final int size()
	{
		synchronized (this)
		{
			return mList.size();
		}
	}
}
