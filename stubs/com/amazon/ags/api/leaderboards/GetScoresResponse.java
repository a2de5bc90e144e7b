// Stand-in for Amazon GameCircle's GetScoresResponse: a leaderboard's scores.
package com.amazon.ags.api.leaderboards;

import java.util.List;

public class GetScoresResponse
{
	private final String mLeaderboardId;
	private final List<Score> mScores;

	GetScoresResponse(String leaderboardId, List<Score> scores)
	{
		mLeaderboardId = leaderboardId;
		mScores = scores;
	}

	public boolean isError()
	{
		return false;
	}

	public String getLeaderboardId()
	{
		return mLeaderboardId;
	}

	public List<Score> getScores()
	{
		return mScores;
	}
}
