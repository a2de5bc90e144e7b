package astro.engine.utils.structures.trees;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

public class BinaryTreeTest
{
	@Test
	public void countsFindsAndClearsEveryNode()
	{
		BinaryTree<Integer> tree = new BinaryTree<Integer>(Arrays.asList(5, 3, 8, 3));
		assertEquals(4, tree.size());
		assertTrue(tree.contains(5));
		assertTrue(tree.contains(8));
		assertFalse(tree.contains(4));
		BinaryNode<Integer> root = tree.asList().get(0);
		assertEquals(5, (int) root.getData());
		assertEquals(3, (int) root.leftChild.leftChild.getData());
		assertSame(root, root.rightChild.getParentNode());

		tree.clear();
		assertTrue(tree.isEmpty());
		assertFalse(tree.contains(5));
		tree.add(7);
		assertEquals(1, tree.size());
		assertFalse(tree.asList().get(0).hasParent());
		assertTrue(tree.contains(7));

		BinaryTree<String> names = new BinaryTree<String>("m", String.CASE_INSENSITIVE_ORDER);
		names.add("B");
		assertTrue(names.contains("b"));
		assertEquals(2, names.size());
	}
}
