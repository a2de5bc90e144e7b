// Stand-in for Amazon GameCircle's GetPlayerScoreResponse: the local player's rank and score.
package com.amazon.ags.api.leaderboards;

public class GetPlayerScoreResponse
{
	private final int mRank;
	private final long mScoreValue;

	GetPlayerScoreResponse(int rank, long scoreValue)
	{
		mRank = rank;
		mScoreValue = scoreValue;
	}

	public boolean isError()
	{
		return false;
	}

	public int getRank()
	{
		return mRank;
	}

	public long getScoreValue()
	{
		return mScoreValue;
	}
}
