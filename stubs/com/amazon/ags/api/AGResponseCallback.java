// Stand-in for Amazon GameCircle's AGResponseCallback: receives a response.
package com.amazon.ags.api;

public interface AGResponseCallback<T>
{
	void onComplete(T response);
}
