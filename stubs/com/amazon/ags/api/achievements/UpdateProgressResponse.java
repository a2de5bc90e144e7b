// Stand-in for Amazon GameCircle's UpdateProgressResponse: a progress update that succeeded.
package com.amazon.ags.api.achievements;

public class UpdateProgressResponse
{
	public boolean isError()
	{
		return false;
	}
}
