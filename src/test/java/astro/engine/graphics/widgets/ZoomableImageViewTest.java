package astro.engine.graphics.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ZoomableImageViewTest
{
	/** One or two fingers on the line y 200, each the given distance from x 300. */
	private static MotionEvent fingers(int action, int count, float apart)
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? 300 - apart : 300 + apart;
			coords[i].y = 200;
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void pinchThatSpreadsZoomsThePictureIn()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ZoomableImageView view = new ZoomableImageView(activity);
		view.setBitmap(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 600, 400);
		view.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1, 200));
		view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 200));
		view.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 2, 250));
		view.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 2, 300));	// spread from 500 to 600 apart
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		assertEquals(1.2f, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(1.2f, values[Matrix.MSCALE_Y], 0.001f);
	}
}
