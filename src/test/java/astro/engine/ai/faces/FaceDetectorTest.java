package astro.engine.ai.faces;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FaceDetectorTest.PlantedFaces.class)
public class FaceDetectorTest
{
	/** The platform detector's native part, finding the faces a test plants: confidence, x, y, eye distance. */
	@Implements(android.media.FaceDetector.class)
	public static class PlantedFaces
	{
		static float[][] sFaces = {};

		@Implementation
		protected int fft_detect(Bitmap bitmap)
		{
			return sFaces.length;
		}

		@Implementation
		protected void fft_get_face(android.media.FaceDetector.Face face, int i)
		{
			ReflectionHelpers.setField(face, "mConfidence", sFaces[i][0]);
			ReflectionHelpers.setField(face, "mMidPointX", sFaces[i][1]);
			ReflectionHelpers.setField(face, "mMidPointY", sFaces[i][2]);
			ReflectionHelpers.setField(face, "mEyesDist", sFaces[i][3]);
		}
	}

	@Test
	public void boxesEachFoundFaceByConfidence()
	{
		Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.RGB_565);
		PlantedFaces.sFaces = new float[][] { { 0.1f, 40, 50, 5 }, { 0.25f, 100, 50, 5 }, { 0.5f, 160, 50, 5 } };
		FaceDetector found = FaceDetector.find(photo, 5);
		assertSame(photo, found.getBitmap());
		assertEquals(3, found.getNumberOfFacesFound());
		assertEquals(5, found.getFaces().length);
		assertEquals(0.25f, found.getFace(1).confidence(), 0f);

		// each box is centred on the face, four eye distances wide, red, orange or green
		Bitmap drawn = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(drawn);
		for (int i = 0; i < 3; i++)
			found.getFaceBox(i).draw(canvas);
		assertEquals(Color.RED, drawn.getPixel(30, 50));
		assertEquals(0xffffa500, drawn.getPixel(110, 50));
		assertEquals(Color.GREEN, drawn.getPixel(160, 40));
		assertEquals(0, drawn.getPixel(160, 50));
		assertEquals(0, drawn.getPixel(160, 35));

		PlantedFaces.sFaces = new float[0][];
		found = FaceDetector.find(photo, 2);
		assertEquals(0, found.getNumberOfFacesFound());
		assertEquals(0, found.getFaceBoxes().length);
	}
}
