/*
 * Wraps an AdMob banner AdView as an engine Control that sits centred at the top or bottom of the
 * screen. instance() returns null unless the global context is live, the API level is at least
 * GINGERBREAD and the cached internet result is true. Otherwise initialise() builds the view,
 * applies placement, unit id and size, and posts a load to the UI thread. On load, any
 * OnGoogleAdListener is told and, if requested, show() adds the view. hide() and dispose() destroy
 * and null the view, so a later show() rebuilds it from the stored settings.
 */
package astro.engine.core.ads;

import android.os.Build;
import android.widget.RelativeLayout;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.files.IDisposable;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Control;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.screens.ScreenManager;
import astro.engine.web.Internet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleAd extends Control implements IDisposable
{
	// =========================================================
	private static final String TAG = "GoogleAd";
		
	/**
	 * Null before construction succeeds, after a failed initialise and after dispose; each method
	 * checks it, and show() rebuilds when it is null.
	 */
	private AdView mAdView = null;
	/**
	 * Size, id and placement are kept so show() can rebuild an identical view after dispose.
	 */
	private AdSize mAdSize = null;
	private String mAdId = "";
	/**
	 * Starts false, so isVisible() reports true even before the ad has loaded or been added.
	 */
	private boolean mIsHidden = false;
	/**
	 * Set true only in dispose's UI-thread runnable and reset to false whenever initialise builds
	 * a new view.
	 */
	private boolean mDisposed = false;
	private boolean mPlacedAtTop = false;
	private OnGoogleAdListener mOnGoogleAdListener = null;
	
	// =========================================================
	private GoogleAd(AdSize adSize, String adId, boolean showAfterLoad, boolean placeAtTop)
	{
		// Zero position and a zero size; initialise copies the view's width and height afterwards.
		super(Vector2d.zeros(), 0, 0);
		initialise(adSize, adId, showAfterLoad, placeAtTop);
	}
	
	// =========================================================
	private void initialise(AdSize adSize, String adId, boolean showAfterLoad, boolean placeAtTop)
	{
		RelativeLayout.LayoutParams params = null;

		try
		{
			LogCat.ilog(TAG, "Loading Ad");
			
			mAdSize = adSize;
			mAdId = adId;
			mPlacedAtTop = placeAtTop;
			
			// Create an AdView
			mAdView = new AdView(ScreenManager.getInstance().getActivity());
			mDisposed = false;
			
			// Attach layout params to the AdView
			mAdView.setLayoutParams(
				new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			
			// The listener is attached before load() at the end of initialise issues the request.
			setAdListener(showAfterLoad);

			// Position the AdView
			params = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
			// With placeAtTop false the rule is ALIGN_PARENT_BOTTOM, so together with
			// CENTER_HORIZONTAL the banner sits bottom-centre.
			params.addRule(placeAtTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			mAdView.setLayoutParams(params);
			
			// Set ad size, id, width and height
			setId(adId);
			setSize(adSize);
			setWidth(mAdView.getWidth());
			setHeight(mAdView.getHeight());
		}
		catch (Exception ex)
		{
			// On any failure the view is dropped and load() skipped; the object still exists, so a
			// later show() retries initialise.
			LogCat.ilog(TAG, ex.getMessage());
			mAdView = null;
			return;
		}
		
		load();
	}
	
	// =========================================================
	public static GoogleAd instance(AdSize adSize, String adId, boolean showAfterLoad)
	{
		return instance(adSize, adId, showAfterLoad, false);
	}
	
	// =========================================================
	public static GoogleAd instance(AdSize adSize, String adId, boolean showAfterLoad, boolean placeAtTop)
	{
		GoogleAd ad = null;
		
		// Ads need API level 9 or higher and an internet connection
		if (!GlobalContext.getInstance().isDisposed())
			if (GlobalDevice.getInstance().getApiVersion() >= Build.VERSION_CODES.GINGERBREAD)
				if (Internet.getCachedResult())
					ad = new GoogleAd(adSize, adId, showAfterLoad, placeAtTop);
		// Null when any of the three checks fails, so callers must test the result.
		return ad;
	}
	
	// =========================================================
	public void setOnGoogleAdListener(OnGoogleAdListener onGoogleAdListener)
	{
		this.mOnGoogleAdListener = onGoogleAdListener;
	}
	
	// =========================================================
	public void setSize(AdSize adSize)
	{
		if (mAdView != null)
			mAdView.setAdSize(adSize);
	}
	
	// =========================================================
	public void setId(String adId)
	{
		if (mAdView != null)
			mAdView.setAdUnitId(adId);
	}

	// =========================================================
	public void load()
	{
		if (mAdView != null)
		{
			// The request runs inside a runnable handed to ScreenManager; an NPE there is logged
			// and swallowed, other exceptions are rethrown as RuntimeException.
			ScreenManager.getInstance().runOnUIThread(new Runnable() {
				public void run()
				{
					try
					{
						// Create an ad request
						AdRequest.Builder adRequest = new AdRequest.Builder();
						mAdView.loadAd(adRequest.build());
					}
					catch (NullPointerException npex)
					{
						LogCat.ilog(TAG, "Loading returned NPE: " + npex.getMessage());						
					}
					catch (Exception ex)
					{
						LogCat.ilog(TAG, ex.getMessage());
						throw new RuntimeException(ex);
					}
				}
			});			
		}	
	}
		
	// =========================================================
	private void setAdListener(final boolean showAfterLoad)
	{
		final GoogleAd ad = this;
		
		if (mAdView != null)
			mAdView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					// The callback fires before show(true), so at that point the view has not yet
					// been added by this path.
					if (mOnGoogleAdListener != null)
						mOnGoogleAdListener.onAdLoaded(ad);
				
					// Check, if we want to show this ad immediately
					if (showAfterLoad)
						show(true);
					
					LogCat.ilog(TAG, "Ad loaded");
				}
			});
	}
	
	// =========================================================
	@Override
	public boolean isVisible()
	{
		return !mIsHidden;
	}
	
	// =========================================================
	@Override
	public void hide()
	{
		// Hiding destroys the AdView instead of detaching it, so the next show() builds and loads
		// a new one.
		dispose();
	}
	
	// =========================================================
	public void show(final boolean showAfterLoad)
	{
		// With no view, show() only rebuilds and loads; the view reaches the screen later through
		// onAdLoaded, and only if showAfterLoad is true.
		if (mAdView == null)
			initialise(mAdSize, mAdId, showAfterLoad, this.mPlacedAtTop);
		else
		{
			ScreenManager.getInstance().addViewOnUIThread(
				mAdView);
			mIsHidden = false;
		
			if (mOnGoogleAdListener != null)
				mOnGoogleAdListener.onAdHidden(this, false);
		}
	}
	
	// =========================================================
	@Override
	public void dispose()
	{
		try
		{
			// Kept, so the view can still be removed when the runnable below has already cleared the
			// field (it runs at once on the UI thread).
			final AdView adView = mAdView;
			
			// Destroying, clearing mAdView and setting mDisposed all happen inside the posted
			// runnable.
			if (mAdView != null)
			{
				ScreenManager.getInstance().runOnUIThread(new Runnable() {
					public void run()
					{
						try
						{
							// Because the flag is set here, isDisposed() stays false until the
							// runnable has run.
							mDisposed = true;
							mAdView.destroy();
							mAdView = null;
						}
						catch (NullPointerException npex)
						{
							LogCat.ilog(TAG, "Loading returned NPE: " + npex.getMessage());						
						}
						catch (Exception ex)
						{
							LogCat.ilog(TAG, ex.getMessage());
							throw new RuntimeException(ex);
						}
					}
				});
			}
		
			// Uses the local copy, since mAdView may already be null by this point.
			if (adView != null)
				ScreenManager.getInstance().
					removeViewOnUIThread(
						adView);
			
			// Update the state of this ad
			mIsHidden = true;
		
			// Fires with true on every call, even when no view existed.
			if (mOnGoogleAdListener != null)
				mOnGoogleAdListener.onAdHidden(this, true);
		}
		catch (Exception ex)
		{
			LogCat.ilog(TAG, ex.getMessage());
			throw new RuntimeException(ex);
		}
	}
	
	// =========================================================
	@Override
	public boolean isDisposed()
	{
		return this.mDisposed;
	}
	
	// =========================================================
	public void pause()
	{
		if (mAdView != null)
			mAdView.pause();
	}
	
	// =========================================================
	public void resume()
	{
		if (mAdView != null)
			mAdView.resume();
	}
	
	// =========================================================
	public AdSize getAdSize()
	{
		return this.mAdSize;
	}
	
	// =========================================================
	public String getAdId()
	{
		return this.mAdId;
	}
	
	// =========================================================
	// INTERFACES
	// =========================================================
	public interface OnGoogleAdListener
	{
		void onAdLoaded(GoogleAd googleAd);
		/**
		 * hidden is true from dispose() and hide(), and false from show() on an existing view.
		 */
		void onAdHidden(GoogleAd googleAd, boolean hidden);
	}
	
	// =========================================================
}
