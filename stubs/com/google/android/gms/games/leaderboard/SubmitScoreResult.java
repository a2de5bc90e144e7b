// Stand-in for Google Play games' old SubmitScoreResult: which leaderboard took a score and whether it was a new best.
package com.google.android.gms.games.leaderboard;

public class SubmitScoreResult
{
	private final String mLeaderboardId;
	private final Result mResult;

	public SubmitScoreResult(String leaderboardId, boolean newBest)
	{
		mLeaderboardId = leaderboardId;
		mResult = new Result(newBest);
	}

	public String getLeaderboardId()
	{
		return mLeaderboardId;
	}

	/** Every time span gives the same result. */
	public Result getScoreResult(int timeSpan)
	{
		return mResult;
	}

	public static final class Result
	{
		public final boolean newBest;

		Result(boolean newBest)
		{
			this.newBest = newBest;
		}
	}
}
