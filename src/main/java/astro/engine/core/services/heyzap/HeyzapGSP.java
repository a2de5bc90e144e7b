/*
 * Adapts the Heyzap library to the engine's game-service provider contract. The constructor starts
 * the library once; score submission, achievement unlocks and the leaderboard and achievement
 * screens then call static HeyzapLib methods with the application context taken from
 * GlobalContext. Sign-in is only a local flag: beginUserInitiatedSignIn sets it, and isSignedIn
 * reads it. Each library call sits in a try/catch, so a failure is logged and reported as false
 * instead of being thrown. When useHandler is true, the BaseGSP listeners are notified
 * synchronously, right after the library call returns.
 */
package astro.engine.core.services.heyzap;

import android.app.Activity;
import android.content.Intent;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.services.BaseGSP;
import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.services.IGameServiceProvider;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;

import com.heyzap.sdk.HeyzapLib;

import java.util.ArrayList;

public class HeyzapGSP extends BaseGSP implements IGameServiceProvider {

    // fields
    private static final String TAG = "HeyZapGSP";
    /**
     * Set by beginUserInitiatedSignIn; cleared in onStop and signOut.
     */
    private boolean mSignedIn = false;


    public HeyzapGSP(Activity activity, String leaderboardId) {
        // Null is passed as the game-service listener, so this provider has no sign-in request,
        // success or failure events to forward.
        super(activity, leaderboardId, null);

        LogCat.ilog(TAG, "Creating HeyZap GamesClient");
        // Starting here, with no flags, means the library is started before any submit, unlock or
        // show call below can run.
        HeyzapLib.start(activity, HeyzapLib.FLAG_NONE);
    }


    // gsp overrides
    @Override
    public String getGspName() {
        return "HeyZap";
    }


    @Override
    public void onStart(Activity activity) {
        // no-op
    }

    @Override
    public void onStop() {
        this.mSignedIn = false;
    }

    @Override
    public void reconnect() {
        // no-op
    }

    @Override
    public void setSignInMessages(String signInMessage, String signOutMessage) {
        // no-op
    }


    // api
    @Override
    public void signIn() {
        // no-op
    }

    @Override
    public void signOut() {
        this.mSignedIn = false;
    }

    @Override
    public boolean isSignedIn(boolean executeSignInCallback) {
        // Passing true while signed out writes a log line and returns false.
        boolean isLoggedIn = false;

        // With false, this returns the flag as is, with no logging.
        if (!executeSignInCallback) {
            isLoggedIn = this.mSignedIn;
        } else if (executeSignInCallback && this.mSignedIn) {
            isLoggedIn = true;
        } else {
            LogCat.ilog(TAG, "HeyZap GSP not fully implemented, please finish");
        }

        return isLoggedIn;
    }

    @Override
    public boolean isConnected() {
        // Connectivity is reported unconditionally and does not depend on mSignedIn.
        return true;
    }

    @Override
    public String getSignInError() {
        return null;
    }

    @Override
    public String getInvitationId() {
        return null;
    }

    @Override
    public void beginUserInitiatedSignIn() {
        // HeyzapLib has no login of its own: the library started in the constructor serves the player.
        this.mSignedIn = true;
    }

    @Override
    public String getUser() {
        // An empty string rather than null is returned, whether or not the flag is set.
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // no-op
    }

    // leaderboard methods
    @Override
    public boolean submitToLeaderboard(long score, boolean useHandler) {
        boolean sumbitted = false;

        // A null or empty leaderboard id skips the submit silently and returns false.
        if (!CSString.isNullOrEmpty(getLeaderboardId())) {
            try {
                // The score goes in twice as text: 1500 becomes "1500" and "1500 points", with the
                // stored leaderboard id.
                HeyzapLib.submitScore(GlobalContext.getInstance().getContext(), score + "", score + " points", getLeaderboardId());
                if (useHandler) {
                    OnLeaderboardListener listener = getOnLeaderboardListener();
                    if (listener != null) {
                        // Status OK here only means submitScore returned without throwing; it is
                        // sent synchronously, not from a library callback.
                        listener.onLeaderboardUpdated(GSPStatusCode.OK, getLeaderboardId(), true);
                    } else {
                        LogCat.ilog(TAG, "No OnLeaderboardListener set");
                    }
                }
                // This is reached only after the listener step, so an exception thrown by the
                // listener also ends in the catch and gives false.
                sumbitted = true;
            } catch (Exception ex) {
                LogCat.ilog(TAG, "(submitToLeaderboard): " + ex.getMessage());
            }
        }

        return sumbitted;
    }

    @Override
    public void getPlayerScore(OnPlayerScoreListener listener, GSPLeaderboardFilter filter) {
        // no-op
    }

    @Override
    public void syncPlayerScore() {
        // no-op
    }

    @Override
    public void loadLeaderboard(OnLeaderboardScoresLoadedListener callback, GSPLeaderboardFilter filter) {
        // no-op
    }


    // achievement methods
    @Override
    public boolean unlockAchievement(IAchievement achievement, boolean useHandler) {
        boolean unlocked = false;

        try {
            ArrayList<String> achievementIds = new ArrayList<String>();
            // The library takes a list, so the single GSP id is wrapped in one; a null achievement
            // throws here and is caught, returning false.
            achievementIds.add(achievement.getGspId());
            HeyzapLib.unlockAchievement(GlobalContext.getInstance().getContext(), achievementIds);
            if (useHandler) {
                OnAchievementListener listener = getOnAchievementListener();
                if (listener != null) {
                    listener.onAchievementUpdated(GSPStatusCode.OK, achievement.getGspId());
                } else {
                    LogCat.ilog(TAG, "No OnAchievementListener set");
                }
            }
            // Unlike the leaderboard submit, there is no id check, so an achievement with an empty
            // GSP id is still sent.
            unlocked = true;
        } catch (Exception ex) {
            LogCat.ilog(TAG, "(unlockAchievement): " + ex.getMessage());
        }

        return unlocked;
    }

    @Override
    public boolean revealAchievement(IAchievement achievement, boolean useHandler) {
        // no-op
        return false;
    }

    @Override
    public boolean incrementAchievementBy(IAchievement achievement, int incrementBy, boolean useHandler) {
        // no-op
        return false;
    }

    @Override
    public boolean incrementAchievementTo(IAchievement achievement, boolean useHandler) {
        // no-op
        return false;
    }

    @Override
    public void syncAchievements() {
        // no-op
    }

    @Override
    public void loadAchievements(OnAchievementsLoadedListener listener) {
        // no-op
    }


    // quick access
    @Override
    public void showLeaderboard(int requestCode) {
        if (!CSString.isNullOrEmpty(getLeaderboardId())) {
            try {
                // This passes the stored id to open a single board; showLeaderboards below opens
                // the list without an id. requestCode is not used by any show method.
                HeyzapLib.showLeaderboards(GlobalContext.getInstance().getContext(), getLeaderboardId());
            } catch (Exception ex) {
                LogCat.ilog(TAG, "(showLeaderboard): " + ex.getMessage());
            }
        }
    }

    @Override
    public void showLeaderboards(int requestCode) {
        try {
            HeyzapLib.showLeaderboards(GlobalContext.getInstance().getContext());
        } catch (Exception ex) {
            LogCat.ilog(TAG, "(showLeaderboards): " + ex.getMessage());
        }
    }

    @Override
    public void showAchievements(int requestCode) {
        try {
            HeyzapLib.showAchievements(GlobalContext.getInstance().getContext());
        } catch (Exception ex) {
            LogCat.ilog(TAG, "(showAchievements): " + ex.getMessage());
        }
    }


}
