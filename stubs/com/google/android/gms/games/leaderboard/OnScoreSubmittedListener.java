// Stand-in for Google Play games' OnScoreSubmittedListener: told the result of an immediate score submission.
package com.google.android.gms.games.leaderboard;

public interface OnScoreSubmittedListener
{
	void onScoreSubmitted(int statusCode, SubmitScoreResult result);
}
