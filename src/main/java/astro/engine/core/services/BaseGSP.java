/*
 * Holds the state that game service provider implementations share: the host activity, the
 * listener for service events, the leaderboard id, and optional achievement and leaderboard
 * listeners. The three-argument constructor fills in the activity, the id and the listener. The
 * achievement and leaderboard listeners start as null and are set only through their setters, so
 * code that calls the getters must handle null.
 */
package astro.engine.core.services;

import android.app.Activity;

public abstract class BaseGSP
{
    private IGameServiceProvider.OnAchievementListener mOnAchievementListener = null;

    private IGameServiceProvider.OnLeaderboardListener mOnLeaderboardListener = null;

    /**
     * Starts as an empty string rather than null, but the constructor and the setter store
     * whatever they are given, null included.
     */
    private String mLeaderboardId = "";

    protected Activity mActivity = null;

    protected IGameServiceListener mListener = null;

    public BaseGSP()
    {
    }

    public BaseGSP(Activity activity, String leaderboardId, IGameServiceListener listener)
    {
        mLeaderboardId = leaderboardId;
        mActivity = activity;
        mListener = listener;
    }

    public void setLeaderboardId(String leaderboardId)
    {
        mLeaderboardId = leaderboardId;
    }

    public String getLeaderboardId()
    {
        return mLeaderboardId;
    }

    public void setOnAchievementListener(IGameServiceProvider.OnAchievementListener listener)
    {
        mOnAchievementListener = listener;
    }

    public void setOnLeaderboardListener(IGameServiceProvider.OnLeaderboardListener listener)
    {
        mOnLeaderboardListener = listener;
    }

    public IGameServiceProvider.OnAchievementListener getOnAchievementListener()
    {
        return mOnAchievementListener;
    }

    public IGameServiceProvider.OnLeaderboardListener getOnLeaderboardListener()
    {
        return mOnLeaderboardListener;
    }
}
