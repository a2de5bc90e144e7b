// Stand-in for Swarm's SwarmLeaderboard: a submitted score is accepted as the local user's, at rank 1.
package com.swarmconnect;

public class SwarmLeaderboard
{
	public static void submitScore(int leaderboardId, long score)
	{
	}

	public static void submitScore(int leaderboardId, long score, String data, SubmitScoreCB callback)
	{
		callback.scoreSubmitted(1);
	}

	public static void showLeaderboard(int leaderboardId)
	{
	}

	public interface SubmitScoreCB
	{
		void scoreSubmitted(int rank);
	}
}
