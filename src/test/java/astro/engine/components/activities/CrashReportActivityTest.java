package astro.engine.components.activities;

import astro.engine.testing.GameHost;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import astro.engine.core.time.GameTime;
import astro.engine.crypto.MCrypt;
import astro.engine.screens.IScene;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManagerTest;
import astro.engine.testing.LocalServer;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashReportActivityTest
{
	private Thread.UncaughtExceptionHandler mHandlerBefore;

	@Before
	public void noHandlerYet()
	{
		mHandlerBefore = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	@After
	public void restore()
	{
		ScreenManagerTest.quit();
		Thread.setDefaultUncaughtExceptionHandler(mHandlerBefore);
	}

	/** Runs a game whose frame fails; returns the activity that the crash starts, if any. */
	private static Intent crashGame(boolean debugBuild) throws Exception
	{
		if (!debugBuild)
			RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		ScreenManagerTest.sFirstScenes = new IScene[] { new Scene(false, null)
		{
			@Override
			public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean covered)
			{
				throw new IllegalStateException("boom");
			}
		} };
		GameHost.endEarlierRuns();
		ScreenManagerTest.Game game = Robolectric.buildActivity(ScreenManagerTest.Game.class).setup().get();
		game.getSurface().surfaceCreated(game.getSurface().getHolder());
		for (int i = 0; i < 300 && game.getSurface().getLogicThread().isAlive(); i++)
			Thread.sleep(10);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the report; its dialog is the latest. */
	private static CrashReportActivity open(Intent crash)
	{
		CrashReportActivity activity = Robolectric.buildActivity(CrashReportActivity.class, crash).setup().get();
		// shown on the activity's window, not on the application's
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().getWindow().getAttributes().token);
		return activity;
	}

	private static String hex(String text)
	{
		return MCrypt.bytesToHex(new MCrypt().encrypt(text));
	}

	@Test
	public void reportSendsEncryptedFieldsOffTheUiThread() throws Exception
	{
		Intent crash = crashGame(false);
		assertEquals(CrashReportActivity.class.getName(), crash.getComponent().getClassName());
		// The report names the game's own failure, not the logic thread's wrapper
		assertEquals("IllegalStateException", crash.getStringExtra(CrashReportActivity.NAME));
		assertEquals("boom", crash.getStringExtra(CrashReportActivity.MESSAGE));
		assertTrue(crash.getStringExtra(CrashReportActivity.STACKTRACE).startsWith(
				CrashReportActivityTest.class.getName() + "$1 - CrashReportActivityTest.java - update"));

		final CountDownLatch released = new CountDownLatch(1);
		final boolean[] answeredAfterRelease = { false };
		try (LocalServer server = new LocalServer(80, false, r -> {
			try
			{
				answeredAfterRelease[0] = released.await(5, TimeUnit.SECONDS);
			}
			catch (InterruptedException e) { }
			return "";
		}))
		{
			CrashReportActivity activity = open(crash);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			released.countDown();
			assertTrue(activity.isFinishing());
			for (int i = 0; i < 500 && server.requests.isEmpty(); i++)
				Thread.sleep(10);

			LocalServer.Request request = server.requests.get(0);
			assertEquals("/admin/scripts/errorlog.php", request.path);
			assertTrue(answeredAfterRelease[0]);
			Map<String, String> fields = new HashMap<String, String>();
			for (String pair : request.body.split("&"))
				fields.put(pair.split("=")[0], URLDecoder.decode(pair.split("=", 2)[1], "UTF-8"));
			assertEquals(hex("IllegalStateException"), fields.get("ErrorType"));
			assertEquals(hex(crash.getStringExtra(CrashReportActivity.MESSAGE)), fields.get("Message"));
			assertEquals(hex(crash.getStringExtra(CrashReportActivity.SOURCE)), fields.get("Source"));
			assertEquals(hex(crash.getStringExtra(CrashReportActivity.STACKTRACE).replaceAll("\n", "%n%")),
					fields.get("StackTrace"));
			assertTrue(fields.containsKey("MagicNumber"));
		}
	}

	@Test
	public void closeSendsNothing() throws Exception
	{
		try (LocalServer server = new LocalServer(80, false, r -> ""))
		{
			Intent crash = new Intent();
			crash.putExtra(CrashReportActivity.SOURCE, "Game");
			crash.putExtra(CrashReportActivity.NAME, "IOException");
			CrashReportActivity activity = open(crash);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(activity.isFinishing());
			Thread.sleep(300);
			assertTrue(server.requests.isEmpty());
		}
	}

	@Test
	public void debugBuildLeavesCrashToPreviousHandler() throws Exception
	{
		final Throwable[] caught = { null };
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> caught[0] = ex);
		assertNull(crashGame(true));
		assertTrue(caught[0].getMessage().startsWith("boom"));
	}
}
