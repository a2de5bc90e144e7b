// Stand-in for Google Play services' PendingResult: holds a result that is already known and hands it to the callback at once.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result>
{
	private final R mResult;

	public PendingResult(R result)
	{
		mResult = result;
	}

	public void setResultCallback(ResultCallback<R> callback)
	{
		callback.onResult(mResult);
	}
}
