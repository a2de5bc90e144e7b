// Stand-in for Amazon GameCircle's AmazonGamesClient: initialize reports the service ready through the caller's callback, from the main Looper.
package com.amazon.ags.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.profiles.ProfilesClient;

import java.util.EnumSet;

public class AmazonGamesClient implements AmazonGames
{
	private final ProfilesClient mProfilesClient = new ProfilesClient();
	private final LeaderboardsClient mLeaderboardsClient = new LeaderboardsClient();
	private final AchievementsClient mAchievementsClient = new AchievementsClient();

	/** The callback comes after the caller has returned, as the callers expect. */
	public static void initialize(Activity activity, final AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onServiceReady(new AmazonGamesClient());
			}
		});
	}

	public static void shutdown()
	{
	}

	@Override
	public ProfilesClient getProfilesClient()
	{
		return mProfilesClient;
	}

	@Override
	public LeaderboardsClient getLeaderboardsClient()
	{
		return mLeaderboardsClient;
	}

	@Override
	public AchievementsClient getAchievementsClient()
	{
		return mAchievementsClient;
	}
}
