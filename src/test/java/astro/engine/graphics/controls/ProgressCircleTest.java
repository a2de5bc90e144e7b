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

import astro.engine.components.enums.Location;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.testing.GameHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressCircleTest
{
	@Before
	public void start() throws Exception
	{
		GameHost.start();
	}

	private static Bitmap draw(Control control)
	{
		Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		control.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void circleSweepsClockwiseFromTheTopAsProgressAdds()
	{
		ProgressCircle circle = new ProgressCircle(new Vector2d(100, 100), "", Location.CENTRE, 60, 0.3f,
			StyleFactory.getInstance().getCustomStyle(Color.BLUE), StyleFactory.getInstance().getCustomStyle(Color.RED));
		circle.increment(0.25f);
		circle.increment(0.25f);
		circle.setPosition(new Vector2d(300, 100));
		Bitmap bitmap = draw(circle);
		assertEquals(Color.BLUE, bitmap.getPixel(340, 100));
		assertEquals(Color.RED, bitmap.getPixel(260, 100));
		assertEquals(Color.WHITE, bitmap.getPixel(100, 100));

		// the progress that is set shows too: a quarter, clockwise from the top, is the upper right
		circle.setCurrentProgress(0.25f);
		bitmap = draw(circle);
		assertEquals(Color.BLUE, bitmap.getPixel(330, 70));
		assertEquals(Color.RED, bitmap.getPixel(330, 130));
	}

	@Test
	public void spinnerDrawsItsFilledArcOverTheBackground()
	{
		ProgressSpinner spinner = new ProgressSpinner(new Vector2d(100, 100), "", Location.CENTRE, 60, 90, 0.3f,
			StyleFactory.getInstance().getCustomStyle(Color.BLUE), StyleFactory.getInstance().getCustomStyle(Color.RED),
			StyleFactory.getInstance().getCustomStyle(Color.GREEN));
		Bitmap bitmap = draw(spinner);
		// 0 to 90 degrees: the lower right quarter
		assertEquals(Color.BLUE, bitmap.getPixel(130, 130));
		assertEquals(Color.RED, bitmap.getPixel(70, 70));
		assertEquals(Color.GREEN, bitmap.getPixel(100, 100));
	}
}
