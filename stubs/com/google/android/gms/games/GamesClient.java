// Stand-in for Google Play games' old GamesClient: connects when asked and keeps scores and achievements through Games.Leaderboards and Games.Achievements.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import java.util.Collections;

public class GamesClient
{
	public static final int STATUS_OK = GamesStatusCodes.STATUS_OK;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED;
	public static final int STATUS_LICENSE_CHECK_FAILED = GamesStatusCodes.STATUS_LICENSE_CHECK_FAILED;
	public static final int STATUS_ACHIEVEMENT_UNKNOWN = GamesStatusCodes.STATUS_ACHIEVEMENT_UNKNOWN;
	public static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = GamesStatusCodes.STATUS_ACHIEVEMENT_NOT_INCREMENTAL;
	public static final int STATUS_ACHIEVEMENT_UNLOCKED = GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED;

	private final GooglePlayServicesClient.ConnectionCallbacks mCallbacks;
	private boolean mConnected = false;

	private GamesClient(GooglePlayServicesClient.ConnectionCallbacks callbacks)
	{
		mCallbacks = callbacks;
	}

	public void connect()
	{
		if (!mConnected)
		{
			mConnected = true;
			mCallbacks.onConnected(null);
		}
	}

	public void disconnect()
	{
		mConnected = false;
	}

	public void reconnect()
	{
		disconnect();
		connect();
	}

	public boolean isConnected()
	{
		return mConnected;
	}

	public void signOut(OnSignOutCompleteListener listener)
	{
		listener.onSignOutComplete();
	}

	public Player getCurrentPlayer()
	{
		return new Player();
	}

	public void submitScore(String leaderboardId, long score)
	{
		Games.Leaderboards.submitScore(null, leaderboardId, score);
	}

	public void submitScoreImmediate(final OnScoreSubmittedListener listener, final String leaderboardId, long score)
	{
		Games.Leaderboards.submitScoreImmediate(null, leaderboardId, score).setResultCallback(r ->
				listener.onScoreSubmitted(r.getStatus().getStatusCode(), new SubmitScoreResult(leaderboardId,
						r.getScoreData().getScoreResult(LeaderboardVariant.TIME_SPAN_ALL_TIME).newBest)));
	}

	public void loadTopScores(final OnLeaderboardScoresLoadedListener listener, String leaderboardId, int span, int collection,
			int maxResults, boolean forceReload)
	{
		Games.Leaderboards.loadTopScores(null, leaderboardId, span, collection, maxResults, forceReload).setResultCallback(r ->
				listener.onLeaderboardScoresLoaded(r.getStatus().getStatusCode(),
						new LeaderboardBuffer(Collections.singletonList(r.getLeaderboard())), r.getScores()));
	}

	/** With a single local player, the scores around the player are the top scores. */
	public void loadPlayerCenteredScores(OnLeaderboardScoresLoadedListener listener, String leaderboardId, int span, int collection,
			int maxResults, boolean forceReload)
	{
		loadTopScores(listener, leaderboardId, span, collection, maxResults, forceReload);
	}

	public void unlockAchievement(String id)
	{
		Games.Achievements.unlock(null, id);
	}

	public void unlockAchievementImmediate(OnAchievementUpdatedListener listener, String id)
	{
		unlockAchievement(id);
		listener.onAchievementUpdated(STATUS_OK, id);
	}

	public void revealAchievement(String id)
	{
		Games.Achievements.reveal(null, id);
	}

	public void revealAchievementImmediate(OnAchievementUpdatedListener listener, String id)
	{
		revealAchievement(id);
		listener.onAchievementUpdated(STATUS_OK, id);
	}

	public void incrementAchievement(String id, int numSteps)
	{
		Games.Achievements.increment(null, id, numSteps);
	}

	public void incrementAchievementImmediate(OnAchievementUpdatedListener listener, String id, int numSteps)
	{
		incrementAchievement(id, numSteps);
		listener.onAchievementUpdated(STATUS_OK, id);
	}

	public void setAchievementSteps(String id, int numSteps)
	{
		Games.Achievements.setSteps(null, id, numSteps);
	}

	public void setAchievementStepsImmediate(OnAchievementUpdatedListener listener, String id, int numSteps)
	{
		setAchievementSteps(id, numSteps);
		listener.onAchievementUpdated(STATUS_OK, id);
	}

	public void loadAchievements(final OnAchievementsLoadedListener listener, boolean forceReload)
	{
		Games.Achievements.load(null, forceReload).setResultCallback(r ->
				listener.onAchievementsLoaded(r.getStatus().getStatusCode(), r.getAchievements()));
	}

	public Intent getLeaderboardIntent(String leaderboardId)
	{
		return new Intent();
	}

	public Intent getAllLeaderboardsIntent()
	{
		return new Intent();
	}

	public Intent getAchievementsIntent()
	{
		return new Intent();
	}

	public static class Builder
	{
		private final GooglePlayServicesClient.ConnectionCallbacks mCallbacks;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener failedListener)
		{
			mCallbacks = callbacks;
		}

		public Builder setGravityForPopups(int gravity)
		{
			return this;
		}

		public Builder setScopes(String... scopes)
		{
			return this;
		}

		public GamesClient create()
		{
			return new GamesClient(mCallbacks);
		}
	}
}
