package astro.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.surfaces.GameScreenSurface;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Runs the example game under Robolectric, doing the host's part: starts the activity, tells the
 * surface that it exists, taps the button, draws a frame into target/example.png, presses Back,
 * and prints what the game logged. Start it with: mvn -B test -Dtest=ExampleLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class ExampleLauncher
{
	@Test
	public void run() throws Exception
	{
		ExampleGameActivity activity = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		GameScreenSurface surface = createSurface(activity);

		Vector2d button = ((ExampleGameActivity.ExampleScene) astro.engine.screens.ScreenManager.getInstance().getCurrentScreen()).mButton.getPosition();
		tap(activity, button.X, button.Y);

		Bitmap frame = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
		surface.draw(new Canvas(frame));
		File png = new File("target/example.png");
		try (FileOutputStream out = new FileOutputStream(png))
		{
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			System.out.println(item.tag + ": " + item.msg);
		System.out.println("Frame written to " + png.getAbsolutePath() + "; activity finished: " + activity.isFinishing());
	}

	/** Tells the surface that it exists, as the host would, and waits for the game to load. */
	public static GameScreenSurface createSurface(GameScreenActivity activity) throws InterruptedException
	{
		GameScreenSurface surface = activity.getSurface();
		surface.surfaceCreated(surface.getHolder());
		surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
		for (int i = 0; i < 500 && !surface.isContentLoaded(); i++)
			Thread.sleep(10);
		Thread.sleep(200);
		return surface;
	}

	/** A finger down and up at (x, y), through the activity's window. */
	public static void tap(android.app.Activity activity, float x, float y) throws InterruptedException
	{
		long now = SystemClock.uptimeMillis();
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		Thread.sleep(100);
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
		Thread.sleep(100);
	}
}
