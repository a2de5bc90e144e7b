// Stand-in for Google Play games' AchievementBuffer: a list of achievements.
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

public class AchievementBuffer implements Iterable<Achievement>
{
	private final List<Achievement> mAchievements;

	AchievementBuffer(List<Achievement> achievements)
	{
		mAchievements = achievements;
	}

	public int getCount()
	{
		return mAchievements.size();
	}

	@Override
	public Iterator<Achievement> iterator()
	{
		return mAchievements.iterator();
	}

	public void close()
	{
	}
}
