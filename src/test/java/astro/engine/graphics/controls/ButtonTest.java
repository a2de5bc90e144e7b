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
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.testing.GameHost;

import static android.view.MotionEvent.ACTION_DOWN;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonTest
{
	@Before
	public void start() throws Exception
	{
		GameHost.start();
	}

	private static Bitmap draw(Control control)
	{
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		control.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void buttonDrawsItsStyleForEachState()
	{
		IStyle style = StyleFactory.getInstance().getCustomStyle(Color.RED, Color.BLACK, Color.BLUE, Color.WHITE);
		Button button = new Button(new Vector2d(150, 100), "", 120, 60, style);
		button.setFocused(true);
		assertEquals(Color.BLUE, draw(button).getPixel(110, 110));
		button.setFocused(false);
		assertEquals(Color.RED, draw(button).getPixel(110, 110));
		assertEquals(Color.WHITE, draw(button).getPixel(20, 20));
	}

	@Test
	public void imageButtonDrawsItsTexturesAndTakesAShape()
	{
		Bitmap normal = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		normal.eraseColor(Color.GREEN);
		Bitmap focused = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		focused.eraseColor(Color.MAGENTA);
		TextureManager.getInstance().add(normal, 7101);
		TextureManager.getInstance().add(focused, 7102);

		ImageButton button = new ImageButton(new Vector2d(150, 100), "", 7101, 7102);
		assertEquals(40f, button.getWidth(), 0f);
		assertEquals(Color.GREEN, draw(button).getPixel(132, 92));
		button.onTouch(ACTION_DOWN, 0, 150, 100);
		assertEquals(Color.MAGENTA, draw(button).getPixel(132, 92));

		// A shape gives the button without a style its size (and touch area)
		button.setShape(new DrawableRoundBox(Vector2d.zeros(), 80, 40, 0, 0));
		assertEquals(80f, button.getWidth(), 0f);
		assertEquals(110f, button.getLeft(), 0f);
		assertEquals(Color.MAGENTA, draw(button).getPixel(112, 82));
	}
}
