package astro.engine.threads.tasks;

import android.os.Looper;

import astro.engine.components.enums.Direction;
import astro.engine.components.enums.Location;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.locale.Language;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.ProgressBar;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.events.EventProgressArgs;
import astro.engine.screens.IScene;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ScreenManagerTest;
import astro.engine.utils.structures.MultiList;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadTaskTest
{
	@After
	public void quit()
	{
		ScreenManagerTest.quit();
	}

	@Test
	public void loadsInOrderThenSwapsScenes() throws Exception
	{
		final List<String> steps = new ArrayList<String>();
		final List<Float> progress = new ArrayList<Float>();
		Scene loading = new Scene(false, null);
		Scene menu = new Scene(false, null);
		ScreenManagerTest.start(loading);
		ProgressBar bar = new ProgressBar(new Vector2d(100, 100), "", Location.CENTRE, Direction.RIGHT, 200, 20,
				StyleFactory.getInstance().getBlackWhiteStyle());

		LoadTask task = new LoadTask(loading, bar, menu);
		task.setOnLoadTaskListener(new LoadTask.OnLoadTaskListener()
		{
			public void onLoadLocale(Language language) { steps.add("locale " + language); }
			public void onLoadState() { steps.add("state"); }
			public void onLoadSettings() { steps.add("settings"); }
			public void onLoadLeaderboard(MultiList list) { steps.add("leaderboard"); }
			public void onLoadAchievements(ArrayList<IAchievement> state) { steps.add("achievements " + state.size()); }
			public void onLoadMusic() { steps.add("music"); }
			public void onLoadSounds() { steps.add("sounds"); }
			public void onLoadTextures(TextureManager textureManager, float sceneScale)
			{
				steps.add("textures " + (sceneScale == ScreenManager.getInstance().getScreenScale()));
			}
		});
		task.start(new IAsyncTask.OnProgressUpdateListener()
		{
			public <Progress> void onProgressUpdate(IAsyncTask t, EventProgressArgs<Progress> args)
			{
				progress.add(args.getPercentageComplete());
			}

			public void onProgressEvent(IAsyncTask t, EventProgressArgs<IAsyncTask.ProgressEvent> args) { }
		});

		for (int i = 0; i < 500 && ScreenManager.getInstance().getCurrentScreen() != menu; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(List.of("locale ENGLISH", "state", "settings", "leaderboard", "achievements 0", "music",
				"sounds", "textures true"), steps);
		assertEquals(8, progress.size());
		assertEquals(1f, progress.get(7), 0f);
		assertEquals("Loading Textures", bar.getText());
		assertArrayEquals(new IScene[] { menu }, ScreenManager.getInstance().getScreens());
	}
}
