/*
 * Holds a weighted link from a parent node to a child node, and two edges count as equal when both
 * endpoints are equal, whatever their weights.
 */
package astro.engine.utils.structures.graphs;

public class Edge<N> {
	public float weight = 0;
	
	public Node<N> parentNode = null;
	
	public Node<N> childNode = null;
	
	public Edge(float weight, Node<N> parent, Node<N> child) {
		super();
		
		this.weight = weight;
		this.parentNode = parent;
		this.childNode = child;
	}
	
	public Edge(Node<N> parent, Node<N> child) {
		super();
		
		this.weight = 0;
		this.parentNode = parent;
		this.childNode = child;
	}
	
	@Override
	public boolean equals(Object arg0) {
		// A non-Edge argument, a null argument or a null endpoint throws inside the try, so the
		// result falls back to identity comparison.
		try {
			Edge<N> other = (Edge<N>) arg0;

			return parentNode.equals(other.parentNode) &&
					childNode.equals(other.childNode);
		}
		catch(Exception err) {
			return super.equals(arg0);
		}
	}
	
	@Override
	public int hashCode() {
		// Summing makes an edge and its reverse share a hash, and both nodes must be non-null
		// here.
		return parentNode.hashCode() + childNode.hashCode();
	}
}
