// Stand-in for Google Play games' LeaderboardScoreBuffer: a list of scores.
package com.google.android.gms.games.leaderboard;

import java.util.Iterator;
import java.util.List;

public class LeaderboardScoreBuffer implements Iterable<LeaderboardScore>
{
	private final List<LeaderboardScore> mScores;

	LeaderboardScoreBuffer(List<LeaderboardScore> scores)
	{
		mScores = scores;
	}

	public int getCount()
	{
		return mScores.size();
	}

	@Override
	public Iterator<LeaderboardScore> iterator()
	{
		return mScores.iterator();
	}

	public void close()
	{
	}
}
