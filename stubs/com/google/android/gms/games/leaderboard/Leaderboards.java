// Stand-in for Google Play games' Leaderboards API: keeps the local player's best score per leaderboard in memory and loads it back (higher is better).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards
{
	private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score)
	{
		submitScoreImmediate(client, leaderboardId, score);
	}

	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score)
	{
		Long best = sBestScores.get(leaderboardId);
		boolean newBest = best == null || score > best;
		if (newBest)
		{
			sBestScores.put(leaderboardId, score);
		}
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult(new ScoreSubmissionData(leaderboardId, newBest)));
	}

	/** Every time span gives the same best score. */
	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId,
			int span, int leaderboardCollection)
	{
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(playerScore(leaderboardId)));
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span,
			int leaderboardCollection, int maxResults, boolean forceReload)
	{
		List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
		LeaderboardScore score = playerScore(leaderboardId);
		if (score != null && maxResults > 0)
		{
			scores.add(score);
		}
		return new PendingResult<LoadScoresResult>(
				new LoadScoresResult(new Leaderboard(leaderboardId), new LeaderboardScoreBuffer(scores)));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
	{
		return new Intent();
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client)
	{
		return new Intent();
	}

	private static LeaderboardScore playerScore(String leaderboardId)
	{
		Long best = sBestScores.get(leaderboardId);
		return (best == null) ? null : new LeaderboardScore(1, best);
	}

	public static class SubmitScoreResult implements Result, Releasable
	{
		private final ScoreSubmissionData mScoreData;

		SubmitScoreResult(ScoreSubmissionData scoreData)
		{
			mScoreData = scoreData;
		}

		@Override
		public Status getStatus()
		{
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public ScoreSubmissionData getScoreData()
		{
			return mScoreData;
		}

		@Override
		public void release()
		{
		}
	}

	public static class LoadPlayerScoreResult implements Result
	{
		private final LeaderboardScore mScore;

		LoadPlayerScoreResult(LeaderboardScore score)
		{
			mScore = score;
		}

		@Override
		public Status getStatus()
		{
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public LeaderboardScore getScore()
		{
			return mScore;
		}
	}

	public static class LoadScoresResult implements Result, Releasable
	{
		private final Leaderboard mLeaderboard;
		private final LeaderboardScoreBuffer mScores;

		LoadScoresResult(Leaderboard leaderboard, LeaderboardScoreBuffer scores)
		{
			mLeaderboard = leaderboard;
			mScores = scores;
		}

		@Override
		public Status getStatus()
		{
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public Leaderboard getLeaderboard()
		{
			return mLeaderboard;
		}

		public LeaderboardScoreBuffer getScores()
		{
			return mScores;
		}

		@Override
		public void release()
		{
			mScores.close();
		}
	}
}
