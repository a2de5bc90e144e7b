// Stand-in for Google Play games' LeaderboardBuffer: a list of leaderboards.
package com.google.android.gms.games.leaderboard;

import java.util.List;

public class LeaderboardBuffer
{
	private final List<Leaderboard> mLeaderboards;

	public LeaderboardBuffer(List<Leaderboard> leaderboards)
	{
		mLeaderboards = leaderboards;
	}

	public Leaderboard get(int position)
	{
		return mLeaderboards.get(position);
	}

	public int getCount()
	{
		return mLeaderboards.size();
	}

	public void close()
	{
	}
}
