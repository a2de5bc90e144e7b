// Stand-in for Swarm's SwarmAchievement: keeps unlocked achievements and their dates in memory.
package com.swarmconnect;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SwarmAchievement
{
	private static final Map<Integer, Date> sUnlocked = new HashMap<Integer, Date>();

	public static void unlock(int achievementId)
	{
		unlock(achievementId, null);
	}

	/** The callback hears whether this unlock was the first, and the date of the first. */
	public static void unlock(int achievementId, AchievementUnlockedCB callback)
	{
		boolean newAchievement = !sUnlocked.containsKey(achievementId);
		if (newAchievement)
		{
			sUnlocked.put(achievementId, new Date());
		}
		if (callback != null)
		{
			callback.achievementUnlocked(newAchievement, sUnlocked.get(achievementId));
		}
	}

	public interface AchievementUnlockedCB
	{
		void achievementUnlocked(boolean newAchievement, Date dateUnlocked);
	}
}
