package astro.engine.core.gestures;

import org.junit.Test;

import static org.junit.Assert.*;

public class VelocityTrackerTest
{
	@Test
	public void velocityIsTheMoveSinceTheLastPointAndIsCappedAtTheMaximum()
	{
		VelocityTracker tracker = new VelocityTracker();
		tracker.add(0, 10f, 10f);
		assertEquals(0f, tracker.getDX(0), 0f);
		tracker.add(0, 13f, 14f);
		assertEquals(3f, tracker.getDX(0), 0f);
		assertEquals(4f, tracker.getDY(0), 0f);

		tracker.setMaximumVelocity(10f);
		tracker.add(0, 43f, 54f);
		assertEquals(6f, tracker.getDX(0), 1e-4f);
		assertEquals(8f, tracker.getDY(0), 1e-4f);
		tracker.add(0, 53f, 54.5f);
		assertEquals(10f, (float) Math.hypot(tracker.getDX(0), tracker.getDY(0)), 1e-4f);

		tracker.remove(0);
		assertFalse(tracker.exists(0));
		assertEquals(0f, tracker.getDY(0), 0f);
	}
}
