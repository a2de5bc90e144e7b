package astro.engine.graphics.emitters.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.textures.Texture;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticleTest
{
	private static final GameTime FRAME = new GameTime(50);	// 20 ms

	/** Drawn pixels: [0] within the radius of (50, 50), [1] beyond it. */
	private static int[] draw(IDrawable drawable, float radius)
	{
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(b));
		int[] counts = new int[2];
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 100; y++)
				if (Color.alpha(b.getPixel(x, y)) > 0)
					counts[Math.hypot(x - 50, y - 50) > radius ? 1 : 0]++;
		return counts;
	}

	@Test
	public void explosionSpreadsFadesAndDies()
	{
		Explosion explosion = new Explosion(new Vector2d(50, 50), 10, 30, 6, 200f, Color.RED, Color.BLUE);
		assertEquals(30, explosion.size());
		for (int i = 0; i < 5; i++) explosion.update(FRAME);
		// At most 200 px/s for 100 ms: 20 px out, plus a square of up to 5 px.
		int[] counts = draw(explosion, 28);
		assertTrue(counts[0] > 0);
		assertEquals(0, counts[1]);
		assertTrue(explosion.isAlive());

		for (int i = 0; i < 45; i++) explosion.update(FRAME);	// lifetimes run from 10 to 49 updates
		assertEquals(0, explosion.size());
		assertTrue(explosion.isDead());

		Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);
		Explosion textured = new Explosion(new Vector2d(50, 50), 10, 0f, 3, Texture.create(image));
		assertEquals(16, draw(textured, 10)[0]);				// three unmoved 4 by 4 images, one on another
	}

	@Test
	public void trailKeepsEmitting()
	{
		Trail trail = new Trail(new Vector2d(50, 50), 5, 3, 4, 100f, Color.RED);
		StringBuilder counts = new StringBuilder();
		for (int i = 0; i < 7; i++)
		{
			trail.update(FRAME);
			counts.append(trail.count()).append(' ');
		}
		// Each particle lives 5 updates, so the trail settles at 12.
		assertEquals("3 6 9 12 12 12 12 ", counts.toString());
		assertTrue(trail.isAlive());
		assertTrue(draw(trail, 20)[0] > 0);
	}
}
