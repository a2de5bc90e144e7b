/*
 * Adapts the Swarm SDK to the engine's game-service provider contract. The constructor stores the
 * app id and key and makes the activity active in Swarm, first enabling alternative-market
 * compatibility on Kindle-enabled devices. Swarm.init is deferred until signIn or
 * beginUserInitiatedSignIn, which then show Swarm's login. The outcome comes back through the
 * SwarmLoginListener callbacks at the end, which update mSignedIn and forward to the
 * IGameServiceListener. Score submission and unlocks require Swarm to be initialized and logged
 * in. They parse the stored ids as integers, and when useHandler is true they notify BaseGSP's
 * listeners from Swarm's asynchronous callbacks.
 */
package astro.engine.core.services.swarm;

import android.app.Activity;
import android.content.Intent;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.services.BaseGSP;
import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.services.IGameServiceListener;
import astro.engine.core.services.IGameServiceProvider;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.delegates.SwarmLoginListener;

import java.util.Date;

public class SwarmGSP extends BaseGSP implements IGameServiceProvider, SwarmLoginListener {

    // fields
    private static final String TAG = "SwarmGSP";
    /**
     * Set and cleared by the login callbacks, signOut and onStop; each isSignedIn call overwrites
     * it from Swarm.isLoggedIn. getUser relies on it.
     */
    private boolean mSignedIn = false;
    /**
     * The app id and key are only used as arguments to Swarm.init; they keep 0 and "" only until
     * the constructor assigns them.
     */
    private int mAppId = 0;
    private String mAppKey = "";


    public SwarmGSP(Activity activity, String leaderboardId, IGameServiceListener listener, int appId, String appKey) {
        super(activity, leaderboardId, listener);
        this.mAppId = appId;
        this.mAppKey = appKey;

        // This log call passes only a message, without TAG, unlike the other logging here.
        LogCat.ilog("Creating Swarm GamesClient");

        // Compatibility is enabled only when the global context is not disposed and the device
        // reports Kindle support; otherwise Swarm keeps its default behavior.
        if (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isKindleEnabled()) {
            Swarm.enableAlternativeMarketCompatability();
        }

        // The activity is registered with Swarm here, before any Swarm.init call.
        Swarm.setActive(activity);

    }


    // gsp overrides
    @Override
    public String getGspName() {
        return "Swarm";
    }


    @Override
    public void onStart(Activity activity) {
        // no-op
    }

    @Override
    public void onStop() {
        this.mSignedIn = false;
        // Besides clearing the local flag, this ends the Swarm session, so signing in again goes
        // through signIn or beginUserInitiatedSignIn.
        Swarm.logOut();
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
        // Init runs only on the first call and registers this object as the login listener, so
        // login results arrive in the callbacks at the end of the class; the login screen is shown
        // on every call.
        if (!Swarm.isInitialized()) {
            Swarm.init(this.mActivity, this.mAppId, this.mAppKey, this);
        }
        Swarm.showLogin();
    }

    @Override
    public void signOut() {
        this.mSignedIn = false;
        Swarm.logOut();
    }

    @Override
    public boolean isSignedIn(boolean executeSignInCallback) {
        boolean isLoggedIn = false;

        // Refreshing from Swarm first means the branches below never act on a value left over from
        // a missed callback.
        this.mSignedIn = Swarm.isLoggedIn();

        // With false, this returns the current login state and has no side effects. With true and
        // not logged in, it returns false and asks mListener, if set, for a sign-in.
        if (!executeSignInCallback) {
            isLoggedIn = this.mSignedIn;
        } else if (executeSignInCallback && this.mSignedIn) {
            isLoggedIn = true;
        } else if (this.mListener != null) {
            this.mListener.onSignInRequest();
        }

        return isLoggedIn;
    }

    @Override
    public boolean isConnected() {
        // No need to actually be logged in.
        return Swarm.isOnline();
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
        if (!Swarm.isInitialized()) {
            Swarm.init(this.mActivity, this.mAppId, this.mAppKey, this);
        }
        Swarm.showLogin();
    }

    @Override
    public String getUser() {
        // must return the user name
        String user = "";
        if (this.mSignedIn) {
            // Swarm.user is read only while the flag is set; otherwise the empty string is
            // returned.
            user = Swarm.user.username;
        }
        return user;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // no-op
    }

    // leaderboard methods
    @Override
    public boolean submitToLeaderboard(long score, boolean useHandler) {
        boolean sumbitted = false;

        if (!CSString.isNullOrEmpty(getLeaderboardId())) {
            boolean execute = false;

            // If either check fails, the submit is logged as not connected and false is returned,
            // with no listener call.
            if (Swarm.isInitialized() && Swarm.isLoggedIn()) {
                execute = true;
            } else {
                LogCat.ilog(CSString.format("Not connected to {0} Game Service", "Swarm"));
            }

            if (execute) {
                try {
                    // The stored id must be numeric: "12" becomes 12, while "abc" throws
                    // NumberFormatException, which is logged and gives false.
                    int leaderboardId = Integer.parseInt(getLeaderboardId());
                    if (useHandler) {
                        // With a callback, the listener is notified later, when Swarm reports the
                        // submission. The rank is ignored, and OK is always sent.
                        SwarmLeaderboard.submitScore(leaderboardId, score, "", new SwarmLeaderboard.SubmitScoreCB() {
                            @Override
                            public void scoreSubmitted(int rank) {
                                OnLeaderboardListener listener = getOnLeaderboardListener();
                                if (listener != null) {
                                    listener.onLeaderboardUpdated(GSPStatusCode.OK, getLeaderboardId(), true);
                                } else {
                                    LogCat.ilog(TAG, "No OnLeaderboardListener set");
                                }
                            }
                        });
                    } else {
                        SwarmLeaderboard.submitScore(leaderboardId, score);
                    }

                    // True means the request was handed to Swarm without throwing, not that the
                    // score was accepted.
                    sumbitted = true;
                } catch (Exception ex) {
                    LogCat.ilog(TAG, "(submitToLeaderboard): " + ex.getMessage());
                }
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
    public boolean unlockAchievement(final IAchievement achievement, boolean useHandler) {
        boolean unlocked = false;
        boolean execute = false;

        if (Swarm.isInitialized() && Swarm.isLoggedIn()) {
            execute = true;
        } else {
            LogCat.ilog(CSString.format("Not connected to {0} Game Service", "Swarm"));
        }

        if (execute) {
            try {
                // Achievement GSP ids must also parse as integers; a failure is caught below and
                // yields false.
                int achievementId = Integer.parseInt(achievement.getGspId());
                if (useHandler) {
                    SwarmAchievement.unlock(achievementId, new SwarmAchievement.AchievementUnlockedCB() {
                        @Override
                        public void achievementUnlocked(boolean newAchievement, Date dateUnlocked) {
                            OnAchievementListener listener = getOnAchievementListener();
                            if (listener != null) {
                                listener.onAchievementUpdated(GSPStatusCode.OK, achievement.getGspId());
                            } else {
                                LogCat.ilog(TAG, "No OnAchievementListener set");
                            }
                        }
                    });
                } else {
                    SwarmAchievement.unlock(achievementId);
                }
                unlocked = true;
            } catch (Exception ex) {
                LogCat.ilog(TAG, "(unlockAchievement): " + ex.getMessage());
            }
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
                // A non-numeric id is caught here and logged as the bare exception message,
                // without a method prefix.
                SwarmLeaderboard.showLeaderboard(Integer.parseInt(getLeaderboardId()));
            } catch (Exception ex) {
                LogCat.ilog(TAG, ex.getMessage());
            }
        }
    }

    @Override
    public void showLeaderboards(int requestCode) {
        // Unlike the single-board call, this and showAchievements make no initialization or login
        // check and have no try/catch.
        Swarm.showLeaderboards();
    }

    @Override
    public void showAchievements(int requestCode) {
        Swarm.showAchievements();
    }


    // swarm login listeners
    @Override
    public void loginCanceled() {
        LogCat.ilog(TAG, "Swarm GameClient failed!");
        // A cancelled login is logged as a failure, clears the flag and is forwarded as
        // onSignInFail.
        this.mSignedIn = false;
        if (this.mListener != null) {
            this.mListener.onSignInFail();
        }
    }

    @Override
    public void loginStarted() {
        //  no-op
    }

    @Override
    public void userLoggedIn(SwarmActiveUser user) {
        LogCat.ilog(TAG, "Swarm GameClient connected!");
        this.mSignedIn = true;
        // Both sync methods run on every login; their bodies are empty in this class.
        syncPlayerScore();
        syncAchievements();
        if (this.mListener != null) {
            // The name forwarded comes from the callback's user object, not from Swarm.user, which
            // getUser reads.
            this.mListener.onSignInSuccess(user.username);
        }

    }

    @Override
    public void userLoggedOut() {
        LogCat.ilog(TAG, "Swarm GameClient disconnected!");
        // The listener is not told about a logout; only the flag is cleared.
        this.mSignedIn = false;
    }


}
