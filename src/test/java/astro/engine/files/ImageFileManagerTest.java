package astro.engine.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.filters.PatternFilter;
import astro.engine.utils.helpers.PackageHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFileManagerTest
{
	@Test
	public void storesBitmapsInPrivateAndExternalStorage() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(context);
		PackageHelper.getInstance().dispose();
		Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		image.setPixel(1, 2, Color.BLUE);

		ImageFileManager.write(context, "shot.png", image);
		assertTrue(ImageFileManager.exists(context, "shot.png"));
		Bitmap read = ImageFileManager.read(context, "shot.png");
		assertEquals(4, read.getWidth());
		assertEquals(Color.BLUE, read.getPixel(1, 2));
		assertEquals(Color.RED, read.getPixel(3, 0));
		assertTrue(ImageFileManager.delete(context, "shot.png"));
		assertFalse(ImageFileManager.exists(context, "shot.png"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(StorageManager.hasExternalSD());
		ImageFileManager.write("Screens", "shot.png", image, Bitmap.CompressFormat.PNG);
		File directory = StorageManager.getExternalSD("Screens");
		assertTrue(StorageManager.directoryExists(directory));
		assertTrue(new File(directory, "notes.txt").createNewFile());
		File[] images = directory.listFiles(new PatternFilter(".*\\.png"));
		assertEquals(1, images.length);
		assertEquals("shot.png", images[0].getName());
		assertEquals(Color.BLUE, ImageFileManager.read(directory, "shot.png").getPixel(1, 2));
		assertNull(ImageFileManager.read(directory, "none.png"));
		assertTrue(ImageFileManager.delete(directory, "shot.png"));
		assertFalse(ImageFileManager.exists(directory, "shot.png"));

		assertTrue(ImageFileAssetManager.exists(context, "filetest_sprite.png"));
		Bitmap sprite = ImageFileAssetManager.read(context, "filetest_sprite.png");
		assertEquals(Color.GREEN, sprite.getPixel(2, 0));
		assertEquals(Color.RED, sprite.getPixel(1, 1));
		assertFalse(ImageFileAssetManager.exists(context, "none.png"));
	}
}
