package astro.engine.utils.structures.graphs;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

import static org.junit.Assert.*;

public class GraphTest
{
	@Test
	public void holdsEachNodeOnceInOrder()
	{
		Graph<String> graph = new Graph<String>(new Node<String>("a"));
		assertFalse(graph.addNode(new Node<String>("a")));
		assertTrue(graph.addNodes(Arrays.asList(new Node<String>("b"), new Node<String>("a"), new Node<String>("c"))));
		assertEquals(3, graph.size());
		Iterator<Node<String>> nodes = graph.iterator();
		assertEquals("a", nodes.next().value);
		assertEquals("b", nodes.next().value);
		assertEquals(new Edge<String>(new Node<String>("a"), new Node<String>("b")), new Edge<String>(2, new Node<String>("a"), new Node<String>("b")));
	}
}
