/*
 * Builds an unbalanced binary search tree: each value descends recursively from the root, going
 * left when Comparators.compare with the optional comparator gives zero or less, and right
 * otherwise. Every node created is also appended to a flat list, which backs size, isEmpty,
 * contains and asList.
 */
package astro.engine.utils.structures.trees;

import astro.engine.utils.Comparators;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSCollection;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class BinaryTree<T> implements Tree<T> {
	
	private List<BinaryNode<T>> nodes = new CSArrayList<BinaryNode<T>>();
	private BinaryNode<T> root = null;
	private final Comparator<T> comparator;
	
	public BinaryTree(BinaryNode<T> root) {
		this.root = root;
		// Only the given root is listed, so any subtree already attached to it is not counted by
		// size.
		nodes.add(root);
		this.comparator = null;
	}
	
	public BinaryTree(BinaryNode<T> root, Comparator<T> comparator) {
		this.root = root;
		nodes.add(root);
		this.comparator = comparator;
	}
	
	public BinaryTree(T root) {
		this.root = insert(null, root);
		this.comparator = null;
	}
	
	public BinaryTree(T root, Comparator<T> comparator) {
		this.root = insert(null, root);
		this.comparator = comparator;
	}
	
	public BinaryTree(Collection<? extends T> items) {
		// Items must be a List with at least one element, or the cast or get(0) throws.
		List<? extends T> list = (List<T>)items;
		
		this.root = insert(null, list.get(0));
		this.comparator = null;
		
		this.addAll(list.subList(1, list.size()));
	}

	public BinaryTree(Collection<? extends T> items, Comparator<T> comparator) {
		List<? extends T> list = (List<T>)items;
		
		this.root = insert(null, list.get(0));
		// The comparator must be set before addAll, because only the first insert skips
		// comparison.
		this.comparator = comparator;
		
		this.addAll(list.subList(1, list.size()));
	}

	private BinaryNode<T> insert(BinaryNode<T> parent, T data) {
		// Returns the node it was given when that node is non-null, so each level relinks its
		// existing child and only the bottom call creates one. Example: with 5 at the root and 3
		// to its left, inserting 4 goes left past 5 and right past 3 to become 3's right child.
		// Equal values go left.
		BinaryNode<T> node = parent;
		
		if (node == null) {
			node = new BinaryNode<T>(data);
			nodes.add(node);
		}
		else if (Comparators.compare(comparator, data, node.getData()) <= 0) {
			node.setLeftChild(insert(node.leftChild, data));
		}
		else {
			node.setRightChild(insert(node.rightChild, data));
		}
		
		return node;
	}
	
	@Override
	public boolean add(T item) {
		boolean success = false;
		
		try {
			if (root != null) {
				insert(root, item);
			}
			else {
				root = insert(null, item);
			}
			
			success = true;
		}
		catch(Exception err) {
			// Just return a failure
		}
		
		return success;
	}
	
	@Override
	public boolean addAll(Collection<? extends T> items) {
		boolean success = true;
		
		if (! CSCollection.isNullOrEmpty(items)) {
			try {
				List<? extends T> list = (List<T>)items;
				
				if (root == null) {
					root = insert(null, list.get(0));
					
					// A single item leaves nothing further, so null skips the loop.
					list = (list.size() == 1 ? null : list.subList(1, list.size()));
				}
				
				if (list != null) {
					for(int i = 0; i < list.size(); i++) {
						insert(root, list.get(i));
					}
				}
			}
			catch(Exception err) {
				success = false;
			}
		}
		
		return success;
	}

	@Override
	public final List<BinaryNode<T>> asList() {
		// The internal list itself is returned, so changes through it alter size and contains.
		return nodes;
	}

	@Override
	public void clear() {
		nodes.clear();
		root = null;
	}

	@Override
	public boolean contains(T item) {
		// Scans every listed node instead of descending the tree.
		for (BinaryNode<T> node : nodes)
			if (Comparators.compare(comparator, item, node.getData()) == 0)
				return true;
		return false;
	}

	@Override
	public boolean isEmpty() {
		return nodes.isEmpty();
	}

	@Override
	public int size() {
		return nodes.size();
	}

}
