package astro.engine.core.achievements;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.time.GameTime;
import astro.engine.files.FileManager;
import astro.engine.graphics.layouts.GridLayout;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.panels.ScrollingPanel;
import astro.engine.graphics.text.Text;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ui.UserInterface;
import astro.engine.testing.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AchievementsManagerTest
{
	private GameScreenActivity mActivity;

	/** Adds an "Achievements" asset of the given version to the application's assets. */
	public static void makeAsset(int version, String... achievements) throws Exception
	{
		StringBuilder xml = new StringBuilder("<Achievements>\n<Version>" + version + "</Version>\n");
		for (String a : achievements)
			xml.append(a).append('\n');
		File zip = File.createTempFile("assets", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("assets/" + AchievementsManager.FILENAME));
			out.write(xml.append("</Achievements>").toString().getBytes("UTF-8"));
			out.closeEntry();
		}
		RuntimeEnvironment.getApplication().getAssets().addAssetPath(zip.getPath());
	}

	/** One asset entry: id, GSP id, name, type, hidden, condition, progress, divisor, image. */
	public static String entry(int id, String gspId, String name, String type, boolean hidden, int condition, int progress, int divide)
	{
		return "<Achievement><Id>" + id + "</Id><GspId>" + gspId + "</GspId><Name>" + name + "</Name><Type>" + type
				+ "</Type><Hidden>" + hidden + "</Hidden><Description>About " + name + "</Description><Image>7</Image><Condition>"
				+ condition + "</Condition><Progress>" + progress + "</Progress><DivideProgressBy>" + divide
				+ "</DivideProgressBy><DateCompleted></DateCompleted><Completed>false</Completed><Persisted>false</Persisted></Achievement>";
	}

	@Before
	public void setUp() throws Exception
	{
		mActivity = GameHost.start();
		TextureManager.getInstance().add(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), 7);
	}

	@After
	public void tearDown()
	{
		mActivity.finish();
	}

	@Test
	public void firstRunReadsTheAssetAndALaterVersionIsMergedIntoTheSavedState() throws Exception
	{
		makeAsset(1, entry(1, "g-first", "First", "INSTANT", false, 1, 0, 1),
				entry(2, "g-steps", "Steps", "INCREMENTAL", false, 10, 0, 1));
		AchievementsManager manager = AchievementsManager.getInstance();
		assertEquals(2, manager.getAll().size());
		assertEquals("Steps", manager.get("g-steps").getName());

		// The game's per-frame check: onHandle completes "First" when the player dies and counts steps.
		final ArrayList<String> handled = new ArrayList<String>(), completed = new ArrayList<String>();
		AchievementHandler handler = new AchievementHandler();
		handler.setOnHandleListener(new AchievementHandler.OnHandleListener()
		{
			public void onHandle(IAchievement achievement, boolean isDead, boolean isGameOver)
			{
				handled.add(achievement.getName());
				if (achievement.isIncremental() && achievement.incrementProgress(4) == achievement.getCondition())
					achievement.completed();
				else if (!achievement.isIncremental() && isDead)
					achievement.completed();
			}

			public void onCompleted(IAchievement achievement)
			{
				completed.add(achievement.getName());
			}
		});
		handler.update(false, true, false);
		assertEquals(2, handled.size());
		assertEquals("[First]", completed.toString());
		handler.update(false, false, false);
		handler.update(false, false, false);
		// "First" is no longer handled once completed; "Steps" completes at 10 of 10 (4, 8, 10).
		assertEquals(4, handled.size());
		assertEquals("[First, Steps]", completed.toString());
		assertTrue(manager.save());

		// Next start with a newer asset: definitions change, progress and completion stay local.
		manager.dispose();
		makeAsset(2, entry(1, "g-first-2", "First!", "INSTANT", false, 1, 0, 1),
				entry(2, "g-steps", "Steps", "INCREMENTAL", false, 20, 0, 1),
				entry(3, "g-new", "New", "INSTANT", true, 1, 0, 1));
		manager = AchievementsManager.getInstance();
		assertEquals(3, manager.getAll().size());
		assertNull(manager.get("g-first"));
		assertEquals("First!", manager.get("g-first-2").getName());
		assertTrue(manager.get(1).isCompleted());
		assertEquals(10, manager.get(2).getProgress());
		assertEquals(20, manager.get(2).getCondition());
		assertEquals(1, manager.getList(false, true, true).size());
		assertEquals(0, manager.getList(false, true, false).size());
		assertTrue(FileManager.readToEnd(GlobalContext.getInstance().getContext(), AchievementsManager.FILENAME).contains("<Version>2</Version>"));
	}

	@Test
	public void syncTakesTheFurthestProgressFromEitherSide() throws Exception
	{
		makeAsset(1, entry(1, "s-behind", "Behind", "INCREMENTAL", false, 10, 2, 1),
				entry(2, "s-ahead", "Ahead", "INCREMENTAL", false, 1000, 500, 100),
				entry(3, "s-remote", "Remote", "INSTANT", false, 1, 0, 1),
				entry(4, "s-local", "Local", "INSTANT", false, 1, 0, 1));
		AchievementsManager manager = AchievementsManager.getInstance();
		manager.complete(4);
		manager.get(4).persisted();
		for (Achievement a : manager.getAll().values())
			a.setUpdated(false);

		ArrayList<IAchievement> remote = new ArrayList<IAchievement>();
		remote.add(new Achievement(0, "s-behind", "", AchievementType.INCREMENTAL, false, "", 0, 10, 7, null, false, false, 1));
		// Remote counts in hundreds: 3 of 10 is 300 of 1000, behind the local 500.
		remote.add(new Achievement(0, "s-ahead", "", AchievementType.INCREMENTAL, false, "", 0, 10, 3, null, false, false, 1));
		remote.add(new Achievement(0, "s-remote", "", AchievementType.INSTANT, false, "", 0, 0, 0, null, true, true, 1));
		remote.add(new Achievement(0, "s-local", "", AchievementType.INSTANT, false, "", 0, 0, 0, null, false, false, 1));
		remote.add(new Achievement(0, "unknown", "", AchievementType.INSTANT, false, "", 0, 0, 0, null, true, true, 1));
		manager.sync(GSPStatusCode.OK, remote);

		assertTrue(manager.isAlreadySynced());
		assertEquals(7, manager.get(1).getProgress());
		assertEquals(500, manager.get(2).getProgress());
		assertTrue(manager.get(2).isUpdated());
		assertTrue(manager.get(3).isCompleted() && manager.get(3).isPersisted());
		assertTrue(manager.get(4).isUpdated());
	}

	@Test
	public void gridBadgesAndNotificationShowTheAchievements() throws Exception
	{
		makeAsset(1, entry(1, "v-a", "A", "INSTANT", false, 1, 0, 1), entry(2, "v-b", "B", "INCREMENTAL", false, 10, 5, 1),
				entry(3, "v-c", "C", "INSTANT", false, 1, 0, 1), entry(4, "v-d", "D", "INSTANT", false, 1, 0, 1),
				entry(5, "v-e", "E", "INSTANT", true, 1, 0, 1));
		AchievementsManager.getInstance().complete(1);

		// Four visible achievements in three columns need two rows.
		UserInterface ui = new UserInterface();
		AchievementGrid grid = AchievementGrid.create(ui, 3, null);
		assertEquals(4, grid.getAchievements().size());
		assertEquals(1, ui.getDrawablesSize());
		// Badge titles take the title font and descriptions the text font
		UserInterface fonts = new UserInterface();
		AchievementGrid.create(fonts, 3, null, Typeface.MONOSPACE, Typeface.SERIF);
		GridLayout layout = (GridLayout) ((ScrollingPanel) fonts.getDrawables().get(0)).getLayout();
		assertSame(Typeface.SERIF, text(layout.getDrawable(0, 0), "mTitle").font());
		assertSame(Typeface.MONOSPACE, text(layout.getDrawable(0, 0), "mDescription").font());

		// A badge shows its achievement in a dialog when clicked.
		AchievementBadge badge = new AchievementBadge(null, AchievementsManager.getInstance().get(2), 300, 60,
				StyleFactory.getInstance().getBlackWhiteStyle(), null, null, null, null);
		assertEquals(150, badge.getAlpha());
		badge.click();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());

		// A notification fades in, then out, then takes itself off the display, at 50 frames a second.
		AchievementNotification note = new AchievementNotification(null, AchievementsManager.getInstance().get(1), 300, 60,
				StyleFactory.getInstance().getBlackWhiteStyle(), null, null);
		note.setDisplay(ui);
		ui.addControl(note);
		ui.addDrawable(note);
		GameTime frame = new GameTime(50);
		int maxAlpha = 0;
		for (int i = 0; i < 30000 && ui.getControls().contains(note); i++)
		{
			note.update(frame);
			maxAlpha = Math.max(maxAlpha, note.getAlpha());
		}
		assertEquals(255, maxAlpha);
		assertFalse(ui.getControls().contains(note));
		assertFalse(ui.getDrawables().contains(note));
	}

	private static Text text(Object badge, String name) throws Exception
	{
		Field field = AchievementBadge.class.getDeclaredField(name);
		field.setAccessible(true);
		return (Text) field.get(badge);
	}
}
