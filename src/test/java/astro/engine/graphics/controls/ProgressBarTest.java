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

import astro.engine.components.enums.Direction;
import astro.engine.components.enums.Location;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.testing.GameHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressBarTest
{
	// Background in the normal colour, progress in the focused one
	private IStyle mStyle;

	@Before
	public void start() throws Exception
	{
		GameHost.start();
		mStyle = StyleFactory.getInstance().getCustomStyle(Color.RED, Color.BLACK, Color.BLUE, Color.BLACK);
	}

	private static Bitmap draw(Control control)
	{
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		control.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void barFillsFromItsStartEdgeAsProgressAdds()
	{
		ProgressBar bar = new ProgressBar(new Vector2d(200, 100), "", Location.CENTRE, Direction.RIGHT, 200, 40, mStyle);
		bar.increment(0.25f);
		bar.increment(0.25f);
		assertEquals(0.5f, bar.getCurrentProgress(), 1e-6f);
		Bitmap bitmap = draw(bar);
		assertEquals(Color.BLUE, bitmap.getPixel(120, 100));
		assertEquals(Color.RED, bitmap.getPixel(280, 100));

		bar.increment(2f);
		assertEquals(1f, bar.getCurrentProgress(), 0f);
		bar.setCurrentProgress(0.25f);
		bar.setCurrentProgress(0.25f);
		assertEquals(0.25f, bar.getCurrentProgress(), 0f);
		bitmap = draw(bar);
		assertEquals(Color.BLUE, bitmap.getPixel(140, 100));
		assertEquals(Color.RED, bitmap.getPixel(200, 100));
	}

	@Test
	public void movedBarKeepsItsDirection()
	{
		ProgressBar bar = new ProgressBar(new Vector2d(100, 100), "", Location.CENTRE, Direction.DOWN, 40, 200, mStyle);
		bar.setCurrentProgress(0.5f);
		bar.setPosition(new Vector2d(300, 150));
		Bitmap bitmap = draw(bar);
		// DOWN fills the bottom half: 150..250
		assertEquals(Color.RED, bitmap.getPixel(300, 100));
		assertEquals(Color.RED, bitmap.getPixel(300, 120));
		assertEquals(Color.BLUE, bitmap.getPixel(300, 200));
		assertEquals(Color.WHITE, bitmap.getPixel(100, 100));
	}
}
