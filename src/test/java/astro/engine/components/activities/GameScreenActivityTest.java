package astro.engine.components.activities;

import astro.engine.testing.GameHost;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.surfaces.GameScreenSurface;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.GameThread;
import astro.engine.threads.ThreadState;
import astro.example.ExampleGameActivity;
import astro.example.ExampleLauncher;

import static org.junit.Assert.*;

/** A scene game started by the host loads its first scene, runs, takes a tap and quits on Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class GameScreenActivityTest
{
	@Test
	public void sceneGameLoadsRunsTakesTouchAndQuits() throws Exception
	{
		GameHost.endEarlierRuns();
		ExampleGameActivity activity = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		GameScreenSurface surface = ExampleLauncher.createSurface(activity);

		assertTrue(surface.isContentLoaded());
		assertEquals(854f, ScreenManager.getInstance().getWidth(), 0f);
		ExampleGameActivity.ExampleScene scene = (ExampleGameActivity.ExampleScene) ScreenManager.getInstance().getCurrentScreen();
		assertTrue(scene.isContentLoaded());
		assertEquals(ThreadState.RUNNING, surface.getLogicThread().getCurrentState());
		assertTrue(surface.getLogicThread().isAlive());

		Vector2d button = scene.mButton.getPosition();
		ExampleLauncher.tap(activity, button.X, button.Y);
		assertTrue(logged("Button pressed"));

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		// A second Back while finishing no longer reaches the game
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(logged("Screen Manager Quit Successfully"));
		surface.getLogicThread().join(2000);
		assertFalse(surface.getLogicThread().isAlive());
	}

	@Test
	public void singleCoreGameThreadEndsAfterTheGlobalsAreDisposed() throws Exception
	{
		GameScreenActivity activity = GameHost.start();
		GameThread thread = new GameThread(activity.getSurface().getHolder(), activity.getSurface());
		thread.setRunning();
		// as the last activity's finish leaves them while the surface still runs
		GlobalContext.getInstance().dispose();
		thread.start();
		Thread.sleep(100);
		thread.setClosing();
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	private static boolean logged(String message)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (message.equals(item.msg))
				return true;
		return false;
	}
}
