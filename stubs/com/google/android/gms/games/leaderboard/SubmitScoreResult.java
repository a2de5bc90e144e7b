// Stand-in for Google Play games' old SubmitScoreResult: which leaderboard took a score and whether it was a new best.
package com.google.android.gms.games.leaderboard;

/** Holds what the newer ScoreSubmissionData holds. */
public class SubmitScoreResult extends ScoreSubmissionData
{
	public SubmitScoreResult(String leaderboardId, boolean newBest)
	{
		super(leaderboardId, newBest);
	}
}
