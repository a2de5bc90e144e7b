// Stand-in for Google Mobile Ads' AdView: a plain View that "loads" by telling its AdListener onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdListener mAdListener = null;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		if (mAdListener != null)
		{
			mAdListener.onAdLoaded();
		}
	}

	public void destroy()
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}
}
