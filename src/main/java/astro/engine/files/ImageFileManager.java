/*
 * Reads, writes, tests and deletes bitmap files, either in the app's private file storage through
 * a Context or in a given directory. Every write compresses at quality 100 in the chosen format.
 * The short write overload uses PNG and MODE_PRIVATE. Open, decode and compress errors become
 * RuntimeExceptions. The directory-based read instead returns null when the directory or the file
 * is missing.
 */
package astro.engine.files;

import android.content.Context;
import android.graphics.Bitmap;

import astro.engine.handlers.loggers.LogCat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public abstract class ImageFileManager {	
	
	
	public static Bitmap read(Context context, String filename) {
		
		try {
			
			FileInputStream fis = context.openFileInput(filename);
			// The inner finally closes the stream whether the decode returns or throws. A close
			// failure then lands in the outer catch.
			try { return BitmapFactoryInstrumentation.decodeStream(fis); } finally { fis.close(); }
			
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}		
	}
	
	public static Bitmap read(File directory, String filename) {
		
		Bitmap bitmap = null;
		
		// A missing directory or file skips decoding and leaves the result null.
		if (directory.exists()) { 
			
			File file = new File(directory, filename);
			
			if (file.exists()) {
				
				try {
					
					FileInputStream fis = new FileInputStream(file);
					try { bitmap = BitmapFactoryInstrumentation.decodeStream(fis); } finally { fis.close(); }
					
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}			
			}
		}
		
		return bitmap;				
	}	
	
	public static void write(Context context, String filename, Bitmap image) {

		write(context, filename, image, Bitmap.CompressFormat.PNG, Context.MODE_PRIVATE);
		
	}
	
	public static void write(Context context, String filename, Bitmap image, Bitmap.CompressFormat policy, int mode) {

		FileOutputStream fos = null;
		
		try {
			
			fos = context.openFileOutput(filename, mode);
			image.compress(policy, 100, fos);
			
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			try {
				// If openFileOutput threw, fos is still null here. The resulting exception is
				// swallowed, so the original failure is the one that propagates.
				fos.close();
			} catch (Exception ex) {}
		}				
	}
	
	public static void write(String directory, String filename, Bitmap image, Bitmap.CompressFormat policy) {
		
		// The directory name is resolved under the root returned by StorageManager.getExternalSD.
		File path = new File(StorageManager.getExternalSD(), directory);
		write(path, filename, image, policy);
	}
	
	public static void write(File directory, String filename, Bitmap image, Bitmap.CompressFormat policy) {
		
		// If the folder doesn't exist then try and make 
		// the folder, log successful/unsuccessful creation
		if (!directory.exists()) {
			// A failed mkdirs is only logged. Writing still goes ahead, and opening the stream
			// then fails and surfaces as a RuntimeException.
			LogCat.ilog(directory.mkdirs() ?  
				"Directory created" : 
				"Directory not created");
		}
		
		// Create a file
		File file = new File(directory, filename);
		
		// If the file exists then delete it
		if (file.exists()) file.delete();
		
		FileOutputStream stream = null;
		
		try {
			stream = new FileOutputStream(file);
			image.compress(policy, 100, stream);
		} 
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		finally {
			try {
				// As in the private-storage write, a null stream or a failed close is ignored
				// here.
				stream.close();
			} catch (Exception ex) {}
		}
	}
	
	public static boolean exists(Context context, String filename) {
		
		boolean result;
		
		try {
			// The stream is opened only to prove the file exists and is closed at once. Any
			// failure, including on close, gives false.
			context.openFileInput(filename).close();
			result = true;
		} 
		catch (Exception ex) {
			result = false;
		}
		
		return result;		
	}
	
	public static boolean exists(File directory, String filename) {
		return (new File(directory, filename)).exists();
	}
	
	public static boolean delete(Context context, String filename) {
		return context.deleteFile(filename);
	}
	
	public static boolean delete(File directory, String filename) {
		// Resolved relative to the directory. This returns false when nothing was deleted.
		return (new File(directory, filename)).delete();
	}
}
