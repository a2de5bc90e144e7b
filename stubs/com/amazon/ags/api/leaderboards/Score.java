// Stand-in for Amazon GameCircle's Score: a score held by the local player.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.profiles.Player;

public class Score
{
	private final int mRank;
	private final long mScoreValue;

	Score(int rank, long scoreValue)
	{
		mRank = rank;
		mScoreValue = scoreValue;
	}

	public int getRank()
	{
		return mRank;
	}

	public long getScoreValue()
	{
		return mScoreValue;
	}

	public String getScoreString()
	{
		return String.valueOf(mScoreValue);
	}

	public Player getPlayer()
	{
		return new Player();
	}
}
