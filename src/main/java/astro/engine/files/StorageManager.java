package astro.engine.files;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import astro.engine.utils.helpers.PackageHelper;

import java.io.File;

/**
 *  This class deals with external SD cards and 
 *  internal storage functions
 *
 */
@SuppressLint("SdCardPath")
public abstract class StorageManager {
		
	public static final String SD_ROOT = "file:///sdcard/";
		
	/**
	 * True only when storage is mounted read-write. MEDIA_MOUNTED_READ_ONLY counts as unavailable.
	 */
	public static boolean hasExternalSD() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Returns the root location of the devices SD card 
	 */
	public static File getExternalSD() {				
		// The permission check runs on every call, before the path is returned.
		PackageHelper.getInstance().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);		
		return Environment.getExternalStorageDirectory();
	}
	
	/**
	 * Unlike getExternalSD(), this overload performs no permission check.
	 */
	public static File getExternalSD(String subdirecotry) {
		return new File(Environment.getExternalStorageDirectory(), subdirecotry);
	}
	
	/**
	 * Returns a File object pointing to the devices internal
	 * cache directory.
	 * 
	 * @param context
	 * @return		the cache directory 	
	 */
	public static File getCacheDirectory(Context context) {			
		return context.getCacheDir();
	}
	
	public static boolean directoryExists(File directory) {		
		return directory.exists();
	}
	
	/**
	 * mkdirs returns false both on failure and when the directory already exists.
	 */
	public static boolean makeDirectorys(File directory) {
		return directory.mkdirs();		
	}
	
}
