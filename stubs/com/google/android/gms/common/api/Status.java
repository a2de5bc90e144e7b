// Stand-in for Google Play services' Status: a status code, 0 being success.
package com.google.android.gms.common.api;

public class Status implements Result
{
	private final int mStatusCode;

	public Status(int statusCode)
	{
		mStatusCode = statusCode;
	}

	public int getStatusCode()
	{
		return mStatusCode;
	}

	public boolean isSuccess()
	{
		return mStatusCode == 0;
	}

	@Override
	public Status getStatus()
	{
		return this;
	}
}
