// Stand-in for Google Play services' Releasable: a result whose buffers can be released.
package com.google.android.gms.common.api;

public interface Releasable
{
	void release();
}
