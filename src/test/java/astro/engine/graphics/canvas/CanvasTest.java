package astro.engine.graphics.canvas;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasTest
{
	@Test
	public void replaysOneFrameAtATime()
	{
		Canvas queue = Canvas.getInstance();
		queue.clear();
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		Path path = new Path();
		path.addRect(70, 10, 90, 30, Path.Direction.CW);
		Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);

		queue.drawColor(Color.WHITE);
		queue.drawRect(10, 10, 30, 30, paint);
		queue.drawPath(path, paint);
		paint.setColor(Color.BLUE);				// queued events keep copies of the paint and path
		path.reset();
		queue.save();
		queue.rotate(90, 50, 50);
		queue.drawRect(new RectF(60, 45, 90, 55), paint);
		queue.restore();
		queue.drawBitmap(image, new Rect(0, 0, 2, 2), new RectF(10, 70, 30, 90), null);
		queue.cls();
		queue.drawCircle(50, 50, 10, paint);
		queue.cls();
		queue.cls();
		assertEquals(12, queue.size());

		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(b);
		assertTrue(queue.draw(canvas));
		assertEquals(Color.RED, b.getPixel(20, 20));
		assertEquals(Color.RED, b.getPixel(80, 20));
		assertEquals(Color.BLUE, b.getPixel(50, 80));		// turned a quarter clockwise about (50, 50)
		assertEquals(Color.WHITE, b.getPixel(80, 50));
		assertEquals(Color.GREEN, b.getPixel(25, 85));
		assertEquals(Color.WHITE, b.getPixel(50, 50));		// the next frame waits
		assertEquals(3, queue.size());

		assertTrue(queue.draw(canvas));
		assertEquals(Color.BLUE, b.getPixel(50, 50));
		// A marker right after a marker is skipped, even in a later call.
		assertFalse(queue.draw(canvas));
		assertEquals(0, queue.size());
	}
}
