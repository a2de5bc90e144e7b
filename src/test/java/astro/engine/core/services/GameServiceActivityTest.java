package astro.engine.core.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.core.leaderboards.ILeaderboardScore;
import astro.engine.core.time.DateTime;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.UserInterface;
import astro.engine.testing.GameHost;
import astro.engine.testing.LocalServer;
import astro.engine.utils.extensions.CSArrayList;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static astro.engine.core.achievements.AchievementsManagerTest.entry;
import static astro.engine.core.achievements.AchievementsManagerTest.makeAsset;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameServiceActivityTest
{
	private GameScreenActivity mActivity;
	private LocalServer mGoogle;
	private final List<String> mEvents = new ArrayList<String>();

	/** A server for the code's hosts on port 80 (the connectivity test's too); waits while another run holds the port. */
	public static LocalServer port80(Function<LocalServer.Request, String> answer) throws Exception
	{
		for (int i = 0; ; i++)
		{
			try
			{
				return new LocalServer(80, false, answer);
			}
			catch (java.net.BindException e)
			{
				if (i == 600)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	/** Runs the main looper until done holds (the asynchronous checks end there). */
	public static void pump(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	/** The game's scene, which hears the sign-in results through ScreenManager. */
	private class HookScene extends Scene
	{
		HookScene()
		{
			super(false, new UserInterface());
		}

		@Override
		public boolean onGspSignInSucess(String name)
		{
			mEvents.add("in:" + name);
			return true;
		}

		@Override
		public boolean onGspSignInFail()
		{
			mEvents.add("fail");
			return true;
		}
	}

	/** Starts the game and chooses the provider as a game does, once the connectivity check answers. */
	private IGameServiceProvider start(GameServiceProvider provider, String board, String... achievements) throws Exception
	{
		makeAsset(1, achievements);
		mGoogle = port80(r -> "<html></html>");
		mActivity = GameHost.start();
		ScreenManager.getInstance().add(new HookScene());
		mActivity.setGameServiceProvider(7, "key", board, provider);
		pump(() -> mActivity.getGameServiceProvider() != null);
		assertSame(mActivity.getGameServiceProvider(), GlobalGSP.getInstance().getGSP());
		return GlobalGSP.getInstance().getGSP();
	}

	@After
	public void tearDown()
	{
		if (mActivity != null)
			mActivity.finish();
		if (mGoogle != null)
			mGoogle.close();
	}

	private static IAchievement remote(CSArrayList<IAchievement> list, String gspId)
	{
		for (IAchievement a : list)
			if (a.getGspId().equals(gspId))
				return a;
		return null;
	}

	@Test
	public void googleV17SignsInSubmitsUnlocksShowsAndSignsOut() throws Exception
	{
		IGameServiceProvider gsp = start(GameServiceProvider.GOOGLE_v17, "board-17",
				entry(1, "g17-win", "Win", "INSTANT", false, 1, 0, 1),
				entry(2, "g17-steps", "Steps", "INCREMENTAL", false, 10, 0, 1),
				entry(3, "g17-secret", "Secret", "INSTANT", true, 1, 0, 1));
		assertEquals("Google", gsp.getGspName());
		GSPLeaderboardManager.getInstance().save(600);

		mActivity.beginUserInitiatedSignIn();
		assertTrue(mActivity.isSignedIn(false));
		assertEquals("[in:Player]", mEvents.toString());
		// Signing in synced the local best score to the empty board.
		final List<ILeaderboardScore> board = new ArrayList<ILeaderboardScore>();
		pump(() -> {
			// The sync's submission may still be on its way: load again until it shows (each load
			// replaces what an earlier one found, so answers that come late count once)
			GlobalGSP.getInstance().loadLeaderboard((status, scores) -> {
				synchronized (board)
				{
					board.clear();
					board.addAll(scores);
				}
			}, GSPLeaderboardFilter.ALL_TIME);
			synchronized (board)
			{
				return board.size() == 1;
			}
		});
		assertEquals(600, board.get(0).getScore());

		GlobalGSP.getInstance().submitToLeaderboard(500, true);
		GlobalGSP.getInstance().submitToLeaderboard(1234, true);
		assertEquals("1,234", GSPLeaderboardManager.getInstance().getFormattedScore());
		final ILeaderboardScore[] mine = new ILeaderboardScore[1];
		pump(() -> {
			GlobalGSP.getInstance().getPlayerScore((status, score) -> mine[0] = score, GSPLeaderboardFilter.WEEKLY);
			return mine[0] != null && mine[0].getScore() == 1234;
		});
		assertEquals("Player", mine[0].getPlayerName());

		AchievementsManager achievements = AchievementsManager.getInstance();
		achievements.complete(1);
		GlobalGSP.getInstance().handleAchievement(achievements.get(1), true);
		achievements.get(2).incrementProgress(4);
		GlobalGSP.getInstance().handleAchievement(achievements.get(2), true);
		GlobalGSP.getInstance().revealAchievement(achievements.get(3), true);
		pump(() -> achievements.get(1).isPersisted() && !achievements.get(3).isHidden());

		Thread.sleep(1100);
		final List<CSArrayList<IAchievement>> loaded = new ArrayList<CSArrayList<IAchievement>>();
		GlobalGSP.getInstance().loadAchievements((status, list) -> loaded.add(list));
		pump(() -> loaded.size() == 1);
		IAchievement win = remote(loaded.get(0), "g17-win");
		assertTrue(win.isCompleted());
		assertEquals(1, win.getId());
		final long[] unlocked = new long[1];
		Games.Achievements.load(null, false).setResultCallback(r -> {
			for (com.google.android.gms.games.achievement.Achievement a : r.getAchievements())
				if (a.getAchievementId().equals("g17-win"))
					unlocked[0] = a.getLastUpdatedTimestamp();
		});
		assertEquals(DateTime.fromEpoch(unlocked[0]).toString(), win.getDateCompleted().toString());
		assertEquals(4, remote(loaded.get(0), "g17-steps").getProgress());
		assertFalse(remote(loaded.get(0), "g17-secret").isHidden());

		GlobalGSP.getInstance().showLeaderboards();
		GlobalGSP.getInstance().showAchievements();
		final List<Integer> shown = new ArrayList<Integer>();
		pump(() -> {
			ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
			if (started != null)
				shown.add(started.requestCode);
			return shown.size() == 2;
		});
		assertTrue(shown.contains(GlobalGSP.RC_LEADERBOARDS) && shown.contains(GlobalGSP.RC_ACHIEVEMENTS));

		mActivity.signOut();
		assertFalse(mActivity.isSignedIn(false));
		assertFalse(gsp.isConnected());
	}

	/** After the activity stops and starts again, auto sign-in reconnects the player. */
	private void reconnectsAfterStopAndStart(GameServiceProvider provider) throws Exception
	{
		IGameServiceProvider gsp = start(provider, "board-r");
		mActivity.beginUserInitiatedSignIn();
		assertTrue(gsp.isSignedIn(false));
		mActivity.onStop();
		assertFalse(gsp.isSignedIn(false));
		mActivity.onStart();
		assertTrue(gsp.isSignedIn(false));
		assertEquals("[in:Player, in:Player]", mEvents.toString());
	}

	@Test
	public void googleV17ReconnectsAfterStopAndStart() throws Exception
	{
		reconnectsAfterStopAndStart(GameServiceProvider.GOOGLE_v17);
	}

	@Test
	public void googleV16ReconnectsAfterStopAndStart() throws Exception
	{
		reconnectsAfterStopAndStart(GameServiceProvider.GOOGLE_v16);
	}

	@Test
	public void googleV9ReconnectsAfterStopAndStart() throws Exception
	{
		reconnectsAfterStopAndStart(GameServiceProvider.GOOGLE_v9);
	}

	@Test
	public void googleV9SubmitsUnlocksRevealsAndSignsOut() throws Exception
	{
		IGameServiceProvider gsp = start(GameServiceProvider.GOOGLE_v9, "board-9",
				entry(1, "g9-win", "Win", "INSTANT", false, 1, 0, 1),
				entry(2, "g9-secret", "Secret", "INSTANT", true, 1, 0, 1));
		mActivity.beginUserInitiatedSignIn();
		assertTrue(mActivity.isSignedIn(false));
		assertEquals("[in:Player]", mEvents.toString());

		GlobalGSP.getInstance().submitToLeaderboard(900, true);
		final List<ILeaderboardScore> board = new ArrayList<ILeaderboardScore>();
		pump(() -> {
			if (board.isEmpty())
				gsp.loadLeaderboard((status, scores) -> board.addAll(scores), GSPLeaderboardFilter.DAILY);
			return !board.isEmpty();
		});
		assertEquals(900, board.get(0).getScore());

		AchievementsManager achievements = AchievementsManager.getInstance();
		achievements.complete(1);
		GlobalGSP.getInstance().unlockAchievement(achievements.get(1), true);
		GlobalGSP.getInstance().revealAchievement(achievements.get(2), true);
		pump(() -> achievements.get(1).isPersisted() && !achievements.get(2).isHidden());
		assertFalse(achievements.get(2).isPersisted());

		mActivity.signOut();
		assertFalse(gsp.isSignedIn(false));
		assertFalse(gsp.isConnected());
	}

	@Test
	public void amazonOnAKindleSignsInAndSendsProgressAsAPercentage() throws Exception
	{
		org.robolectric.shadows.ShadowBuild.setManufacturer("Amazon");
		org.robolectric.shadows.ShadowBuild.setModel("KFTT");
		if (astro.engine.components.context.GlobalContext.getInstance() != null)
			astro.engine.core.device.GlobalDevice.getInstance().dispose();
		IGameServiceProvider gsp = start(GameServiceProvider.AMAZON, "board-a",
				entry(1, "a-win", "Win", "INSTANT", false, 1, 0, 1),
				entry(2, "a-steps", "Steps", "INCREMENTAL", false, 10, 0, 1));
		assertEquals(GameServiceProvider.AMAZON, GlobalGSP.getInstance().getProvider());
		pump(() -> gsp.isSignedIn(false));
		assertEquals("[in:Player]", mEvents.toString());

		GlobalGSP.getInstance().submitToLeaderboard(777, true);
		final ILeaderboardScore[] mine = new ILeaderboardScore[1];
		pump(() -> {
			GlobalGSP.getInstance().getPlayerScore((status, score) -> mine[0] = score, GSPLeaderboardFilter.ALL_TIME);
			return mine[0] != null && mine[0].getScore() == 777;
		});

		AchievementsManager achievements = AchievementsManager.getInstance();
		achievements.complete(1);
		GlobalGSP.getInstance().handleAchievement(achievements.get(1), true);
		achievements.get(2).incrementProgress(4);
		GlobalGSP.getInstance().handleAchievement(achievements.get(2), true);
		pump(() -> achievements.get(1).isPersisted());
		final List<CSArrayList<IAchievement>> loaded = new ArrayList<CSArrayList<IAchievement>>();
		pump(() -> {
			if (loaded.isEmpty())
				gsp.loadAchievements((status, list) -> loaded.add(list));
			return !loaded.isEmpty() && remote(loaded.get(0), "a-steps") != null;
		});
		assertTrue(remote(loaded.get(0), "a-win").isCompleted());
		assertEquals(0.4f, remote(loaded.get(0), "a-steps").getPercentageProgress(), 0.01f);

		mActivity.signOut();
		assertFalse(mActivity.isSignedIn(false));
		// GameCircle starts again for a sign-in after signOut, and when the activity starts again after stopping
		mActivity.beginUserInitiatedSignIn();
		pump(() -> gsp.isSignedIn(false));
		mActivity.onStop();
		mActivity.onStart();
		pump(() -> gsp.isSignedIn(false));
		GlobalGSP.getInstance().submitToLeaderboard(870, true);
		pump(() -> {
			GlobalGSP.getInstance().getPlayerScore((status, score) -> mine[0] = score, GSPLeaderboardFilter.ALL_TIME);
			return mine[0] != null && mine[0].getScore() == 870;
		});
	}

	/** Submits 300 and unlocks achievement 1 through GlobalGSP, as a game does, and waits for both. */
	private static void submitsAScoreAndUnlocksAchievement1(IGameServiceProvider gsp, String board) throws Exception
	{
		final List<String> boards = new ArrayList<String>();
		gsp.setOnLeaderboardListener((status, name, newBest) -> boards.add(status + ":" + name));
		GlobalGSP.getInstance().submitToLeaderboard(300, true);
		AchievementsManager.getInstance().complete(1);
		GlobalGSP.getInstance().unlockAchievement(AchievementsManager.getInstance().get(1), true);
		pump(() -> boards.size() == 1 && AchievementsManager.getInstance().get(1).isPersisted());
		assertEquals("OK:" + board, boards.get(0));
	}

	@Test
	public void swarmLogsInSubmitsUnlocksAndLogsOut() throws Exception
	{
		IGameServiceProvider gsp = start(GameServiceProvider.SWARM, "1234",
				entry(1, "42", "Win", "INSTANT", false, 1, 0, 1));
		assertFalse(mActivity.isSignedIn(false));
		mActivity.beginUserInitiatedSignIn();
		assertEquals("[in:Player]", mEvents.toString());
		assertTrue(mActivity.isSignedIn(true));
		assertEquals("Player", gsp.getUser());

		submitsAScoreAndUnlocksAchievement1(gsp, "1234");

		mActivity.signOut();
		assertFalse(mActivity.isSignedIn(false));
	}

	@Test
	public void heyzapSignsInSubmitsAndUnlocks() throws Exception
	{
		IGameServiceProvider gsp = start(GameServiceProvider.HEYZAP, "board-h",
				entry(1, "h-win", "Win", "INSTANT", false, 1, 0, 1));
		assertFalse(mActivity.isSignedIn(false));
		mActivity.beginUserInitiatedSignIn();
		assertTrue(mActivity.isSignedIn(true));

		submitsAScoreAndUnlocksAchievement1(gsp, "board-h");

		mActivity.signOut();
		assertFalse(mActivity.isSignedIn(false));
	}

	/** A device without Play services: no client is built, and stopping the activity must still work. */
	@Implements(GooglePlayServicesUtil.class)
	public static class ShadowNoPlayServices
	{
		@Implementation
		protected static int isGooglePlayServicesAvailable(Context context)
		{
			return ConnectionResult.SERVICE_MISSING;
		}

		@Implementation
		protected static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode)
		{
			return new Dialog(activity);
		}
	}

	@Test
	@Config(shadows = ShadowNoPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
	public void googleV16AndV9StopWithoutPlayServices() throws Exception
	{
		for (GameServiceProvider provider : new GameServiceProvider[] { GameServiceProvider.GOOGLE_v16, GameServiceProvider.GOOGLE_v9 })
		{
			IGameServiceProvider gsp = start(provider, "board-n");
			assertFalse(gsp.isConnected());
			mActivity.onStop();
			assertFalse(gsp.isSignedIn(false));
			assertFalse(gsp.submitToLeaderboard(10, true));
			tearDown();
		}
		mActivity = null;
		mGoogle = null;
	}
}
