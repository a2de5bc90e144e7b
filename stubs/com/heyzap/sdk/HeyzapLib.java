// Stand-in for Heyzap's HeyzapLib: starting, submitting and showing do nothing; there is nothing to load back.
package com.heyzap.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class HeyzapLib
{
	public static final int FLAG_NONE = 0;

	public static void start(Activity activity, int flags)
	{
	}

	public static void submitScore(Context context, String score, String displayScore, String leaderboardId)
	{
	}

	public static void unlockAchievement(Context context, ArrayList<String> achievementIds)
	{
	}

	public static void showLeaderboards(Context context)
	{
	}

	public static void showLeaderboards(Context context, String leaderboardId)
	{
	}

	public static void showAchievements(Context context)
	{
	}
}
