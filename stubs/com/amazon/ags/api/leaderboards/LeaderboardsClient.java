// Stand-in for Amazon GameCircle's LeaderboardsClient: keeps the local player's best score per leaderboard in memory and loads it back (higher is better).
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient
{
	private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

	public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score)
	{
		Long best = sBestScores.get(leaderboardId);
		if (best == null || score > best)
		{
			sBestScores.put(leaderboardId, score);
		}
		return new AGResponseHandle<SubmitScoreResponse>(new SubmitScoreResponse());
	}

	/** Every filter gives the same best score; without one, rank and score are 0. */
	public AGResponseHandle<GetPlayerScoreResponse> getLocalPlayerScore(String leaderboardId, LeaderboardFilter filter)
	{
		Long best = sBestScores.get(leaderboardId);
		return new AGResponseHandle<GetPlayerScoreResponse>(
				(best == null) ? new GetPlayerScoreResponse(0, 0) : new GetPlayerScoreResponse(1, best));
	}

	public AGResponseHandle<GetScoresResponse> getScores(String leaderboardId, LeaderboardFilter filter)
	{
		List<Score> scores = new ArrayList<Score>();
		Long best = sBestScores.get(leaderboardId);
		if (best != null)
		{
			scores.add(new Score(1, best));
		}
		return new AGResponseHandle<GetScoresResponse>(new GetScoresResponse(leaderboardId, scores));
	}

	public void showLeaderboardOverlay(String leaderboardId, int requestCode)
	{
	}

	public void showLeaderboardsOverlay(int requestCode)
	{
	}
}
