// Stand-in for Google Play games' OnAchievementsLoadedListener: receives loaded achievements.
package com.google.android.gms.games.achievement;

public interface OnAchievementsLoadedListener
{
	void onAchievementsLoaded(int statusCode, AchievementBuffer buffer);
}
