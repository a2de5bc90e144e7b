// Stand-in for Amazon GameCircle's GetAchievementsResponse: the achievements loaded.
package com.amazon.ags.api.achievements;

import java.util.List;

public class GetAchievementsResponse
{
	private final List<Achievement> mAchievements;

	GetAchievementsResponse(List<Achievement> achievements)
	{
		mAchievements = achievements;
	}

	public boolean isError()
	{
		return false;
	}

	public List<Achievement> getAchievementsList()
	{
		return mAchievements;
	}
}
