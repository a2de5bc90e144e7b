package astro.engine.graphics.emitters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightningEmitterTest
{
	/** Counts the drawn pixels within and beyond 60 px of the line y = 150. */
	private static int[] draw(LightningEmitter bolt)
	{
		Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		canvas.translate(-2950, 0);
		bolt.draw(canvas);
		int[] counts = new int[2];
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				if (Color.alpha(b.getPixel(x, y)) > 0) counts[Math.abs(y - 150) > 60 ? 1 : 0]++;
		return counts;
	}

	@Test
	public void boltWithBranchesStaysNearItsLineAndFades()
	{
		// No midpoint offset, so the main bolt is straight; branches leave it at 5 to 15 degrees
		// and get shorter each generation. Far from the origin, so branches turned about a point
		// other than their own start would land far off the line.
		LightningEmitter bolt = new LightningEmitter(new Vector2d(3000, 150), new Vector2d(3100, 150),
				5, 0f, Color.RED, true);
		int[] counts = draw(bolt);
		assertTrue(counts[0] > 100);
		assertEquals(0, counts[1]);

		GameTime frame = new GameTime(50);
		for (int i = 0; i < 4; i++) bolt.update(frame);
		assertTrue(bolt.isAlive());
		assertTrue(draw(bolt)[0] > 0);
		bolt.update(frame);
		assertTrue(bolt.isDead());
		assertEquals(0, draw(bolt)[0]);			// 5 updates of 51 take the alpha to 0
	}
}
