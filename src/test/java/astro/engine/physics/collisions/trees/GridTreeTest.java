package astro.engine.physics.collisions.trees;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.Size;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IView;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.structures.ListSet;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GridTreeTest
{
	@Test
	public void retrievesOnlyBodiesInSharedCells()
	{
		ScreenManager.getInstance().load(null, new Size(350, 350));
		GridTree tree = new GridTree();
		// Cells are 35 wide: the first box spans cells 0-1, the second cells 1-2.
		DrawableBox a = new DrawableBox(new Vector2d(30, 30), 20, 20);
		DrawableBox b = new DrawableBox(new Vector2d(60, 30), 20, 20);
		DrawableBox far = new DrawableBox(new Vector2d(300, 300), 20, 20);
		tree.add(a);
		tree.add(b);
		tree.add(far);
		
		ListSet<IView> near = tree.retrieve(a);
		assertEquals(1, near.size());
		assertTrue(near.contains(b));
		assertTrue(tree.retrieve(far).isEmpty());
		
		tree.remove(b);
		b.setPosition(290, 300);
		tree.add(b);
		assertTrue(tree.retrieve(a).isEmpty());
		assertTrue(tree.retrieve(far).contains(b));
		
		far.setPosition(30, 60);
		tree.update(far);
		assertTrue(tree.retrieve(a).contains(far));
		assertFalse(tree.retrieve(b).contains(far));
		
		tree.clear();
		assertTrue(tree.retrieve(a).isEmpty());
	}
}
