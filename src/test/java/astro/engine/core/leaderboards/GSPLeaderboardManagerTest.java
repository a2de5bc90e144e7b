package astro.engine.core.leaderboards;

import astro.engine.testing.GameHost;
import astro.engine.components.activities.GameScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GSPLeaderboardManagerTest
{
	private GameScreenActivity mActivity;

	@Before
	public void setUp() throws Exception
	{
		mActivity = GameHost.start();
	}

	@After
	public void tearDown()
	{
		mActivity.finish();
	}

	@Test
	public void keepsTheBestScoreAcrossStartsAndTakesAHigherGlobalOne()
	{
		GSPLeaderboardManager manager = GSPLeaderboardManager.getInstance();
		assertTrue(manager.save(12500));
		manager.dispose();
		manager = GSPLeaderboardManager.getInstance();
		assertEquals(12500, manager.getScore());
		assertEquals("12,500", manager.getFormattedScore());

		// A lower global score leaves the local one; a higher one replaces it, formatted as given.
		manager.sync(new LeaderboardScore("b", 3, 9000, "9,000 pts", null));
		assertEquals(12500, manager.getScore());
		manager.sync(new LeaderboardScore("b", 1, 20000, "20,000 pts", null));
		assertTrue(manager.isAlreadySynced());
		assertEquals(20000, manager.getScore());
		assertEquals("20,000 pts", manager.getFormattedScore());
		manager.dispose();
		assertEquals(20000, GSPLeaderboardManager.getInstance().getScore());

		assertTrue(GSPLeaderboardManager.getInstance().clear());
		assertEquals(0, GSPLeaderboardManager.getInstance().getScore());
		assertEquals("0", GSPLeaderboardManager.getInstance().getFormattedScore());
	}
}
