package astro.engine.graphics.layouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TableLayoutTest
{
	@Test
	public void cellsSitInTheirColumnsAndRowsAndMoveWithTheTable()
	{
		TableLayout table = new TableLayout(new Vector2d(100, 100), new Object[] { "name", "score" }, 40, new Float[] { 100f, 60f });
		Drawable a = new Drawable(), b = new Drawable(), c = new Drawable(), d = new Drawable(), e = new Drawable(), f = new Drawable();
		table.addRow(new IDrawable[] { a, b });
		table.addRow(new IDrawable[] { c, d });
		assertEquals(new Vector2d(100, 100), a.getPosition());
		assertEquals(new Vector2d(180, 100), b.getPosition());
		assertEquals(new Vector2d(180, 140), d.getPosition());

		// A new column goes right of the last: 100 - 50 + 160 + 25
		table.addColumn("rank", new IDrawable[] { e, f }, 50);
		assertEquals(new Vector2d(235, 100), e.getPosition());
		assertEquals(new Vector2d(235, 140), f.getPosition());
		assertEquals(210f, table.getWidth(), 0f);
		assertSame(d, ((TableCell) table.getColumn("score").get(1)).getValue());

		table.setPosition(150, 80);
		assertEquals(new Vector2d(150, 80), a.getPosition());
		assertEquals(new Vector2d(285, 120), f.getPosition());

		// Rows whose top edge is outside top..bottom are hidden
		table.toggle(0, 0, 90, 854);
		assertTrue(table.getRow(0).isVisible());
		assertFalse(table.getRow(1).isVisible());
	}
}
