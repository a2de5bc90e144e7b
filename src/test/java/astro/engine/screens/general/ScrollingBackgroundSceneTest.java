package astro.engine.screens.general;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ScreenManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollingBackgroundSceneTest
{
	@After
	public void quit()
	{
		ScreenManagerTest.quit();
	}

	@Test
	public void leftwardStripLeavesNoGapAndBackQuits() throws Exception
	{
		ScreenManagerTest.Game game = ScreenManagerTest.start();
		ScreenManager sm = ScreenManager.getInstance();
		int w = (int) sm.getWidth(), h = (int) sm.getHeight();
		Bitmap red = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		TextureManager.getInstance().add(red, 77);
		sm.add(new ScrollingBackgroundScene(77, -w * 2f, false));

		for (int i = 0; i < 40; i++)
		{
			ScreenManagerTest.frame();
			Bitmap frame = ScreenManagerTest.draw();
			for (int x = 0; x < w; x += 8)
				assertEquals("frame " + i + " x " + x, Color.RED, frame.getPixel(x, h / 2));
		}

		assertTrue(ScreenManagerTest.key(game, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}
}
