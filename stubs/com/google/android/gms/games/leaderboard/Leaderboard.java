// Stand-in for Google Play games' Leaderboard: a leaderboard id.
package com.google.android.gms.games.leaderboard;

public class Leaderboard
{
	private final String mLeaderboardId;

	Leaderboard(String leaderboardId)
	{
		mLeaderboardId = leaderboardId;
	}

	public String getLeaderboardId()
	{
		return mLeaderboardId;
	}
}
