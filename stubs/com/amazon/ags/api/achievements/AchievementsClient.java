// Stand-in for Amazon GameCircle's AchievementsClient: keeps the progress the program sends in memory and loads it back.
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.AGResponseHandle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AchievementsClient
{
	private static final Map<String, Achievement> sAchievements = new LinkedHashMap<String, Achievement>();

	/** Progress is a percentage and never goes down; 100 unlocks. */
	public AGResponseHandle<UpdateProgressResponse> updateProgress(String id, float percentComplete)
	{
		Achievement achievement = sAchievements.get(id);
		if (achievement == null)
		{
			achievement = new Achievement(id);
			sAchievements.put(id, achievement);
		}
		achievement.setProgress(percentComplete);
		return new AGResponseHandle<UpdateProgressResponse>(new UpdateProgressResponse());
	}

	public AGResponseHandle<GetAchievementsResponse> getAchievements()
	{
		return new AGResponseHandle<GetAchievementsResponse>(
				new GetAchievementsResponse(new ArrayList<Achievement>(sAchievements.values())));
	}

	public void showAchievementsOverlay(int requestCode)
	{
	}
}
