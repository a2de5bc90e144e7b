package astro.engine.graphics.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.testing.GameHost;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelTest
{
	@Test
	public void labelDrawsItsBoxAndTakesNoInput() throws Exception
	{
		GameHost.start();
		Label label = new Label(new Vector2d(100, 60), "Score", 160, 40,
			StyleFactory.getInstance().getCustomStyle(Color.GREEN, Color.BLACK, Color.GREEN, Color.BLACK));
		final int[] clicks = { 0 };
		label.setOnClickListener((c, a) -> clicks[0]++);
		assertFalse(label.onTouch(ACTION_DOWN, 0, 100, 60));
		assertFalse(label.onTouch(ACTION_UP, 0, 100, 60));
		assertEquals(0, clicks[0]);
		// Disabled without the disabled alpha
		assertEquals(255, label.getAlpha());

		Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		label.draw(new Canvas(bitmap));
		assertEquals(Color.GREEN, bitmap.getPixel(30, 60));
		assertEquals(Color.WHITE, bitmap.getPixel(100, 118));
	}
}
