// Stand-in for Google Play games' LeaderboardScore: a score held by the local player.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore
{
	private final long mRank;
	private final long mRawScore;

	LeaderboardScore(long rank, long rawScore)
	{
		mRank = rank;
		mRawScore = rawScore;
	}

	public long getRank()
	{
		return mRank;
	}

	public long getRawScore()
	{
		return mRawScore;
	}

	public String getDisplayScore()
	{
		return String.valueOf(mRawScore);
	}

	public Player getScoreHolder()
	{
		return new Player();
	}
}
