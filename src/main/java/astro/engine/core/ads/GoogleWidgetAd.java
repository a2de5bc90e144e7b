/*
 * Manages an AdMob banner AdView inside a ViewGroup supplied by the caller, built from the global
 * context, stretched to the parent's width and aligned to its bottom. instance() applies the same
 * three gate checks as GoogleAd and returns null when any fails. Unlike GoogleAd, load() and
 * dispose() act directly on the calling thread, there is no listener for callers, and show() adds
 * the view only when it has no parent yet. hide() destroys the view, and show() afterwards
 * rebuilds it from the stored size, id and parent.
 */
package astro.engine.core.ads;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.web.Internet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleWidgetAd implements IDisposable
{
	// =========================================================
	private static final String TAG = "GoogleWidgetAd";
		
	private AdView mAdView = null;
	private AdSize mAdSize = null;
	private String mAdId = "";
	private boolean mIsHidden = false;
	/**
	 * show() needs it non-null once a view exists; dispose() skips removal when it is null.
	 */
	private ViewGroup mParentView = null;
	/**
	 * True from dispose until initialise builds a new view.
	 */
	private boolean mDisposed = false;
	
	// =========================================================
	private GoogleWidgetAd(AdSize adSize, String adId, ViewGroup parentView, boolean showAfterLoad)
	{
		// Not a Control, so there is no position or size to set.
		initialise(adSize, adId, parentView, showAfterLoad);
	}
	
	// =========================================================
	private void initialise(AdSize adSize, String adId, ViewGroup parentView, boolean showAfterLoad)
	{
		RelativeLayout.LayoutParams params = null;

		try
		{
			LogCat.ilog(TAG, "Loading Ad");
			
			// Attach the parent view
			mParentView = parentView;
			
			// Attach the adSize and adId
			mAdSize = adSize;
			mAdId = adId;
			
			// Create an AdView
			mAdView = new AdView(GlobalContext.getInstance().getContext());
			mDisposed = false;
			
			// Attach layout params to the AdView
			mAdView.setLayoutParams(
				new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			
			setAdListener(showAfterLoad);

			// Position the AdView
			params = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
			// Always bottom-aligned; there is no top placement here.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			mAdView.setLayoutParams(params);
			
			// Set ad size and id
			setId(adId);
			setSize(adSize);
		}
		catch (Exception ex)
		{
			// Any failure drops the view and skips load(), leaving the object to be retried by
			// show().
			LogCat.ilog(TAG, "Initialing returned general exception: " + ex.getMessage());
			mAdView = null;
			return;
		}
		
		load();
	}
	
	// =========================================================
	public static GoogleWidgetAd instance(AdSize adSize, String adId, ViewGroup parentView, boolean showAfterLoad)
	{
		GoogleWidgetAd ad = null;
		
		// Ads need API level 9 or higher and an internet connection
		if (!GlobalContext.getInstance().isDisposed())
			if (GlobalDevice.getInstance().getApiVersion() >= Build.VERSION_CODES.GINGERBREAD)
				if (Internet.getCachedResult())
					ad = new GoogleWidgetAd(adSize, adId, parentView, showAfterLoad);
		// Null when any check fails; callers must test it.
		return ad;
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
			try
			{
				// Create an ad request
				AdRequest.Builder adBuilder = new AdRequest.Builder();
				// Runs on the calling thread; an NPE is logged and swallowed, other exceptions are
				// rethrown as RuntimeException.
				mAdView.loadAd(adBuilder.build());
			}
			catch (NullPointerException npex)
			{
				LogCat.ilog(TAG, "Loading returned NPE: " + npex.getMessage());						
			}
			catch (Exception ex)
			{
				LogCat.ilog(TAG, "Loading returned general exception: " + ex.getMessage());
				throw new RuntimeException(ex);
			}
		}	
	}
		
	// =========================================================
	private void setAdListener(final boolean showAfterLoad)
	{
		if (mAdView != null)
			mAdView.setAdListener(new AdListener()
			{
				// On load the view already exists, so show(true) takes the branch that attaches it
				// to the parent.
				@Override
				public void onAdLoaded()
				{
					// Check, if we want to show this ad immediately
					if (showAfterLoad)
						show(true);
					
					LogCat.ilog(TAG, "Ad loaded");					
				}
			});
	}
	
	// =========================================================
	public boolean isVisible()
	{
		return !mIsHidden;
	}
	
	// =========================================================
	public void hide()
	{
		// Destroys rather than detaches; the next show() rebuilds and reloads.
		dispose();
	}
	
	// =========================================================
	public void show(boolean showAfterLoad)
	{
		// With no view this only rebuilds and loads; the view is attached later by onAdLoaded when
		// showAfterLoad is true.
		if (mAdView == null)
			initialise(mAdSize, mAdId, this.mParentView, showAfterLoad);
		else
		{
			// Add self to parentView
			if (mAdView.getParent() == null)
				mParentView.addView(mAdView);
			// Set even when the view already had a parent and nothing was added.
			mIsHidden = false;
		}
	}
	
	// =========================================================
	@Override
	public void dispose()
	{
		try
		{
			// Keep a reference so the view can still be detached after destroying it
			AdView adView = mAdView;
			
			if (mAdView != null)
			{
				try
				{
					// Set before destroy(), so it stays true even if destroy throws.
					mDisposed = true;
					mAdView.destroy();
					mAdView = null;
				}
				catch (NullPointerException npex)
				{
					LogCat.ilog(TAG, "Disposing returned NPE: " + npex.getMessage());						
				}
				catch (Exception ex)
				{
					LogCat.ilog(TAG, "Disposing returned general exception: " + ex.getMessage());
					throw new RuntimeException(ex);
				}
			}
		
			// Removal uses the saved reference because mAdView was cleared above; a null parent
			// skips it.
			if (adView != null && mParentView != null)
				mParentView.removeView(adView);
			
			// Update the state of this ad
			mIsHidden = true;
		}
		catch (Exception ex)
		{
			LogCat.ilog(TAG, ex.getMessage());
			// Any failure in dispose is logged and rethrown unchecked.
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
		// pause() and resume() are no-ops without a view.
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
}
