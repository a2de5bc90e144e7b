// Stand-in for Amazon GameCircle's AGResponseHandle: holds a response that is already known and hands it to the callback at once.
package com.amazon.ags.api;

public class AGResponseHandle<T>
{
	private final T mResponse;

	public AGResponseHandle(T response)
	{
		mResponse = response;
	}

	public void setCallback(AGResponseCallback<T> callback)
	{
		callback.onComplete(mResponse);
	}
}
