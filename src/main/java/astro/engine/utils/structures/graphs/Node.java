package astro.engine.utils.structures.graphs;

/**
 * A graph node holding one value. Nodes are equal when their values are equal.
 */
public class Node<N> {
	public N value = null;
	
	public Node(N value) {
		super();
		
		this.value = value;
	}
	
	@Override
	public boolean equals(Object arg0) {
		if (!(arg0 instanceof Node))
			return false;
		
		Object other = ((Node<?>) arg0).value;
		
		return value == null ? other == null : value.equals(other);
	}
	
	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}
}
