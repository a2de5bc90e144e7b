package astro.engine.physics.joints;

import org.junit.Test;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.physics.bodies.RigidBody;

import static org.junit.Assert.*;

public class DistanceJointTest
{
	@Test
	public void jointOnABodyPullsItsPartnerToTheDistance()
	{
		RigidBody body1 = new RigidBody(new Vector2d(0, 0), Vector2d.zeros(), 1f);
		RigidBody body2 = new RigidBody(new Vector2d(0, 12), Vector2d.zeros(), 1f);
		body1.addJoint(new DistanceJoint(body1, body2, 10f));
		
		for (int i = 0; i < 200; i++)
		{
			body1.integrate(0.1f);
			body2.integrate(0.1f);
		}
		
		assertEquals(10f, body1.getPosition().magnitude(body2.getPosition()), 0.01f);
		// Equal masses meet in the middle.
		assertEquals(6f, (body1.getYPosition() + body2.getYPosition()) * 0.5f, 0.01f);
	}
	
	@Test
	public void managerSolvesEachJointPerUpdate()
	{
		RigidBody body1 = new RigidBody(new Vector2d(0, 0), Vector2d.zeros(), 1f);
		RigidBody body2 = new RigidBody(new Vector2d(12, 0), Vector2d.zeros(), 1f);
		DistanceJoint joint = new DistanceJoint(body1, body2, 10f);
		// Two immovable bodies are left as they are.
		RigidBody post1 = new RigidBody(new Vector2d(0, 0));
		RigidBody post2 = new RigidBody(new Vector2d(12, 0));
		DistanceJoint fixed = new DistanceJoint(post1, post2, 10f);
		JointManager manager = JointManager.getInstance();
		manager.add(joint);
		manager.add(fixed);
		
		try
		{
			manager.update(new GameTime(50));
			// Impulse (0 + 2) / 2 along the axis from body1 to body2.
			assertEquals(new Vector2d(1, 0), body1.getVelocity());
			assertEquals(new Vector2d(-1, 0), body2.getVelocity());
			assertEquals(Vector2d.zeros(), post1.getVelocity());
			assertEquals(Vector2d.zeros(), post2.getVelocity());
		}
		finally
		{
			manager.remove(joint);
			manager.remove(fixed);
		}
		assertEquals(0, manager.size());
	}
}
