/*
 * Extends the general tree node with left and right child references, and the node-taking setters
 * link the child back to this node as its parent.
 */
package astro.engine.utils.structures.trees;

public class BinaryNode<T> extends Node<T> {

	/**
	 * These two references are separate from the inherited child list, so getChildren and
	 * numberOfChildren do not count them.
	 */
	public BinaryNode<T> leftChild = null;
	public BinaryNode<T> rightChild = null;
	
	public BinaryNode() {
		super();
	}
	
	public BinaryNode(BinaryNode<T> parent) {
		super(parent);
	}
	
	public BinaryNode(BinaryNode<T> parent, BinaryNode<T> left, BinaryNode<T> right) {
		super(parent);
		
		this.leftChild = left;
		this.rightChild = right;
	}
	
	public BinaryNode(BinaryNode<T> parent, BinaryNode<T> left, BinaryNode<T> right, T data) {
		super(parent, data);
		
		this.leftChild = left;
		this.rightChild = right;
	}	

	public BinaryNode(BinaryNode<T> parent, T data) {
		super(parent, data);
	}
	
	public BinaryNode(T data) {
		super(data);
	}
	
	/**
	 * Creates and returns a new instance of this node
	 */
	@Override
	public BinaryNode<T> clone() {
		// The copy shares the same parent, children and data references, and those children still
		// name the original node as their parent.
		return new BinaryNode<T>((BinaryNode<T>) this.getParentNode(), this.leftChild, this.rightChild, this.getData());
	}
	
	public void setRightChild(T data) {
		// Builds a fresh node whose parent is this one, replacing any existing right child.
		this.rightChild = new BinaryNode<T>(this, data);
	}
	
	public void setRightChild(BinaryNode<T> node) {
		// The node must be non-null, or the parent update throws after the field is already
		// assigned.
		this.rightChild = node;
		node.setParentNode(this);
	}
	
	public void setLeftChild(T data) {
		this.leftChild = new BinaryNode<T>(this, data);
	}
	
	public void setLeftChild(BinaryNode<T> node) {
		this.leftChild = node;
		node.setParentNode(this);
	}
}
