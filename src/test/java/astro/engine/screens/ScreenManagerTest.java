package astro.engine.screens;

import astro.engine.testing.GameHost;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.core.achievements.Achievement;
import astro.engine.core.achievements.AchievementType;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.time.GameTime;
import astro.engine.graphics.panels.Panel;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.exceptions.GameStateException;
import astro.engine.screens.dialogs.DialogScene;
import astro.engine.screens.general.AchievementsScene;
import astro.engine.screens.general.BackgroundScene;
import astro.engine.screens.general.GlobalLeaderboardScene;
import astro.engine.screens.general.TransparentOverlayScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenManagerTest
{
	/** The scenes the game adds when the screen manager has loaded. */
	public static IScene[] sFirstScenes = new IScene[0];

	public static class Game extends GameScreenActivity
	{
		@Override
		public void onLoad(ScreenManager screenManager)
		{
			for (IScene scene : sFirstScenes)
				screenManager.add(scene);
		}
	}

	/** Starts the game as the host does, lets its logic thread load the scenes, then stops the
	 * threads so that the test drives the frames. */
	public static Game start(IScene... scenes) throws Exception
	{
		GameHost.endEarlierRuns();
		sFirstScenes = scenes;
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		game.getSurface().surfaceCreated(game.getSurface().getHolder());
		for (int i = 0; i < 500 && !game.getSurface().isContentLoaded(); i++)
			Thread.sleep(10);
		assertTrue(game.getSurface().isContentLoaded());
		game.getSurface().destroyThread();
		return game;
	}

	public static void frame()
	{
		GameTime time = new GameTime(50);
		time.update(20);
		ScreenManager.getInstance().update(time);
	}

	public static Bitmap draw()
	{
		ScreenManager sm = ScreenManager.getInstance();
		Bitmap bitmap = Bitmap.createBitmap((int) sm.getWidth(), (int) sm.getHeight(), Bitmap.Config.ARGB_8888);
		sm.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static boolean key(GameScreenActivity game, int code)
	{
		return game.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@After
	public void stop()
	{
		quit();
	}

	public static void quit()
	{
		if (ScreenManager.getInstance().getActivity() != null)
			ScreenManager.getInstance().quit();
	}

	@Test
	public void gameStacksReadyMadeScenes() throws Exception
	{
		BackgroundScene background = new BackgroundScene(Color.BLUE, true);
		TransparentOverlayScene overlay = new TransparentOverlayScene(Color.RED, 255);
		Game game = start(background);
		ScreenManager sm = ScreenManager.getInstance();
		assertTrue(sm.getWidth() > 0);
		frame();
		assertEquals(Color.BLUE, draw().getPixel(1, 1));

		sm.add(overlay);
		frame();
		assertSame(overlay, sm.getCurrentScreen());
		assertArrayEquals(new IScene[] { background, overlay }, sm.getScreens());
		assertEquals(Color.RED, draw().getPixel(1, 1));

		// Back on the overlay quits the game, as its load() asks
		assertTrue(key(game, KeyEvent.KEYCODE_BACK));
		assertNull(ScreenManager.getInstance().getActivity());
		assertTrue(game.isFinishing());
	}

	@Test
	public void stackRules() throws Exception
	{
		Scene only = new Scene(false, null);
		start(only);
		ScreenManager sm = ScreenManager.getInstance();
		frame();

		// focus on the only scene keeps it on top
		only.setFocus(true);
		assertSame(only, sm.getCurrentScreen());

		// a popup leaves the scene below in focus; a full scene takes it
		DialogScene popup = new DialogScene(0.5f, 0.5f, false, null);
		assertEquals(sm.getWidth() * 0.5f, popup.getDialogWidth(), 0.01f);
		sm.add(popup);
		frame();
		assertTrue(only.isActive());
		Scene cover = new Scene(false, null);
		sm.add(cover);
		frame();
		frame();
		assertFalse(only.isActive());
		assertTrue(only.isHidden());

		// scenes of different classes are listed and named
		assertEquals(3, sm.getScreens().length);
		assertTrue(new GameStateException(new Exception("x")).getMessage().contains("DialogScene"));

		sm.clear();
		assertEquals(0, sm.size());
		assertEquals(0, sm.getScreens().length);
	}

	@Test
	public void backOnEmptyStackQuits() throws Exception
	{
		Game game = start();
		frame();
		key(game, KeyEvent.KEYCODE_BACK);
		assertNull(ScreenManager.getInstance().getActivity());
		assertTrue(game.isFinishing());
	}

	@Test
	public void menuScenesCloseOnBack() throws Exception
	{
		BackgroundScene background = new BackgroundScene(Color.BLACK, true);
		Game game = start(background);
		ScreenManager sm = ScreenManager.getInstance();
		TextureManager.getInstance().add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 5);
		AchievementsManager.getInstance().getAll().put(1, new Achievement(1, "a", "First", AchievementType.INSTANT,
				false, "Win", 5, 1, 0, null, false, false, 1));
		IScene[] menus = { new AchievementsScene(2, null),
				new GlobalLeaderboardScene(null, 5f, Typeface.DEFAULT, null, null) };
		assertEquals(1, ((Panel) menus[0].getUserInterface()).getControlsSize());
		for (IScene menu : menus)
		{
			sm.add(menu);
			frame();
			draw();
			assertSame(menu, sm.getCurrentScreen());
			assertTrue(key(game, KeyEvent.KEYCODE_BACK));
			assertSame(background, sm.getCurrentScreen());
			assertFalse(game.isFinishing());
		}
		// Back on the background quits the game
		assertTrue(key(game, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}
}
