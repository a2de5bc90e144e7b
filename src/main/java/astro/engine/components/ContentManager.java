package astro.engine.components;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;

import astro.engine.components.context.GlobalContext;
import astro.engine.handlers.loggers.LogCat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Static loaders that read images, fonts, strings and identifiers through the resources of the
 * GlobalContext singleton.
 */
public abstract class ContentManager
{
	/* Method to load in a bitmap with a given resource ID. */
	public static Bitmap loadBitmap(int resId)
	{
		/* Get the content resources from the context singleton. */
		Resources r = GlobalContext.getInstance().getResources();
		
		/* Load the bitmap into memory. */
		InputStream resourceStream = r.openRawResource(resId);
		try
		{
			return BitmapFactoryInstrumentation.decodeStream(resourceStream);
		}
		finally
		{
			/* Close the resource stream once the bitmap has been decoded. */
			try
			{
				resourceStream.close();
			}
			catch(Exception e) { }
		}
	}
	
	/* Method to load in a bitmap with a given resource file name. */
	public static Bitmap loadBitmap(String fileName)
	{
		/* Create the bitmap into which the image data will be loaded. */
		Bitmap b;
		
		/* The input stream used to load in the data. */
		InputStream inputStream = null;
		
		/* Use the context's asset manager to load in the image. */
		AssetManager am = GlobalContext.getInstance().getResources().getAssets();
		
		/* Try to load in the bitmap file. */
		if(am != null)
		{
			// A missing or unreadable asset is logged and turned into a null return, so callers
			// must check the result.
			try
			{
				/* Create a buffered input stream for the bitmap asset. */
				inputStream = new BufferedInputStream(am.open(fileName));
				
				/* Decode the bitmap file data. */
				b = BitmapFactoryInstrumentation.decodeStream(inputStream);
			}
			catch(Exception ex)
			{
				/* Log the exception. */
				LogCat.ilog(ex.getMessage());
				
				/* Set the bitmap to null for safety. */
				b = null;
			}
			finally
			{
				/* Close the input stream by wrapping it in a try-catch block. */
				try
				{
					// The field is cleared before closing so the stream is closed at most once.
					InputStream tempInputStream = inputStream;
					inputStream = null;
					
					/* The stream is null if the asset could not be opened. */
					if(tempInputStream != null)
					{
						tempInputStream.close();
					}
				}
				catch(Exception e)
				{
					// A failed close is rethrown unchecked, which discards a bitmap that was
					// already decoded.
					throw new RuntimeException(e);
				}
			}
		}
		else
		{
			b = null;
		}
		
		return b;
	}
	
	/**
	 * The same tile mode is used for both the horizontal and the vertical axis.
	 */
	public static BitmapShader loadShader(int resId, Shader.TileMode tileMode)
	{
		/* Get the bitmap from the resource loader. */
		Bitmap bitmap = loadBitmap(resId);
		
		/* Get the shader from the bitmap. */
		return new BitmapShader(bitmap, tileMode, tileMode);
	}
	
	/**
	 * The path is relative to the assets root, and failures are not caught here.
	 */
	public static Typeface loadFont(String filePath)
	{
		/* Get the content resource from the context singleton. */
		AssetManager am = GlobalContext.getInstance().getResources().getAssets();
		
		/* Load in the font. */
		return Typeface.createFromAsset(am, filePath);
	}
	
	/**
	 * A missing ID gives an empty string, which looks the same as an empty resource.
	 */
	public static String loadString(int resId)
	{
		/* Create the string we will be returning. */
		String s = "";
		
		/* Use a try-catch in case the resource or its file cannot be found
		 * by the resource manager. */
		try
		{
			/* Get the resource string from the resource manager. */
			s = GlobalContext.getInstance().getResources().getString(resId);
		}
		catch(Exception e) { }
		
		/* Return the string. */
		return s;
	}
	
	/**
	 * For example, container "drawable" and name "icon" look up "drawable/icon" in the context's
	 * package; a name that is not found gives 0.
	 */
	public static int getResId(String container, String variableName, Context context)
	{
		/* Build the resource string for loading in the identifier. */
		String resourceString = container + "/" + variableName;
		
		/* Get the resource ID from the resource container and return it. */
		return GlobalContext.getInstance().getResources().getIdentifier(resourceString, null, context.getPackageName());
	}
	
}
