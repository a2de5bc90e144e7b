package astro.engine.core.leaderboards;

import astro.engine.components.context.GlobalContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardManagerTest
{
	@Before
	public void setUp()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void keepsTheTopScoresInOrderAndReadsThemBack()
	{
		LeaderboardManager.initialise(3, false);
		LeaderboardManager.add("Ann", 300);
		LeaderboardManager.add("Bob", 500, "hard", "level 4", "");
		LeaderboardManager.add("Cid", 100);
		assertTrue(LeaderboardManager.canRecordBeAdded(100));
		LeaderboardManager.add("Dee", 400);
		assertFalse(LeaderboardManager.canRecordBeAdded(99));
		assertFalse(LeaderboardManager.canRecordBeAdded(0));
		assertTrue(LeaderboardManager.canRecordBeAdded(300));

		assertEquals("01.\tBob", LeaderboardManager.get(0).get(LeaderboardManager.NAME));
		assertEquals("02.\tDee", LeaderboardManager.get(1).get(LeaderboardManager.NAME));
		assertEquals("03.\tAnn", LeaderboardManager.get(2).get(LeaderboardManager.NAME));
		assertEquals("XX.\tCid", LeaderboardManager.get(3).get(LeaderboardManager.NAME));
		LeaderboardManager.write();

		LeaderboardManager.initialise(3, true);
		assertEquals(3, LeaderboardManager.size());
		assertEquals("01.\tBob", LeaderboardManager.get(0).get(LeaderboardManager.NAME));
		assertEquals(500L, LeaderboardManager.get(0).get(LeaderboardManager.SCORE));
		assertEquals("level 4", LeaderboardManager.get(0).get(LeaderboardManager.EXTRA_2));
		assertEquals("", LeaderboardManager.get(0).get(LeaderboardManager.EXTRA_3));
		assertEquals("", LeaderboardManager.get(2).get(LeaderboardManager.EXTRA_1));
		LeaderboardManager.add("Eve", 450);
		assertEquals("02.\tEve", LeaderboardManager.get(1).get(LeaderboardManager.NAME));
		assertEquals("XX.\tAnn", LeaderboardManager.get(3).get(LeaderboardManager.NAME));
		// past the maximum every extra entry is unranked, and a score must reach the last ranked one
		LeaderboardManager.add("Fay", 50);
		assertEquals("XX.\tFay", LeaderboardManager.get(4).get(LeaderboardManager.NAME));
		assertFalse(LeaderboardManager.canRecordBeAdded(350));

		assertTrue(LeaderboardManager.clear());
		assertEquals(0, LeaderboardManager.size());
	}
}
