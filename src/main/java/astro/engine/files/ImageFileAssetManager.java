/*
 * Loads bitmaps packaged in the app's assets and checks whether an asset can be opened. Both
 * methods open the asset through the context's asset manager and close the stream in a finally
 * block.
 */
package astro.engine.files;

import android.content.Context;
import android.graphics.Bitmap;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.InputStream;

public class ImageFileAssetManager {
	
	public static Bitmap read(Context context, String filename) {
		
		InputStream is = null;
		Bitmap bitmap = null;
		
		try {

			is = context.getAssets().open(filename);
			bitmap = BitmapFactoryInstrumentation.decodeStream(is);
			
		} catch (Exception ex) {
			// Any failure to open or decode the asset is rethrown unchecked, so a missing asset
			// never comes back as a quiet result.
			throw new RuntimeException(ex);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}
		}

		return bitmap;		
	}
	
	public static boolean exists(Context context, String filename) {
		
		InputStream is = null;
		boolean exists = false;
		
		try {
			is = context.getAssets().open(filename);
			// This is reached only if open succeeded. Any exception leaves the result false.
			exists = true;
			
		} catch (Exception ex) {
			// The asset could not be opened, so it does not exist
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {
					// A failed close still throws, even after a successful open.
					throw new RuntimeException(ex);
				}
			}
		}

		return exists;		
	}

}
