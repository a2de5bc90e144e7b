package astro.engine.testing;

import org.robolectric.Robolectric;

import astro.engine.components.activities.GameScreenActivity;

/**
 * Starts the engine as a game does: the activity, then its surface created, which lets the logic
 * thread load ScreenManager with the surface's size.
 */
public final class GameHost
{
	public static GameScreenActivity start() throws InterruptedException
	{
		GameScreenActivity activity = Robolectric.buildActivity(GameScreenActivity.class).setup().get();
		activity.getSurface().surfaceCreated(activity.getSurface().getHolder());
		long end = System.currentTimeMillis() + 10000;
		while (!activity.getSurface().isContentLoaded() && System.currentTimeMillis() < end)
			Thread.sleep(5);
		return activity;
	}
}
