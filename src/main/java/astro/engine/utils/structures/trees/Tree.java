/*
 * Declares the operations of a value tree, and asList returns BinaryNode elements, which ties
 * implementations to binary nodes.
 */
package astro.engine.utils.structures.trees;

import java.util.Collection;
import java.util.List;

public interface Tree<T> {
	
	public boolean add(T item);
	public boolean addAll(Collection<? extends T> items);
	public List<BinaryNode<T>> asList();
	public void clear();
	public boolean contains(T item);
	public boolean isEmpty();
	public int size();
}
