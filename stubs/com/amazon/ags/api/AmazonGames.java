// Stand-in for Amazon GameCircle's AmazonGames: the clients of a ready service.
package com.amazon.ags.api;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.profiles.ProfilesClient;

public interface AmazonGames
{
	ProfilesClient getProfilesClient();

	LeaderboardsClient getLeaderboardsClient();

	AchievementsClient getAchievementsClient();
}
