/*
 * Builds the provider object for a chosen backend kind from the activity, the leaderboard id and
 * the listener. Only the SWARM provider receives appId and appKey, and the HEYZAP provider gets no
 * listener. NONE has no case, so it returns null, which callers have to treat as no provider.
 */
package astro.engine.core.services;

import android.app.Activity;

import astro.engine.core.services.amazon.AmazonGSP;
import astro.engine.core.services.google.GoogleGSP_v16;
import astro.engine.core.services.google.GoogleGSP_v17;
import astro.engine.core.services.google.GoogleGSP_v9;
import astro.engine.core.services.heyzap.HeyzapGSP;
import astro.engine.core.services.swarm.SwarmGSP;

abstract public class GameServiceProviderFactory
{
    public static IGameServiceProvider get(Activity activity,
                                           int appId,
                                           String appKey,
                                           String leaderboardId,
                                           GameServiceProvider provider,
                                           IGameServiceListener listener)
    {
        IGameServiceProvider gsp = null;
        // Switching on a null provider throws NullPointerException instead of returning null.
        switch(provider)
        {
            case GOOGLE_v9:
            {
                gsp = new GoogleGSP_v9(activity, leaderboardId, listener);
                break;
            }
            case GOOGLE_v16:
            {
                gsp = new GoogleGSP_v16(activity, leaderboardId, listener);
                break;
            }
            case GOOGLE_v17:
            {
                gsp = new GoogleGSP_v17(activity, leaderboardId, listener);
                break;
            }
            case AMAZON:
            {
                gsp = new AmazonGSP(activity, leaderboardId, listener);
                break;
            }
            case HEYZAP:
            {
                // Built without the listener, so this provider is not handed the sign-in callback
                // target.
                gsp = new HeyzapGSP(activity, leaderboardId);
                break;
            }
            case SWARM:
            {
                gsp = new SwarmGSP(activity, leaderboardId, listener, appId, appKey);
                break;
            }
        }

        return gsp;
    }
}
