// Stand-in for Google Play services' ConnectionResult: a status code and an optional resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult
{
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
	public static final int SERVICE_DISABLED = 3;
	public static final int SERVICE_INVALID = 9;

	private final int mErrorCode;
	private final PendingIntent mResolution;

	public ConnectionResult(int errorCode, PendingIntent resolution)
	{
		mErrorCode = errorCode;
		mResolution = resolution;
	}

	public int getErrorCode()
	{
		return mErrorCode;
	}

	public boolean hasResolution()
	{
		return mResolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException
	{
		if (hasResolution())
		{
			activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode, null, 0, 0, 0);
		}
	}

	@Override
	public String toString()
	{
		return "ConnectionResult{errorCode=" + mErrorCode + "}";
	}
}
