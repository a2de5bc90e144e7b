package astro.engine.physics.collisions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.components.Size;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.shapes.DrawableCircle;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ScreenEdgeResolverTest
{
	private static DrawableCircle ball(float x, float y)
	{
		return new DrawableCircle(new Vector2d(x, y), 2, new Vector2d(-3, 4), 1f, null, null, null);
	}
	
	@Test
	public void blockWrapBounceAndKillAtTheEdges()
	{
		Size screen = new Size(100, 50);
		
		DrawableCircle blocked = ball(-20, 60);
		ScreenEdgeResolver.block(blocked, 0, 100, 50);
		assertEquals(new Vector2d(0, 50), blocked.getPosition());
		// The bounding volume is moved with it.
		assertEquals(new Vector2d(0, 50), blocked.getBoundingVolume().getPosition());
		
		DrawableCircle wrapped = ball(-11, 20);
		ScreenEdgeResolver.wrap(wrapped, 10, screen);
		assertEquals(new Vector2d(110, 20), wrapped.getPosition());
		ScreenEdgeResolver.wrap(wrapped, 10, screen);
		assertEquals(new Vector2d(110, 20), wrapped.getPosition());
		
		DrawableCircle bounced = ball(-1, 20);
		ScreenEdgeResolver.bounce(bounced, 0, screen);
		assertEquals(new Vector2d(3, 4), bounced.getVelocity());
		bounced.setPosition(50, 51);
		ScreenEdgeResolver.bounce(bounced, 0, screen);
		assertEquals(new Vector2d(3, -4), bounced.getVelocity());
		
		DrawableCircle inside = ball(50, 25);
		ScreenEdgeResolver.kill(inside, 0, screen, false);
		assertTrue(inside.isAlive());
		DrawableCircle killed = ball(50, -5);
		ScreenEdgeResolver.kill(killed, 0, screen, false);
		assertTrue(killed.isDead());
		DrawableCircle ghost = ball(50, -5);
		ScreenEdgeResolver.kill(ghost, 10, screen, true);
		assertTrue(ghost.isAlive());
		ScreenEdgeResolver.kill(ghost, 0, screen, true);
		assertTrue(ghost.isSpirit());
	}
}
