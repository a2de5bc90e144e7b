package astro.engine.physics.collisions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.enums.DrawableType;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.shapes.Circle;
import astro.engine.geometry.shapes.Oval;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.graphics.shapes.DrawableOval;
import astro.engine.physics.bodies.ICollidableBody;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.physics.bounds.BoundingCircle;
import astro.engine.physics.bounds.BoundingOBB;
import astro.engine.physics.bounds.BoundingOval;
import astro.engine.physics.bounds.BoundingPoly;
import astro.engine.physics.bounds.IBoundingVolume;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CollisionDetectorTest
{
	private static final String[] KINDS = { "aabb", "obb", "circle", "oval", "poly" };
	
	/**
	 * Each volume is centred on (x, 0) and reaches exactly 5 either side of it along y = 0.
	 */
	private static IBoundingVolume make(String kind, float x)
	{
		Vector2d centre = new Vector2d(x, 0);
		switch (kind)
		{
			case "aabb": return new BoundingAABB(centre, 10, 10);
			case "obb":
				// A square turned 45 degrees: its corners lie 5 from the centre.
				BoundingOBB obb = new BoundingOBB(centre, 7.0710678f, 7.0710678f);
				obb.rotate(45, false);
				return obb;
			case "circle": return new BoundingCircle(centre, 5);
			case "oval": return new BoundingOval(centre, 5, 2);
			default: return new BoundingPoly(new Vector2d[] { new Vector2d(x + 5, 0), new Vector2d(x, 4),
				new Vector2d(x - 5, 0), new Vector2d(x - 2, -4), new Vector2d(x + 2, -4) });
		}
	}
	
	@Test
	public void movingBoxHitsAnother()
	{
		DrawableBox mover = new DrawableBox(new Vector2d(0, 0), 10, 10, new Vector2d(50, 0), 1f, null, null, null);
		DrawableBox wall = new DrawableBox(new Vector2d(30, 0), 10, 10);
		GameTime time = new GameTime(10);
		int frames = 0;
		
		while (!mover.intersects(wall))
		{
			mover.update(time);
			frames++;
		}
		
		// 5 per frame: at x = 20 the boxes touch.
		assertEquals(4, frames);
		assertTrue(wall.contains(mover.getXPosition() + 6, 4));
		assertFalse(wall.contains(mover.getXPosition(), 0));
		assertNotNull(wall.intersection(mover));
	}
	
	@Test
	public void everyPairOfVolumesOverlapsOnlyWhenItShould()
	{
		for (String kind1 : KINDS)
		{
			for (String kind2 : KINDS)
			{
				String pair = kind1 + " v " + kind2;
				assertTrue(pair, CollisionDetector.intersects(make(kind1, 0), make(kind2, 9)));
				assertNotNull(pair, CollisionDetector.intersection(make(kind1, 0), make(kind2, 9)));
				assertFalse(pair, CollisionDetector.intersects(make(kind1, 0), make(kind2, 11)));
				assertNull(pair, CollisionDetector.intersection(make(kind1, 0), make(kind2, 11)));
			}
		}
		
		// The circle is tested against the box corner, not the box's own axes only.
		assertTrue(CollisionDetector.intersects(make("circle", 8), new BoundingAABB(new Vector2d(0, 8), 10, 10)));
		assertFalse(CollisionDetector.intersects(make("circle", 9), new BoundingAABB(new Vector2d(0, 9), 10, 10)));
		
		Contact contact = CollisionDetector.intersection(make("aabb", 0), make("aabb", 8));
		assertEquals(2f, contact.getOverlap(), 1e-5f);
		assertEquals(1f, Math.abs(contact.getAxisNormal().X), 1e-5f);
	}
	
	@Test
	public void containsHitTests()
	{
		for (String kind : KINDS)
		{
			ICollidableBody body = make(kind, 0);
			assertTrue(kind, body.contains(0, 0));
			assertTrue(kind, body.contains(4.5f, 0));
			assertTrue(kind, body.contains(new Vector2d(-4.5f, 0)));
			assertFalse(kind, body.contains(5.5f, 0));
			// Only the box reaches its corner.
			assertEquals(kind, kind.equals("aabb"), body.contains(4.5f, 4.5f));
		}
		assertFalse(CollisionDetector.contains(null, 0, 0));
		assertFalse(CollisionDetector.intersects(make("aabb", 0), null));
	}
	
	@Test
	public void ovalsHoldOnlyThePointsInsideThem()
	{
		// (1.9, 1.9) lies just outside both ovals of radii 4 and 2, (2.8, 1.4) just inside.
		ICollidableBody[] ovals = { new Oval(Vector2d.zeros(), 4, 2, DrawableType.NON_DRAWABLE),
			new BoundingOval(Vector2d.zeros(), 4, 2) };
		for (ICollidableBody oval : ovals)
		{
			assertFalse(oval.contains(1.9f, 1.9f));
			assertTrue(oval.contains(2.8f, 1.4f));
		}
	}
	
	@Test
	public void geometricCirclesCollideByTheirRims()
	{
		Circle circle = new Circle(new Vector2d(0, 0), 5, DrawableType.NON_DRAWABLE);
		
		assertTrue(circle.contains(4, 0));
		assertTrue(circle.contains(-4, 0));
		assertFalse(circle.contains(4, 4));
		assertTrue(circle.intersects(new Circle(new Vector2d(9, 0), 5, DrawableType.NON_DRAWABLE)));
		assertFalse(circle.intersects(new Circle(new Vector2d(12, 0), 5, DrawableType.NON_DRAWABLE)));
	}
	
	@Test
	public void resizedViewResizesItsVolume()
	{
		DrawableBox view = new DrawableBox(new Vector2d(0, 0), 10, 10);
		BoundingCircle circle = new BoundingCircle(new Vector2d(0, 0), 5);
		view.setBoundingVolume(circle);
		view.setSize(20, 20);
		
		assertEquals(10f, circle.Radius, 0f);
		assertTrue(view.contains(9, 0));
		assertFalse(view.contains(11, 0));
		
		BoundingOval oval = new BoundingOval(new Vector2d(0, 0), 5, 2);
		view.setBoundingVolume(oval);
		view.setSize(16, 6);
		assertEquals(16f, oval.getWidth(), 0f);
		assertEquals(6f, oval.getHeight(), 0f);
		assertTrue(view.contains(7.5f, 0));
		assertFalse(view.contains(8.5f, 0));
		
		// A drawn oval's hit box follows its radii.
		DrawableOval drawn = new DrawableOval(new Vector2d(0, 0), 5, 2);
		drawn.setXRadius(10);
		drawn.setYRadius(4);
		assertTrue(drawn.contains(9, 3));
		assertFalse(drawn.contains(11, 0));
	}
}
