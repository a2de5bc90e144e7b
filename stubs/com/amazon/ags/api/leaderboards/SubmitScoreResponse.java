// Stand-in for Amazon GameCircle's SubmitScoreResponse: a score submission that succeeded.
package com.amazon.ags.api.leaderboards;

public class SubmitScoreResponse
{
	public boolean isError()
	{
		return false;
	}
}
