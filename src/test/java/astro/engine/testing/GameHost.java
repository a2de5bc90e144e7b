package astro.engine.testing;

import org.robolectric.Robolectric;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.core.services.GlobalGSP;
import astro.engine.threads.BaseThread;

/**
 * Starts the engine as a game does: the activity, then its surface created, which lets the logic
 * thread load ScreenManager with the surface's size.
 */
public final class GameHost
{
	public static GameScreenActivity start() throws InterruptedException
	{
		endEarlierRuns();
		return created(Robolectric.buildActivity(GameScreenActivity.class).setup().get());
	}

	/** Tells the game's surface that it exists, as the host does, and waits until it has loaded. */
	public static <T extends GameScreenActivity> T created(T activity) throws InterruptedException
	{
		activity.getSurface().surfaceCreated(activity.getSurface().getHolder());
		long end = System.currentTimeMillis() + 10000;
		while (!activity.getSurface().isContentLoaded() && System.currentTimeMillis() < end)
			Thread.sleep(5);
		return activity;
	}

	/**
	 * Each test is a new run of the game: the engine threads of an earlier test's game stop (they
	 * would update this test's ScreenManager), and the globals that its unfinished activity kept
	 * (its application, whose assets and files are not this test's, its achievements, best score
	 * and game service) go.
	 */
	public static void endEarlierRuns()
	{
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof BaseThread)
				((BaseThread) thread).setClosing();
		if (GlobalContext.getInstance() != null && !GlobalContext.getInstance().isDisposed())
		{
			AchievementsManager.getInstance().dispose();
			GSPLeaderboardManager.getInstance().dispose();
			GlobalGSP.getInstance().dispose();
			GlobalContext.getInstance().dispose();
		}
	}
}
