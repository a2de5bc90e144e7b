package astro.engine.threads.tasks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import astro.engine.graphics.widgets.ZoomableImageView;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.web.WebManager;

/**
 * A very basic image downloader for images on the web.
 */
public class ImageViewDownloadTask extends BaseAsyncTask<String, Void, Bitmap>
{
	/**
	 * The image view in question to be changed
	 */
	private ImageView mImageView = null;
	
	/**
	 * The zoomable image view in question to be changed
	 */
	private ZoomableImageView mZoomableImageView = null;
	
	/**
	 * The image view constructor initializes properties
	 * @param imageView The ImageView in question
	 */
	public ImageViewDownloadTask(ImageView imageView)
	{
		mImageView = imageView;
	}
	
	/**
	 * The zoomable image view constructor initializes properties
	 * @param zoomableImageView The ZoomableImageView in question
	 */
	public ImageViewDownloadTask(ZoomableImageView zoomableImageView)
	{
		mZoomableImageView = zoomableImageView;
	}
	
	@Override
	public Bitmap doInBackground(String... params) 
	{
		Bitmap bm = null;
		try
		{
			// Only params[0] is used. An empty array throws inside the try and, like any other
			// failure, is logged and yields null.
			bm = WebManager.getImage(params[0]);
		}
		catch (Exception ex)
		{
			LogCat.ilog(ex.getMessage());
		}
		
		return bm;
	}
	
	@Override
	public void onPostExecute(Bitmap bm)
	{
		// Each constructor sets just one of the two views. A failed download passes a null bitmap
		// to it.
		if (mImageView != null)
			mImageView.setImageBitmap(bm);
		if (mZoomableImageView != null)
			mZoomableImageView.setBitmap(bm);
		// Base handling runs after the view has been updated.
		super.onPostExecute(bm);
	}
}
