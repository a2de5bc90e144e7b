/*
 * LinkedHashMap that mirrors its entry count in mSize after each put, putAll, remove or clear, and
 * caches the values view from the last put or putAll. size() and isEmpty() read the count from the
 * parent map rather than from mSize.
 */
package astro.engine.utils.extensions;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Linked HashMap extension of Java implementation
 */
public class CSLinkedHashMap<K, V> extends LinkedHashMap<K, V>
{
	private static final long serialVersionUID = -2145003857366127682L;
	private int mSize = 0;
	private Collection<V> mValues = null;

	public CSLinkedHashMap()
	{
		mSize = super.size();
	}

	public CSLinkedHashMap(int capacity)
	{
		super(capacity);
		mSize = super.size();
	}

	public CSLinkedHashMap(int capacity, float factor)
	{
		super(capacity, factor);
		mSize = super.size();
	}

	public CSLinkedHashMap(int capacity, float factor, boolean accessOrder)
	{
		// With accessOrder true, iteration runs from the least to the most recently accessed entry
		// instead of insertion order.
		super(capacity, factor, accessOrder);
		mSize = super.size();
	}

	public CSLinkedHashMap(Map<? extends K, ? extends V> map)
	{
			super(map);
			mSize = super.size();
	}

	@Override
	public int size()
	{
		return super.size();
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
		return super.size() == 0 ? true : false;
	}

	@Override
	public V put(K key, V item)
	{
		V value = super.put(key, item);
		// Resynced, because a null from super.put may also mean an existing key held null.
		mSize = super.size();

		mValues = super.values();

		return value;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map)
	{
			super.putAll(map);
			mValues = super.values();
			mSize = super.size();
	}

	@Override
	public V remove(Object object)
	{
		V value = super.remove(object);
		mSize = super.size();

		return value;
	}

	@Override
	public Collection<V> values()
	{
		// Before any put or putAll the view comes straight from the parent; either way it is a
		// live view of the map's values.
		return mValues != null ? mValues : super.values();
	}
}
