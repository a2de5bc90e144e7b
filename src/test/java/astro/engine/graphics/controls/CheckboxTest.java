package astro.engine.graphics.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Before;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckboxTest
{
	@Before
	public void start() throws Exception
	{
		GameHost.start();
	}

	private static int pixel(Control control, int x, int y)
	{
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		control.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	private static Bitmap filled(int colour)
	{
		Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	@Test
	public void tapTogglesTheCheckAndItsInnerBox()
	{
		Checkbox box = new Checkbox(new Vector2d(100, 100), 60, 60, false,
			StyleFactory.getInstance().getCustomStyle(Color.GREEN, Color.BLACK, Color.GREEN, Color.BLACK));
		final int[] clicks = { 0 };
		box.setOnClickListener((c, a) -> clicks[0]++);
		int unchecked = pixel(box, 100, 100);
		// The touch box is 1.2 times the size: 35 from the centre still hits
		box.onTouch(ACTION_DOWN, 0, 135, 100);
		box.onTouch(ACTION_UP, 0, 135, 100);
		assertTrue(box.isChecked());
		assertEquals(1, clicks[0]);
		assertEquals(Color.GREEN, pixel(box, 100, 100));
		assertTrue(unchecked != Color.GREEN);
		box.onTouch(ACTION_DOWN, 0, 100, 100);
		box.onTouch(ACTION_UP, 0, 100, 100);
		assertFalse(box.isChecked());
		assertEquals(unchecked, pixel(box, 100, 100));
		// hidden, neither box shows
		box.click();
		box.setVisible(false);
		assertEquals(Color.WHITE, pixel(box, 100, 100));
	}

	@Test
	public void imageCheckboxDrawsTheBitmapOfItsState()
	{
		ImageCheckbox box = new ImageCheckbox(new Vector2d(100, 100), filled(Color.GREEN), filled(Color.RED),
			filled(Color.CYAN), filled(Color.MAGENTA), false);
		// First draw, before any state change
		assertEquals(Color.RED, pixel(box, 100, 100));
		box.onTouch(ACTION_DOWN, 0, 100, 100);
		assertEquals(Color.MAGENTA, pixel(box, 100, 100));
		box.onTouch(ACTION_UP, 0, 100, 100);
		assertEquals(Color.GREEN, pixel(box, 100, 100));
		assertEquals(Color.WHITE, pixel(box, 120, 100));
	}
}
