package astro.engine.graphics.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Background;
import astro.engine.handlers.exceptions.NullArgumentException;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextureManagerTest
{
	private static Bitmap square(int size, int colour)
	{
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	@Test
	public void texturesDrawAsBackgroundsAndThroughTheHelper()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		TextureManager.getInstance().dispose();
		TextureManager textures = TextureManager.getInstance();
		Texture red = textures.add(square(10, Color.RED), 1);
		assertSame(red, textures.add(square(10, Color.BLUE), 1));	// the first texture under an id stays
		textures.add(Texture.createScaledTextureToSize(square(4, Color.BLUE), 20, 20), 2);
		assertEquals(20f, textures.get(2).getWidth(), 0f);

		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		new Background(Color.GREEN).draw(canvas);
		new Background(new Vector2d(10, 10), 2).draw(canvas);		// top-left at its position
		red.setPositionWithOffset(70, 70);							// centred on the point
		textures.draw(canvas, 1);
		Vector2d at = BitmapHelper.setPositionWithOffset(textures.getBitmap(1), new Vector2d(50, 80));
		assertEquals(45f, at.X, 0f);
		BitmapHelper.draw(canvas, textures.getBitmapDrawable(1), at);

		assertEquals(Color.GREEN, b.getPixel(5, 5));
		assertEquals(Color.BLUE, b.getPixel(29, 29));
		assertEquals(Color.GREEN, b.getPixel(31, 31));
		assertEquals(Color.RED, b.getPixel(66, 74));
		assertEquals(Color.GREEN, b.getPixel(76, 70));
		assertEquals(Color.RED, b.getPixel(46, 76));

		try
		{
			new Background(new Vector2d(0, 0), 3);
			fail();
		}
		catch (NullArgumentException expected) { }

		// A move re-files a copy under the new id, unless that id is taken.
		assertTrue(textures.move(1, 3));
		assertFalse(textures.exists(1));
		assertFalse(textures.move(3, 2));
		assertEquals(Color.RED, textures.getBitmap(3).getPixel(0, 0));
		textures.get(3).scale(new Size(6, 4));
		assertEquals(4f, textures.get(3).getHeight(), 0f);

		Bitmap kept = textures.getBitmap(2);
		textures.dispose();
		assertTrue(kept.isRecycled());
		assertEquals(0, TextureManager.getInstance().size());
	}
}
