package astro.engine.graphics.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.TextureManager;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteTest
{
	/** A 10 by 6 image, red on the left half and blue on the right, registered under the id. */
	private static void addImage(int id)
	{
		Bitmap image = Bitmap.createBitmap(10, 6, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.BLUE);
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 6; y++)
				image.setPixel(x, y, Color.RED);
		TextureManager.getInstance().add(image, id);
	}

	private static Bitmap draw(Sprite sprite)
	{
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		sprite.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void drawsScaledMovedAndRotated()
	{
		addImage(901);
		Sprite sprite = new Sprite(901, new Vector2d(50, 50), 2f);
		assertEquals(20f, sprite.getWidth(), 0f);
		assertEquals(12f, sprite.getHeight(), 0f);
		Bitmap b = draw(sprite);
		assertEquals(Color.RED, b.getPixel(42, 50));		// centred: x 40 to 60, y 44 to 56
		assertEquals(Color.BLUE, b.getPixel(58, 50));
		assertEquals(0, b.getPixel(38, 50));
		assertEquals(0, b.getPixel(50, 42));

		sprite.setVelocity(500, 0);
		sprite.update(new GameTime(50));					// 10 px right in 20 ms
		sprite.rotate(180);
		sprite.setScaleHeight(3f);
		b = draw(sprite);
		assertEquals(Color.BLUE, b.getPixel(52, 50));		// turned about its centre (60, 50)
		assertEquals(Color.RED, b.getPixel(68, 50));
		assertEquals(Color.RED, b.getPixel(68, 57));		// 18 px tall now
		assertEquals(0, b.getPixel(48, 50));

		sprite.setAlpha(0);
		assertEquals(0, draw(sprite).getPixel(68, 50));
	}

	@Test
	public void setRotationTurnsVelocityByTheChange()
	{
		addImage(902);
		Sprite sprite = new Sprite(902, new Vector2d(50, 50), 1f);
		sprite.setVelocity(10, 0);
		sprite.setRotation(90);
		assertEquals(0f, sprite.getVelocity().X, 0.001f);
		assertEquals(10f, sprite.getVelocity().Y, 0.001f);
		sprite.setRotation(90);
		assertEquals(10f, sprite.getVelocity().Y, 0.001f);
		sprite.setRotation(-180);
		assertEquals(180f, sprite.getRotation(), 0f);
		assertEquals(-10f, sprite.getVelocity().X, 0.001f);
		assertEquals(0f, sprite.getVelocity().Y, 0.001f);
	}
}
