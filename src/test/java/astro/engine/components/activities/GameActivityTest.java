package astro.engine.components.activities;

import astro.engine.testing.GameHost;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import astro.engine.components.Size;
import astro.engine.components.stages.IStage;
import astro.engine.core.time.GameTime;
import astro.engine.threads.LogicThread;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A stage game loads, updates, draws and takes touches; Back's "Paused" dialog does what its buttons say. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest
{
	public static class Stage implements IStage
	{
		volatile int loads, updates, touches, pauses, resumes;
		public void load(Resources resources, Size screenSize) { loads++; }
		public void update(GameTime gameTime) { updates++; }
		public void draw(Canvas canvas) { canvas.drawColor(Color.RED); }
		public void drawUI(Canvas canvas) { canvas.drawRect(0, 0, 10, 10, new android.graphics.Paint()); }
		public boolean handleTouchInput(MotionEvent event) { touches++; return true; }
		public void handleAccelInput(SensorEvent event) {}
		public void pause() { pauses++; }
		public void resume() { resumes++; }
	}

	public static class Game extends GameActivity
	{
		final Stage mStage = new Stage();

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setStage(mStage);
			runThread();
		}
	}

	private static Game start() throws InterruptedException
	{
		GameHost.endEarlierRuns();
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		game.gamesurface.surfaceCreated(game.gamesurface.getHolder());
		game.gamesurface.surfaceChanged(game.gamesurface.getHolder(), PixelFormat.RGBA_8888, 320, 470);
		for (int i = 0; i < 300 && game.mStage.updates < 5; i++)
			Thread.sleep(10);
		return game;
	}

	private static void press(int button)
	{
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Paused", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void stageLoadsUpdatesDrawsAndTakesTouches() throws Exception
	{
		Game game = start();
		assertEquals(1, game.mStage.loads);
		// The logic thread keeps updating past the frame requests it sends the render thread
		assertTrue(game.mStage.updates >= 5);
		assertTrue(game.thread.isRunning());

		Bitmap frame = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		game.gamesurface.draw(new Canvas(frame));
		assertEquals(Color.RED, frame.getPixel(15, 15));
		assertEquals(Color.BLACK, frame.getPixel(5, 5));

		game.gamesurface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(1, game.mStage.touches);
		game.quit();
	}

	@Test
	public void pausedDialogContinueRetryQuit() throws Exception
	{
		Game game = start();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, game.mStage.pauses);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, game.mStage.resumes);

		LogicThread first = game.thread;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(first.isAlive());
		assertNotSame(first, game.thread);
		int updates = game.mStage.updates;
		Thread.sleep(200);
		assertTrue(game.mStage.updates > updates);
		// Retry loads the paused stage afresh and runs it again
		assertEquals(2, game.mStage.loads);
		assertEquals(2, game.mStage.resumes);

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		assertFalse(game.thread.isAlive());
	}
}
