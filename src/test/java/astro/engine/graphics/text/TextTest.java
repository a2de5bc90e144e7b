package astro.engine.graphics.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.components.Size;
import astro.engine.components.enums.Location;
import astro.engine.core.locale.Language;
import astro.engine.core.manipulation.ManipulationFactory;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.ScreenManager;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest
{
	private static final GameTime FRAME = new GameTime(50);	// 20 ms

	@Before
	public void setUp()
	{
		ScreenManager.getInstance().load(null, new Size(854, 480));
		ManipulationFactory.getInstance().setManipulationListener(null);
		FontManager.getInstance().dispose();
		GlyphManager.getInstance().dispose();
	}

	private static Bitmap draw(int width, int height, IDrawable drawable)
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Left and right edges of the reddish pixels. */
	private static int[] redSpan(Bitmap b)
	{
		int min = Integer.MAX_VALUE, max = -1;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
			{
				int c = b.getPixel(x, y);
				if (Color.alpha(c) > 128 && Color.red(c) > 128 && Color.green(c) < 100)
				{
					min = Math.min(min, x);
					max = Math.max(max, x);
				}
			}
		return new int[] { min, max };
	}

	/** A two-character sheet: 'A' red, 'B' blue, 8 by 8 cells, registered as texture 77. */
	private static void addGlyph()
	{
		Bitmap sheet = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
		sheet.eraseColor(Color.BLUE);
		new Canvas(sheet).drawRect(0, 0, 8, 8, new Fill(Color.RED, false));
		TextureManager.getInstance().add(sheet, 77);
		GlyphManager.getInstance().add(5, Language.ENGLISH, 77, 8, 8, 2f, 0, "AB".toCharArray());
	}

	@Test
	public void drawsWithTheManagersFontAndGlyph()
	{
		FontManager.getInstance().add(1, Typeface.MONOSPACE);
		Text text = new Text("Hi", new Vector2d(100, 50), Color.RED, 30);
		assertSame(Typeface.MONOSPACE, text.font());
		int[] span = redSpan(draw(200, 100, text));
		assertTrue(span[1] > span[0]);
		assertEquals(100f, (span[0] + span[1]) * 0.5f, 3f);	// centred on its position

		addGlyph();
		Text glyphText = new Text("AB", new Vector2d(100, 50), Color.BLACK, 20);
		assertNotNull(glyphText.getGlyph());
		assertEquals(32f, glyphText.getWidth(), 0f);			// two 8 px cells at scale 2
		assertEquals(16f, glyphText.getHeight(), 0f);
		Bitmap b = draw(200, 100, glyphText);
		// Centred: x from 84; the glyph's top is a quarter of its height below y.
		assertEquals(Color.RED, b.getPixel(86, 56));
		assertEquals(Color.BLUE, b.getPixel(114, 68));
		assertEquals(0, b.getPixel(82, 60));
		assertEquals(0, b.getPixel(118, 60));

		glyphText.setText("A/BA");
		glyphText.setLineSplit("/");
		assertEquals(32f, glyphText.getHeight(), 0f);
		assertEquals(32f, glyphText.getWidth(), 0f);
	}

	@Test
	public void explicitFontIsNotReplacedByAGlyph()
	{
		addGlyph();
		Text text = new Text("AB", new Vector2d(50, 50), Color.RED, 20, Typeface.SERIF, null);
		assertNull(text.getGlyph());
		assertSame(Typeface.SERIF, text.font());
	}

	@Test
	public void centringKeepsTheXOffset()
	{
		Text text = new Text("Hi", new Vector2d(100, 50), Color.RED, 30);
		text.setXPositionOffset(40);
		int[] span = redSpan(draw(240, 100, text));
		assertEquals(140f, (span[0] + span[1]) * 0.5f, 3f);
	}

	@Test
	public void slidingTextShowsAMovingWindow()
	{
		SlidingText text = new SlidingText("ABCDE", new Vector2d(50, 50), Color.RED, 20, 3, 1f);
		assertEquals("ABC", text.getText());
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 5; i++)
		{
			text.update(FRAME);
			shown.append(text.getText()).append(' ');
		}
		assertEquals("BCD CDE DEA EAB ABC ", shown.toString());
		for (int i = 0; i < 3; i++)
			text.update(FRAME);
		text.setText("XYZW");						// from "DEA" the window starts again at the beginning
		assertEquals("XYZ", text.getText());
		text.setText("XY");							// the window shrinks to the shorter text
		assertEquals("XY", text.getText());
	}

	@Test
	public void loopingTextScrollsLeftAndWraps()
	{
		LoopingText text = new LoopingText(new Vector2d(10, 50), "Hi", Color.RED, 20, 100);
		text.update(FRAME);
		assertEquals(8f, text.getXPosition(), 0.001f);		// 100 px/s to the left for 20 ms
		text.setPosition(-text.getWidth() + 1, 50);
		text.update(FRAME);
		assertEquals(854f, text.getXPosition(), 0f);		// restarts at the right edge of the screen
	}

	@Test
	public void floatingFadingTextDriftsAndFades()
	{
		FloatingFadingText text = new FloatingFadingText("Hi", new Vector2d(100, 100), Color.RED, 20,
				2, -1, 100, 40, 40, 180);
		StringBuilder alphas = new StringBuilder();
		for (int i = 0; i < 11; i++)
		{
			text.update(FRAME);
			alphas.append(text.getAlpha()).append(' ');
		}
		assertEquals("0 0 127 255 255 255 255 255 255 128 0 ", alphas.toString());
		assertEquals(122f, text.getXPosition(), 0f);
		assertEquals(89f, text.getYPosition(), 0f);
		assertEquals(0, text.getPaint().getAlpha());
	}

	@Test
	public void characterSpeechBoxPlacesImageAndLabels()
	{
		Bitmap face = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		face.eraseColor(Color.GREEN);
		TextureManager.getInstance().add(face, 78);
		CharacterSpeechBox box = new CharacterSpeechBox(Location.BOTTOM, 78, "Bob", "Hello",
				StyleFactory.getInstance().getCustomStyle(Color.YELLOW));
		assertEquals(162f, box.getHeight(), 0f);				// 19% of the screen width
		Bitmap b = draw(854, 480, box);
		assertEquals(Color.GREEN, b.getPixel(40, 470));		// image at the bottom left
		assertEquals(0, b.getPixel(40, 300));
		assertEquals(Color.YELLOW, b.getPixel(800, 440));	// text label on the right
		assertEquals(Color.YELLOW, b.getPixel(200, 330));	// name label above it
		assertEquals(0, b.getPixel(800, 330));
	}
}
