// Stand-in for Google Play games' Achievements API: keeps what the program unlocks, reveals and steps in memory and loads it back.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Achievements
{
	private static final Map<String, Achievement> sAchievements = new LinkedHashMap<String, Achievement>();

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload)
	{
		return new PendingResult<LoadAchievementsResult>(
				new LoadAchievementsResult(new AchievementBuffer(new ArrayList<Achievement>(sAchievements.values()))));
	}

	public void unlock(GoogleApiClient client, String id)
	{
		unlockImmediate(client, id);
	}

	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id)
	{
		Achievement achievement = get(id);
		achievement.mState = Achievement.STATE_UNLOCKED;
		return updated(achievement);
	}

	/** A new record is already revealed, and an unlocked one stays unlocked. */
	public void reveal(GoogleApiClient client, String id)
	{
		revealImmediate(client, id);
	}

	public PendingResult<UpdateAchievementResult> revealImmediate(GoogleApiClient client, String id)
	{
		return updated(get(id));
	}

	public void increment(GoogleApiClient client, String id, int numSteps)
	{
		incrementImmediate(client, id, numSteps);
	}

	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps)
	{
		Achievement achievement = get(id);
		achievement.mType = Achievement.TYPE_INCREMENTAL;
		achievement.mSteps += numSteps;
		return updated(achievement);
	}

	/** Sets the steps to at least numSteps. */
	public void setSteps(GoogleApiClient client, String id, int numSteps)
	{
		setStepsImmediate(client, id, numSteps);
	}

	public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id, int numSteps)
	{
		Achievement achievement = get(id);
		achievement.mType = Achievement.TYPE_INCREMENTAL;
		achievement.mSteps = Math.max(achievement.mSteps, numSteps);
		return updated(achievement);
	}

	public Intent getAchievementsIntent(GoogleApiClient client)
	{
		return new Intent();
	}

	private static Achievement get(String id)
	{
		Achievement achievement = sAchievements.get(id);
		if (achievement == null)
		{
			achievement = new Achievement(id);
			sAchievements.put(id, achievement);
		}
		return achievement;
	}

	private static PendingResult<UpdateAchievementResult> updated(Achievement achievement)
	{
		achievement.mLastUpdated = System.currentTimeMillis();
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult(achievement.getAchievementId()));
	}

	public static class LoadAchievementsResult implements Result, Releasable
	{
		private final AchievementBuffer mAchievements;

		LoadAchievementsResult(AchievementBuffer achievements)
		{
			mAchievements = achievements;
		}

		@Override
		public Status getStatus()
		{
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public AchievementBuffer getAchievements()
		{
			return mAchievements;
		}

		@Override
		public void release()
		{
			mAchievements.close();
		}
	}

	public static class UpdateAchievementResult implements Result
	{
		private final String mAchievementId;

		UpdateAchievementResult(String achievementId)
		{
			mAchievementId = achievementId;
		}

		@Override
		public Status getStatus()
		{
			return new Status(GamesStatusCodes.STATUS_OK);
		}

		public String getAchievementId()
		{
			return mAchievementId;
		}
	}
}
