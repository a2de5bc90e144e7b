package astro.engine.core.achievements;

import astro.engine.core.services.GlobalGSP;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSArrayList;

public class AchievementHandler
{
	private static final String TAG = "AchievementHandler";
	
	private CSArrayList<IAchievement> mAchievements = null;
	private OnHandleListener mOnHandleListener = null;
		
	public interface OnHandleListener
    {
        /**
         * <summary>
         * Fired each update for each non-completed achievement
         * Once the achievement is completed it will not be handled
         * </summary>
    	 * @param achievement The achievement from the game achievement list
    	 * @param isDead has the sprite died
    	 * @param isGameOver is the game over
         */
        void onHandle(IAchievement achievement, boolean isDead, boolean isGameOver);

        /**
         * <summary>
         * The achievement completed event is fired when an achievement is completed
         * </summary>
    	 * @param achievement The achievement from the game achievement list
         */
        void onCompleted(IAchievement achievement);        
    }
	
	public AchievementHandler()
	{
		// Only non-completed achievements are loaded, including hidden ones, so completed ones are
		// never handled.
		this.mAchievements = AchievementsManager.getInstance().getList(false, true, true);
	}
	
	public void setOnHandleListener(OnHandleListener handler)
	{
		this.mOnHandleListener = handler;
	}
	
	/**
	 * Returns true only when the list exists and a listener is set. A missing listener is logged
	 * on every update.
	 */
	private boolean check()
	{
		boolean result = false;
		
		if(this.mAchievements != null)
		{
			if(this.mOnHandleListener == null)
			{
				LogCat.ilog(TAG, "No OnHandleListener event set");
			}
			else
			{
				result = true;
			}				
		}
		
		return result;
	}
	
	public void update(boolean checkSignIn, boolean playerDead, boolean isGameOver)
	{
		if(check() == false)
			return;
		
		boolean completed = false;
		int count = this.mAchievements.size();
		
		for(int i = 0; i < count; i++)
		{
			IAchievement achievement = this.mAchievements.get(i);
			
			// Completion is read before the listener runs, so a completion caused by onHandle is
			// detected exactly once.
			completed = achievement.isCompleted();
			
			this.mOnHandleListener.onHandle(achievement, playerDead, isGameOver);
			
			if(completed == false && achievement.isCompleted())
			{
				GlobalGSP.getInstance().handleAchievement(achievement, checkSignIn);
				this.mOnHandleListener.onCompleted(achievement);
				// Removing at i shifts later items down. Decrementing count and i stops the next
				// achievement from being skipped.
				this.mAchievements.removeAt(i);
				count--;
				i--;
			}			
		}					
	}	
}
