package astro.engine.utils.structures.trees;

import java.util.List;

/*
 * An interface to define what the node of a tree structure should contain.
 */
public interface INode<T> {

	/**
	 * In Node, addChild does not set the child's parent; link it with setParentNode.
	 */
	public void addChild(INode<T> node);
	public INode<T> getChild(int index);
	public List<INode<T>> getChildren();
	public T getData();
	public INode<T> getParentNode();	
	public boolean hasChildren();
	public boolean hasParent();
	public int numberOfChildren();
	public void removeChild(INode<T> child);
	public void setData(T data);
	public void setParentNode(INode<T> node);
}
