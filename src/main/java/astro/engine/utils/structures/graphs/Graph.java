/*
 * Keeps a graph's nodes in a ListSet and offers adding, counting and iterating over them, while
 * edges are not stored at this level.
 */
package astro.engine.utils.structures.graphs;

import astro.engine.utils.structures.ListSet;

import java.util.Collection;
import java.util.Iterator;

public class Graph<N> {
	
	private ListSet<Node<N>> nodes = new ListSet<Node<N>>();

	
	public Graph() {
		super();
	}
	
	public Graph(Node<N> parent) {
		super();
		nodes.add(parent);
	}
	
	public Graph(Collection<Node<N>> nodes) {
		super();
		this.nodes.addAll(nodes);
	}

	
	/**
	 * Passes through the ListSet's own add result, so a rejected node returns false.
	 */
	public boolean addNode(Node<N> node) {
		return nodes.add(node);
	}
	
	public boolean addNodes(Collection<Node<N>> nodes) {
		return this.nodes.addAll(nodes);
	}
	
	public int size() {
		return nodes.size();
	}
	
	public Iterator<Node<N>> iterator() {
		return nodes.iterator();
	}
}
