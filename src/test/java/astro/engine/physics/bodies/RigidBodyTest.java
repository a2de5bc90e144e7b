package astro.engine.physics.bodies;

import org.junit.Test;

import astro.engine.geometry.vectors.Vector2d;

import static org.junit.Assert.*;

public class RigidBodyTest
{
	@Test
	public void movesByItsVelocityAndChangesLifeState()
	{
		RigidBody body = new RigidBody(new Vector2d(10, 20), new Vector2d(4, -2), 2f);
		body.integrate(0.5f);
		assertEquals(new Vector2d(12, 19), body.getPosition());
		body.integrate(new Vector2d(0, 10), 0.1f);
		assertEquals(new Vector2d(12, 20), body.getPosition());
		
		assertTrue(body.isAlive());
		body.kill();
		assertTrue(body.isDead());
		assertFalse(body.isAlive());
		body.ghost();
		assertTrue(body.isSpirit());
		assertFalse(body.isDead());
		body.live();
		assertTrue(body.isAlive());
	}
	
	@Test
	public void massAndInverseMassStayPaired()
	{
		RigidBody body = new RigidBody();
		// The default body is immovable.
		assertEquals(0f, body.inverseMass(), 0f);
		body.setMass(4f);
		assertEquals(0.25f, body.inverseMass(), 0f);
		body.setInverseMass(0.5f);
		assertEquals(2f, body.mass(), 0f);
		body.setMass(0f);
		assertEquals(2.1474836e9f, body.inverseMass(), 0f);
		body.setInverseMass(0f);
		assertEquals(2.1474836e9f, body.mass(), 0f);
		
		try
		{
			new RigidBody(Vector2d.zeros(), Vector2d.zeros(), -1f);
			fail();
		}
		catch (Error e)
		{
			assertEquals("Mass cannot be negative.", e.getMessage());
		}
	}
}
