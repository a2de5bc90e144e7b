package astro.engine.physics.bodies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.physics.bounds.BoundingOBB;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CollidableBodyTest
{
	private static void assertNear(float x, float y, Vector2d vector)
	{
		assertEquals(x, vector.X, 1e-4f);
		assertEquals(y, vector.Y, 1e-4f);
	}
	
	@Test
	public void rotateTurnsShapeAndVelocityByTheChangeOnly()
	{
		// A 4 by 2 box, long side along x.
		BoundingOBB box = new BoundingOBB(Vector2d.zeros(), 4, 2);
		box.setVelocity(1, 0);
		box.rotate(45, true);
		box.rotate(45, true);
		
		assertEquals(90f, box.getRotation(), 0f);
		assertNear(1, -2, box.getVertices()[0]);
		assertNear(0, 1, box.getVelocity());
		// Now the long side runs along y.
		assertTrue(box.contains(0, 1.8f));
		assertFalse(box.contains(1.8f, 0));
		
		// About an origin the body swings round it, but the velocity only turns.
		box.rotate(90, new Vector2d(10, 0), true);
		assertNear(10, -10, box.getPosition());
		assertNear(-1, 0, box.getVelocity());
		assertTrue(box.contains(10, -10));
		assertEquals(180f, box.getRotation(), 0f);
	}
	
	@Test
	public void turningAboutAPointMovesTheHitBox()
	{
		DrawableBox box = new DrawableBox(new Vector2d(0, 0), 10, 10);
		box.rotate(90, new Vector2d(20, 0), false);
		assertTrue(box.contains(20, -20));
		assertFalse(box.contains(0, 0));
	}
}
