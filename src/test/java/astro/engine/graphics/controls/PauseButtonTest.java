package astro.engine.graphics.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.UserInterface;
import astro.engine.testing.GameHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseButtonTest
{
	private static Bitmap filled(int colour)
	{
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	@Test
	public void tapPausesTheSceneAndShowsThePausedImage() throws Exception
	{
		GameScreenActivity activity = GameHost.start();
		TextureManager.getInstance().add(filled(Color.GREEN), 7201);
		TextureManager.getInstance().add(filled(Color.RED), 7202);
		UserInterface ui = new UserInterface();
		Scene scene = new Scene(false, ui);
		PauseButton pause = new PauseButton(new Vector2d(800, 40), scene, 7201, 7202);
		ui.addDrawableControl(pause);
		ScreenManager.getInstance().add(scene);
		try
		{
			// The touch area is 1.35 times the image: 25 px from the centre still hits
			activity.getSurface().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 775, 40, 0));
			assertFalse(scene.isPaused());
			activity.getSurface().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 775, 40, 0));
		}
		finally
		{
			ScreenManager.getInstance().remove(scene);
		}
		assertTrue(scene.isPaused());
		assertTrue(scene.isPausedByPlayer());
		Bitmap bitmap = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		pause.draw(new Canvas(bitmap));
		assertEquals(Color.RED, bitmap.getPixel(800, 40));
	}
}
