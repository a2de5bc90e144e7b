// Stand-in for Google Play games' OnAchievementUpdatedListener: told the status of an achievement update.
package com.google.android.gms.games.achievement;

public interface OnAchievementUpdatedListener
{
	void onAchievementUpdated(int statusCode, String achievementId);
}
