// Stand-in for Google Play services' Scope: an OAuth scope added to a GoogleApiClient.
package com.google.android.gms.common.api;

public class Scope
{
	public Scope(String scopeUri)
	{
	}
}
