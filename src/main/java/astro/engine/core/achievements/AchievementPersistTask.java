/*
 * A background task that sends locally changed achievements to GlobalGSP and then saves the
 * manager's state. Completed achievements go out when they have not been persisted yet or are
 * flagged as updated. Unfinished incremental ones go out only when flagged. Every achievement has
 * its updated flag cleared afterwards. Nothing runs unless the collection is non-null and
 * GlobalGSP reports it is available.
 */
package astro.engine.core.achievements;

import astro.engine.core.services.GlobalGSP;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.tasks.BaseAsyncTask;

import java.util.Collection;

public class AchievementPersistTask extends BaseAsyncTask<Void, Void, Void>
{
	private final String TAG = "AchievementPersistTask";
	
	/**
	 * AchievementsManager.persistToGSP passes the values view of its own map, so the flags set
	 * here act on the manager's live objects.
	 */
	private Collection<Achievement> mAchievements = null;
	
	public AchievementPersistTask(Collection<Achievement> achievements)
	{
		this.mAchievements = achievements;
	}
	
	@Override
	public Void doInBackground(Void... params)
	{
		try
		{
		// These counters only feed the log line that ends the run.
		int achievementCount = 0;
		int achievementIncrementalCount = 0;
					
			if(this.mAchievements != null && GlobalGSP.getInstance().isGSPAvailable())
			{					
				LogCat.ilog(TAG, "Persisting " + this.mAchievements.size() + " achievements");
				
				for(IAchievement achievement: this.mAchievements)
				{					
					// Completed achievements that are not yet persisted or are flagged as updated are sent.
					// Otherwise, unfinished incremental ones are sent only if flagged as updated.
					if(achievement.isCompleted() && (achievement.isPersisted() == false || achievement.isUpdated()))
					{
						GlobalGSP.getInstance().handleAchievement(achievement, true);
						achievementCount++;
					}
					else if(achievement.isNonCompletedIncremental() && achievement.isUpdated())
					{
						GlobalGSP.getInstance().handleAchievement(achievement, true);
						achievementIncrementalCount++;
					}
					
					// The flag is cleared for every achievement, sent or not, so a later run
					// resends only those changed after this one.
					achievement.setUpdated(false);
				}
				
				LogCat.ilog(TAG, "Persisting process finished. Achievements persisted: " + achievementCount + ", updated: " + achievementIncrementalCount);
				
				// Saving writes the cleared flags to the file.
				AchievementsManager.getInstance().save();
			}						
		}
		catch(Exception e)
		{
			// Any exception is only logged, and the task still returns null.
			LogCat.ilog(TAG, e.getMessage());
		}
		
		return null;
	}	
}
