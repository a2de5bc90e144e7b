package astro.engine.physics.collisions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.shapes.DrawableBox;
import astro.engine.physics.bodies.RigidBody;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CollisionResolverTest
{
	@Test
	public void overlappingBoxesArePushedApartAndBounce()
	{
		DrawableBox mover = new DrawableBox(new Vector2d(0, 0), 10, 10, new Vector2d(5, 0), 1f, null, null, null);
		DrawableBox other = new DrawableBox(new Vector2d(8, 0), 10, 10, Vector2d.zeros(), 1f, null, null, null);
		mover.Restitution = 1f;
		other.Restitution = 1f;
		
		Contact contact = mover.intersection(other);
		CollisionResolver.resolve(contact, mover, other);
		// The overlap of 2 is shared equally: the boxes now only touch.
		assertEquals(-1f, mover.getXPosition(), 1e-5f);
		assertEquals(9f, other.getXPosition(), 1e-5f);
		assertFalse(mover.contains(4.5f, 0));
		
		CollisionResolver.reflect(mover, other, contact.getAxisNormal());
		// Equal masses with full restitution swap their velocities.
		assertEquals(0f, mover.getVelocity().X, 1e-5f);
		assertEquals(5f, other.getVelocity().X, 1e-5f);
	}
	
	@Test
	public void overlappingBoxesAtRestArePushedApart()
	{
		DrawableBox right = new DrawableBox(new Vector2d(8, 0), 10, 10, Vector2d.zeros(), 1f, null, null, null);
		DrawableBox left = new DrawableBox(new Vector2d(0, 0), 10, 10, Vector2d.zeros(), 1f, null, null, null);
		CollisionResolver.resolve(right.intersection(left), right, left);
		assertEquals(9f, right.getXPosition(), 1e-5f);
		assertEquals(-1f, left.getXPosition(), 1e-5f);
	}
	
	@Test
	public void pushSharedByInverseMass()
	{
		Contact contact = new Contact(new Vector2d(1, 0), 4);
		RigidBody heavy = new RigidBody(new Vector2d(0, 0), new Vector2d(1, 0), 3f);
		RigidBody light = new RigidBody(new Vector2d(5, 0), Vector2d.zeros(), 1f);
		CollisionResolver.resolve(contact, heavy, light);
		assertEquals(-1f, heavy.getXPosition(), 1e-5f);
		assertEquals(8f, light.getXPosition(), 1e-5f);
		
		// An immovable body (the default mass) stays put.
		RigidBody wall = new RigidBody(new Vector2d(5, 0));
		RigidBody ball = new RigidBody(new Vector2d(0, 0), new Vector2d(1, 0), 1f);
		CollisionResolver.resolve(contact, ball, wall);
		assertEquals(-4f, ball.getXPosition(), 1e-5f);
		assertEquals(5f, wall.getXPosition(), 0f);
		
		// Two immovable bodies keep their velocities.
		wall.setVelocity(2, 0);
		RigidBody post = new RigidBody(new Vector2d(9, 0));
		CollisionResolver.reflect(wall, post, new Vector2d(1, 0));
		assertEquals(new Vector2d(2, 0), wall.getVelocity());
		assertEquals(Vector2d.zeros(), post.getVelocity());
	}
	
	@Test
	public void reflectOffAFloor()
	{
		RigidBody ball = new RigidBody(Vector2d.zeros(), new Vector2d(3, 4), 1f);
		ball.Restitution = 1f;
		CollisionResolver.reflect(ball, new Vector2d(0, -1));
		assertEquals(new Vector2d(3, -4), ball.getVelocity());
		
		// Without restitution the ball stops on the floor.
		ball.setVelocity(3, 4);
		ball.Restitution = 0f;
		CollisionResolver.reflect(ball, new Vector2d(0, -1));
		assertEquals(3f, ball.getVelocity().X, 0f);
		assertEquals(0f, ball.getVelocity().Y, 0f);
	}
}
