/*
 * Stores a value, a parent reference and a list of child nodes for a general tree, and every
 * constructor goes through initialise so the child list is always created. Parent and child links
 * are independent: addChild does not set the child's parent, and setParentNode does not add this
 * node to the parent's children.
 */
package astro.engine.utils.structures.trees;

import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

/*
 * Defines the data that should be in a node of a data-tree structure
 * holding hierarchical data.
 */
public class Node<T> implements INode<T> {

	private T mData = null;
	private INode<T> mParentNode = null;
	/**
	 * Created by initialise in every constructor, so it is non-null after construction.
	 */
	private CSArrayList<INode<T>> mChildren = null;
	
	public Node() {
		initialise(null, null);
	}

	public Node(INode<T> parent) {
		initialise(parent, null);
	}

	public Node(INode<T> parent, T data) {
		initialise(parent, data);
	}
	
	public Node(T data) {
		initialise(null, data);
	}

	private void initialise(INode<T> parent, T data) {
		mParentNode = parent;
		mData = data;
		mChildren = new CSArrayList<INode<T>>();
	}

	@Override
	public INode<T> getParentNode() {
		return mParentNode;
	}

	@Override
	public void setParentNode(INode<T> node) {
		mParentNode = node;
	}
	
	@Override
	public T getData() {
		return mData;
	}

	@Override
	public void setData(T data) {
		this.mData = data;
	}
	
	@Override
	public boolean hasParent() {
		return (mParentNode != null);
	}

	@Override
	public boolean hasChildren() {
		return (mChildren != null && mChildren.size() > 0);
	}

	@Override
	public void addChild(INode<T> child) {
		// The child's parent reference is left unchanged.
		mChildren.add(child);
	}

	@Override
	public void removeChild(INode<T> child) {
		this.mChildren.removeItem(child);
	}

	@Override
	public int numberOfChildren() {
		return mChildren.size();
	}
	
	@Override
	public INode<T> getChild(int index) {
		return this.mChildren.get(index);
	}

	@Override
	public List<INode<T>> getChildren() {
		// Returns the live internal list, so callers can modify the children directly.
		return this.mChildren;
	}
}
