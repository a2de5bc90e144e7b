package astro.engine.graphics.layouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class GridLayoutTest
{
	@Test
	public void drawablesAreCentredInTheirCellsAndMoveWithTheGrid()
	{
		GridLayout grid = new GridLayout(new Vector2d(300, 200), 3, 2, 300, 200);
		Drawable first = new Drawable(), last = new Drawable();
		grid.add(first, 0, 0);
		grid.add(last, 2, 1);
		assertEquals(new Vector2d(200, 150), first.getPosition());
		assertEquals(new Vector2d(400, 250), last.getPosition());
		assertEquals(new Vector2d(300, 150), grid.getPositionOf(1, 0));
		try
		{
			grid.add(new Drawable(), 2, 1);
			fail("a cell holds one drawable");
		}
		catch (RuntimeException expected)
		{
		}

		grid.setPosition(new Vector2d(400, 300));
		assertEquals(new Vector2d(300, 250), first.getPosition());
		assertEquals(new Vector2d(500, 350), last.getPosition());
		try
		{
			new GridLayout(new Vector2d(0, 0), 0, 2, 300, 200);
			fail("no columns");
		}
		catch (RuntimeException expected)
		{
		}
	}
}
