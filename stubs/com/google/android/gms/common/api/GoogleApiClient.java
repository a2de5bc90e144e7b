// Stand-in for Google Play services' GoogleApiClient: connects when asked and reports onConnected through the caller's callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient
{
	private final ConnectionCallbacks mCallbacks;
	private boolean mConnected = false;

	private GoogleApiClient(ConnectionCallbacks callbacks)
	{
		mCallbacks = callbacks;
	}

	public void connect()
	{
		if (!mConnected)
		{
			mConnected = true;
			mCallbacks.onConnected(null);
		}
	}

	/** A disconnect asked for is not a suspension, so no callback hears of it. */
	public void disconnect()
	{
		mConnected = false;
	}

	public void reconnect()
	{
		disconnect();
		connect();
	}

	public boolean isConnected()
	{
		return mConnected;
	}

	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder
	{
		private final ConnectionCallbacks mCallbacks;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener)
		{
			mCallbacks = callbacks;
		}

		public Builder setGravityForPopups(int gravity)
		{
			return this;
		}

		public Builder addApi(Api api)
		{
			return this;
		}

		public Builder addScope(Scope scope)
		{
			return this;
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient(mCallbacks);
		}
	}
}
