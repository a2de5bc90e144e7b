/*
 * Connects the engine's game service provider interface to Amazon GameCircle for sign-in,
 * leaderboard scores and achievement progress. The constructor and restartService call
 * AmazonGamesClient.initialize, and GameCircle answers through onServiceReady or
 * onServiceNotReady. On success the local profile is fetched, then serviceReady marks the player
 * signed in, runs the one-time score and achievement syncs and notifies the listener. Every
 * network call checks the shared mGamesClient and mServcieEnabled fields first, and onStop and
 * signOut clear both. Responses arrive through AGResponseCallback and are turned into engine types
 * carrying a GSPStatusCode of OK or FAILED.
 */
package astro.engine.core.services.amazon;

import android.app.Activity;
import android.content.Intent;

import astro.engine.core.achievements.AchievementType;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.core.leaderboards.ILeaderboardScore;
import astro.engine.core.leaderboards.LeaderboardScore;
import astro.engine.core.services.BaseGSP;
import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.services.IGameServiceListener;
import astro.engine.core.services.IGameServiceProvider;
import astro.engine.core.time.DateTime;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGames;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.achievements.Achievement;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.achievements.GetAchievementsResponse;
import com.amazon.ags.api.achievements.UpdateProgressResponse;
import com.amazon.ags.api.leaderboards.GetPlayerScoreResponse;
import com.amazon.ags.api.leaderboards.GetScoresResponse;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.Score;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.api.profiles.Player;
import com.amazon.ags.api.profiles.RequestPlayerProfileResponse;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.EnumSet;
import java.util.List;

/**
 * Acts both as the engine-facing provider and as the AmazonGamesCallback that receives the outcome
 * of each initialize call, so the same instance is passed to GameCircle as the callback.
 */
public class AmazonGSP extends BaseGSP implements IGameServiceProvider, AmazonGamesCallback {
    private final static String TAG = "AmazonGSP";

    /**
     * Null until onServiceReady runs, and null again after onStop or signOut, so each service
     * method checks it before reaching the leaderboards or achievements client.
     */
    private AmazonGames mGamesClient = null;

    /**
     * Last failure status stored by onServiceNotReady; only getSignInError reads it, and only
     * while mSignInError is true.
     */
    private AmazonGamesStatus mConnectionResult = null;

    /**
     * Starts true because the constructor begins initialization at once, and restartService only
     * initializes again when this is false, so it also blocks duplicate initialize calls.
     */
    private boolean mServcieEnabled = true;

    /**
     * Set by onServiceNotReady; cleared by onServiceReady and signOut but left as is by onStop.
     */
    private boolean mSignInError = false;

    private boolean mSignedIn = false;

    /**
     * Local player profile, left null when the profile request reports an error or its callback
     * cannot be attached, in which case getUser yields an empty alias.
     */
    private Player mPlayer = null;

    /**
     * Only the Achievements and Leaderboards features are requested, and the answer comes later
     * through a callback, so service calls made right after construction find mGamesClient null
     * and do nothing.
     */
    public AmazonGSP(Activity activity, String leaderboardId, IGameServiceListener listener) {
        super(activity, leaderboardId, listener);

        LogCat.ilog(TAG, "Creating Amazon GamesClient");

        AmazonGamesClient.initialize(activity, this,
                EnumSet.of(AmazonGamesFeature.Achievements, AmazonGamesFeature.Leaderboards));
    }

    /**
     * Stores the client and clears any earlier failure before asking for the local profile.
     * serviceReady runs inside the profile callback whether or not that request failed, so sign-in
     * success is reported only after mPlayer has had its chance to be set.
     */
    @Override
    public void onServiceReady(AmazonGamesClient amazonGamesClient) {
        LogCat.ilog(TAG, "Amazon GameClient connected!");

        mGamesClient = amazonGamesClient;

        mSignInError = false;

        AGResponseHandle<RequestPlayerProfileResponse> handle = mGamesClient.getProfilesClient().getLocalPlayerProfile();
        try {
            handle.setCallback(new AGResponseCallback<RequestPlayerProfileResponse>() {
                @Override
                public void onComplete(RequestPlayerProfileResponse r) {
                    if (!r.isError()) {
                        mPlayer = r.getPlayer();
                    }
                    serviceReady();
                }
            });
        } catch (Exception e) {
            // If attaching the callback throws, sign-in still completes here, just without a
            // player alias.
            LogCat.ilog(TAG, "(onServiceReady): " + e.getMessage());
            serviceReady();
        }
    }

    /**
     * The flags are set first because syncPlayerScore and syncAchievements return early unless
     * mServcieEnabled is true. The listener then receives the alias, or an empty string when no
     * profile was loaded.
     */
    private void serviceReady() {
        mSignedIn = true;
        mServcieEnabled = true;

        syncPlayerScore();
        syncAchievements();

        if (mListener != null) mListener.onSignInSuccess(this.getUser());
    }

    @Override
    public String getUser() {
        // Returns an empty string rather than null, so callers can append it without a null check.
        return ( mPlayer != null ) ? mPlayer.getAlias() : "";
    }

    /**
     * Records the status and reports onSignInFail to the listener for every status, including ones
     * that leave the service marked enabled.
     */
    @Override
    public void onServiceNotReady(AmazonGamesStatus result) {
        LogCat.ilog(TAG, "Amazon connection failed: " + result.toString());

        mConnectionResult = result;
        mSignInError = true;
        mServcieEnabled = false;

        LogCat.ilog(TAG, "Amazon Game Service status: " + result.name());
        // INITIALIZING falls through to SERVICE_CONNECTED, so both leave mServcieEnabled true and
        // restartService will not initialize again; any other status disables the service so a
        // later onStart or signIn retries initialization.
        switch (result) {
            case INITIALIZING:
                ;
            case SERVICE_CONNECTED:
                mServcieEnabled = true;
                break;
            default:
                mServcieEnabled = false;
                break;
        }

        if (mListener != null) mListener.onSignInFail();
    }

    @Override
    public String getGspName() {
        return "Amazon GameCircle";
    }

    @Override
    public void onStart(Activity activity) {
        // Does nothing while the service is enabled or still initializing, so repeated onStart
        // calls do not stack initializations.
        restartService(activity);
    }

    /**
     * Starts GameCircle again once signOut or onStop has shut it down (or it failed to start); the
     * service counts as enabled until it answers, as after the constructor.
     */
    private void restartService(Activity activity) {
        // The flag is raised before initialize, so a second call arriving before GameCircle
        // answers finds it true and returns.
        if (!mServcieEnabled) {
            mServcieEnabled = true;
            AmazonGamesClient.initialize(activity, this,
                    EnumSet.of(AmazonGamesFeature.Achievements, AmazonGamesFeature.Leaderboards));
        }
    }

    /**
     * Shutting down and clearing the client turns every service method into a no-op until onStart
     * or signIn reinitializes; mSignInError is kept, so getSignInError still reports the last
     * failure.
     */
    @Override
    public void onStop() {
        mSignedIn = false;
        mSignedIn = false;
        mServcieEnabled = false;

        AmazonGamesClient.shutdown();

        mGamesClient = null;
    }

    @Override
    public void reconnect() {

    }

    @Override
    public void setSignInMessages(String signInMessage, String signOutMessage) {

    }

    /**
     * Same path as onStart: it only initializes when the service is disabled and gives no direct
     * feedback; the outcome arrives later through onSignInSuccess or onSignInFail.
     */
    @Override
    public void signIn() {
        restartService(mActivity);
    }

    /**
     * Unlike onStop it also clears mSignInError, so getSignInError returns null after a sign-out.
     */
    @Override
    public void signOut() {
        mSignedIn = false;
        mSignInError = false;
        mServcieEnabled = false;

        AmazonGamesClient.shutdown();

        mGamesClient = null;
    }

    /**
     * With shouldRequestUserToLogin false it just reports mSignedIn. With true and not signed in
     * it fires onSignInRequest and returns false; with true and already signed in it returns true
     * without any callback.
     */
    @Override
    public boolean isSignedIn(boolean shouldRequestUserToLogin) {
        if (!shouldRequestUserToLogin) {
            return mSignedIn;
        } else {
            if (shouldRequestUserToLogin && !mSignedIn) {
                if (mListener != null) mListener.onSignInRequest();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Reports mServcieEnabled alone, which is already true after construction before any answer,
     * so a true result does not mean mGamesClient is set.
     */
    @Override
    public boolean isConnected() {
        return mServcieEnabled;
    }

    /**
     * Builds the message from the status saved by onServiceNotReady; null when no failure is
     * flagged, including after signOut.
     */
    @Override
    public String getSignInError() {
        return ( mSignInError ) ? "Amazon connection failed: " + mConnectionResult.toString() : null;
    }

    @Override
    public String getInvitationId() { return null; }

    @Override
    public void beginUserInitiatedSignIn() {
        // Routes to the same restart path as signIn and onStart.
        restartService(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {

    }

    /**
     * Returns false when no leaderboard id is set or the client is unavailable. True only means
     * the score was sent; whether GameCircle accepted it is reported only when handleResult is
     * true.
     */
    @Override
    public boolean submitToLeaderboard(long score, boolean handleResult) {
        if (CSString.isNullOrEmpty(getLeaderboardId())) return false;

        if (mGamesClient != null && mServcieEnabled) {
            LeaderboardsClient lbClient = mGamesClient.getLeaderboardsClient();

            AGResponseHandle<SubmitScoreResponse> handle =
                    lbClient.submitScore(getLeaderboardId(), score);

            // Without handleResult no callback is attached, so a rejected submission goes
            // unnoticed.
            if (handleResult) {
                try {
                    handle.setCallback(new AGResponseCallback<SubmitScoreResponse>() {
                        @Override
                        public void onComplete(SubmitScoreResponse r) {
                            // The listener is read when the response arrives, not when the score
                            // was sent, so a listener set in between still receives the result.
                            IGameServiceProvider.OnLeaderboardListener listener = getOnLeaderboardListener();
                            if ( listener != null ) {
                                listener.onLeaderboardUpdated(
                                        (r.isError()) ? GSPStatusCode.FAILED : GSPStatusCode.OK,
                                        getLeaderboardId(),
                                        true);
                            } else {
                                LogCat.ilog(TAG, "No OnLeaderboardListener set");
                            }

                        }
                    });
                } catch (Exception e) {
                    // A failure to attach the callback is only logged; the method still returns
                    // true because the score was already sent.
                    LogCat.ilog(TAG,"(submitToLeaderboard): " + e.getMessage());
                }
            }
        } else {
            LogCat.ilog(CSString.format("Not connected to {0} Game Service", "Amazon"));
            return false;
        }

        return true;
    }

    /**
     * DAILY maps to GLOBAL_DAY and WEEKLY to GLOBAL_WEEK; every other value, including ALL_TIME,
     * maps to GLOBAL_ALL_TIME.
     */
    private LeaderboardFilter mapLeaderboardFilter(GSPLeaderboardFilter filter) {
        switch (filter) {
            case DAILY: return LeaderboardFilter.GLOBAL_DAY;
            case WEEKLY: return LeaderboardFilter.GLOBAL_WEEK;
            default: return LeaderboardFilter.GLOBAL_ALL_TIME;
        }
    }

    /**
     * Returns without ever calling the listener when the client is unavailable or no leaderboard
     * id is set, so callers waiting on the listener get no answer in those cases.
     */
    @Override
    public void getPlayerScore(final OnPlayerScoreListener listener, GSPLeaderboardFilter filter) {
        if (mGamesClient == null || !mServcieEnabled) return;
        if (CSString.isNullOrEmpty(getLeaderboardId())) return;

        LeaderboardsClient lbClient = mGamesClient.getLeaderboardsClient();

        AGResponseHandle<GetPlayerScoreResponse> handle =
                lbClient.getLocalPlayerScore(getLeaderboardId(), mapLeaderboardFilter(filter));

        try {
            handle.setCallback(new AGResponseCallback<GetPlayerScoreResponse>() {
                @Override
                public void onComplete(GetPlayerScoreResponse r) {
                    if (listener != null) {
                        GSPStatusCode status = (r.isError()) ? GSPStatusCode.FAILED : GSPStatusCode.OK;
                        // Stays null on a failed response, so listeners must check the status
                        // before using the score.
                        LeaderboardScore lbScore = null;
                        if (status == GSPStatusCode.OK) {
                            lbScore = new LeaderboardScore();
                            lbScore.setRank(r.getRank());
                            lbScore.setScore(r.getScoreValue());
                            // Without a loaded profile the score gets an empty engine Player;
                            // otherwise a Player built from 0 and the alias, carrying the
                            // GameCircle player id.
                            if (mPlayer == null) {
                                lbScore.setPlayer(new astro.engine.core.player.Player());
                            } else {
                                astro.engine.core.player.Player _player =
                                        new astro.engine.core.player.Player(0, getUser());
                                _player.setGspPlayerId(mPlayer.getPlayerId());
                                lbScore.setPlayer(_player);
                            }
                        }
                        listener.onPlayerScore(status, lbScore);
                    } else {
                        LogCat.ilog(TAG, "No OnPlayerScoreListener set");
                    }
                }
            });
        } catch (Exception e) {
            LogCat.ilog(TAG,"(getPlayerScore): " + e.getMessage());
        }
    }

    @Override
    public void syncPlayerScore() {
        if (mGamesClient == null || !mServcieEnabled) return;
        if (CSString.isNullOrEmpty(getLeaderboardId())) return;

        // Once the manager reports it has synced, later calls, such as from another serviceReady
        // after reconnecting, only log and skip the request.
        if ( GSPLeaderboardManager.getInstance().isAlreadySynced() ) {
            LogCat.ilog(TAG,"GSP Leaderboard Manager already synced once. Reload to sync again");
        } else {
            LogCat.ilog(TAG,"Starting sync player score process");

            getPlayerScore(new IGameServiceProvider.OnPlayerScoreListener() {
                @Override
                public void onPlayerScore(GSPStatusCode statusCode, ILeaderboardScore leaderboardScore) {
                    if (statusCode == GSPStatusCode.OK && leaderboardScore != null) {
                        GSPLeaderboardManager.getInstance().sync(leaderboardScore);
                    }
                }
            }, GSPLeaderboardFilter.ALL_TIME);
        }
    }

    @Override
    public void loadLeaderboard(final OnLeaderboardScoresLoadedListener listener, GSPLeaderboardFilter forPlayer) {
        if (mGamesClient == null || !mServcieEnabled) return;
        if (CSString.isNullOrEmpty(getLeaderboardId())) return;

        LeaderboardsClient lbClient = mGamesClient.getLeaderboardsClient();

        AGResponseHandle<GetScoresResponse> handle =
                lbClient.getScores(getLeaderboardId(), mapLeaderboardFilter(forPlayer));

        try {
            handle.setCallback(new AGResponseCallback<GetScoresResponse>() {
                @Override
                public void onComplete(GetScoresResponse r) {
                    if (listener != null) {
                        GSPStatusCode statusCode = (r.isError()) ? GSPStatusCode.FAILED : GSPStatusCode.OK;
                        CSArrayList<ILeaderboardScore> scores = null;
                        if (statusCode == GSPStatusCode.OK) {
                            // The leaderboard id is taken from the response rather than from
                            // getLeaderboardId, and each mapped score is tagged with it.
                            String leaderboardId = r.getLeaderboardId();
                            scores = mapLeaderboardScores(leaderboardId, r.getScores());
                        }
                        listener.onLeaderboardScoresLoaded(statusCode, scores);
                    } else {
                        LogCat.ilog(TAG, "No OnPlayerScoreListener set");
                    }
                }
            });
        } catch (Exception e) {
            LogCat.ilog(TAG,"(loadLeaderboard): " + e.getMessage());
        }
    }

    /**
     * Always returns a list: empty when the response has no leaderboard id or no scores, otherwise
     * one LeaderboardScore per GameCircle Score in the order received, with rank, raw value,
     * formatted text and an engine Player built from 0, the alias and the GameCircle player id.
     */
    private CSArrayList<ILeaderboardScore> mapLeaderboardScores(String leaderboardId, List<Score> scores) {
        CSArrayList<ILeaderboardScore> leaderboardScores = new CSArrayList<>();

        if (!CSString.isNullOrEmpty(leaderboardId)) {
            if (scores == null || scores.size() == 0) return leaderboardScores;
            for(Score score : scores) {
                LeaderboardScore lbScore = new LeaderboardScore();

                lbScore.setLeaderboardId(leaderboardId);
                lbScore.setRank(score.getRank());
                lbScore.setScore(score.getScoreValue());
                lbScore.setFormattedScore(score.getScoreString());

                Player _player = score.getPlayer();
                astro.engine.core.player.Player player =
                        new astro.engine.core.player.Player(0, _player.getAlias());
                player.setGspPlayerId(_player.getPlayerId());
                lbScore.setPlayer(player);

                leaderboardScores.add(lbScore);
            }
        }

        return leaderboardScores;
    }

    @Override
    public boolean unlockAchievement(final IAchievement achievement, boolean loadHandler) {
        if (mGamesClient != null && mServcieEnabled) {
            AchievementsClient achievementsClient = mGamesClient.getAchievementsClient();
            AGResponseHandle<UpdateProgressResponse> handle = achievementsClient.updateProgress(achievement.getGspId(), 100.0f);

            if (loadHandler) {
                try {
                    handle.setCallback(new AGResponseCallback<UpdateProgressResponse>() {
                        @Override
                        public void onComplete(UpdateProgressResponse r) {
                            // The listener is looked up when the response arrives, so it must be
                            // set by then to receive the result.
                            IGameServiceProvider.OnAchievementListener listener = getOnAchievementListener();
                            if (listener != null) {
                                listener.onAchievementUpdated(
                                        (r.isError()) ? GSPStatusCode.FAILED : GSPStatusCode.OK,
                                        achievement.getGspId());
                            } else {
                                LogCat.ilog(TAG, "No OnAchievementListener set");
                            }
                        }
                    });
                } catch (Exception e) {
                    LogCat.ilog(TAG,"(unlockAchievement): " + e.getMessage());
                }
            }
        } else {
            LogCat.ilog(CSString.format("Not connected to {0} Game Service", "Amazon"));
            return false;
        }

        return true;
    }

    @Override
    public boolean revealAchievement(IAchievement achievement, boolean loadHandler) {
        return false;
    }

    @Override
    public boolean incrementAchievementBy(IAchievement achievement, int amountToIncrement, boolean loadHandler) {
        return false;
    }

    @Override
    public boolean incrementAchievementTo(final IAchievement achievement, boolean loadHandler) {
        if (mGamesClient != null && mServcieEnabled) {
            AchievementsClient achievementsClient = mGamesClient.getAchievementsClient();
            // getPercentageProgress is a 0 to 1 fraction; GameCircle takes 0 to 100, where 100 means
            // unlocked.
            AGResponseHandle<UpdateProgressResponse> handle = achievementsClient.updateProgress(achievement.getGspId(), achievement.getPercentageProgress() * 100.0f);

            if (loadHandler) {
                try {
                    handle.setCallback(new AGResponseCallback<UpdateProgressResponse>() {
                        @Override
                        public void onComplete(UpdateProgressResponse r) {
                            IGameServiceProvider.OnAchievementListener listener = getOnAchievementListener();
                            if (listener != null) {
                                listener.onAchievementUpdated(
                                        (r.isError()) ? GSPStatusCode.FAILED : GSPStatusCode.OK,
                                        achievement.getGspId());
                            } else {
                                LogCat.ilog(TAG, "No OnAchievementListener set");
                            }
                        }
                    });
                } catch (Exception e) {
                    LogCat.ilog(TAG,"(incrementAchievementTo): " + e.getMessage());
                }
            }
        } else {
            LogCat.ilog(CSString.format("Not connected to {0} Game Service", "Amazon"));
            return false;
        }

        return true;
    }

    @Override
    public void syncAchievements() {
        if (mGamesClient != null && mServcieEnabled) {
            if (AchievementsManager.getInstance().isAlreadySynced()) {
                LogCat.ilog(TAG,"Achievement Manager already synced once. Reload to sync again");
            } else {
                LogCat.ilog(TAG,"Starting sync achievements process");
                AchievementsClient achievementsClient = mGamesClient.getAchievementsClient();
                AGResponseHandle<GetAchievementsResponse> handle = achievementsClient.getAchievements();

                try {
                    handle.setCallback(new AGResponseCallback<GetAchievementsResponse>() {
                        @Override
                        public void onComplete(GetAchievementsResponse r) {
                            GSPStatusCode statusCode = (r.isError()) ? GSPStatusCode.FAILED : GSPStatusCode.OK;
                            CSArrayList<IAchievement> achievements = null;
                            if (statusCode == GSPStatusCode.OK) {
                                achievements = mapAchievements(r.getAchievementsList());
                            }

                            AchievementsManager.getInstance().sync(statusCode, achievements);
                        }
                    });
                } catch (Exception e) {
                    LogCat.ilog(TAG,"(syncAchievements): " + e.getMessage());
                }
            }
        } else {
            LogCat.ilog(CSString.format("Not connected to {0} Game Service", "Amazon"));
        }
    }

    @Override
    public void loadAchievements(final OnAchievementsLoadedListener listener) {
        if (mGamesClient != null && mServcieEnabled) {
            LogCat.ilog(TAG,"Loading achievements data");

            AchievementsClient achievementsClient = mGamesClient.getAchievementsClient();
            AGResponseHandle<GetAchievementsResponse> handle = achievementsClient.getAchievements();

            try {
                handle.setCallback(new AGResponseCallback<GetAchievementsResponse>() {
                    @Override
                    public void onComplete(GetAchievementsResponse r) {
                        if (listener != null) {
                            GSPStatusCode statusCode = (r.isError()) ? GSPStatusCode.FAILED : GSPStatusCode.OK;
                            CSArrayList<IAchievement> achievements = null;
                            if (statusCode == GSPStatusCode.OK) {
                                achievements = mapAchievements(r.getAchievementsList());
                            }
                            listener.onAchievementsLoaded(statusCode, achievements);
                        } else {
                            LogCat.ilog(TAG, "No OnAchievementListener set");
                        }
                    }
                });
            } catch (Exception e) {
                LogCat.ilog(TAG,"(loadAchievements): " + e.getMessage());
            }
        } else {
            LogCat.ilog(CSString.format("Not connected to {0} Game Service", "Amazon"));
        }
    }

    /**
     * Returns an empty list when GameCircle gives no list, otherwise one engine Achievement per
     * entry in the same order.
     */
    private CSArrayList<IAchievement> mapAchievements(List<Achievement> as) {
        CSArrayList<IAchievement> _as = new CSArrayList<>();

        if (as != null) {
            astro.engine.core.achievements.Achievement _a;

            for(Achievement a : as) {
                _a = new astro.engine.core.achievements.Achievement();

                _a.setGspId(a.getId());
                // The engine id is not taken from GameCircle but from the entry
                // AchievementsManager holds for the same GameCircle id.
                _a.setId(AchievementsManager.getInstance().get(_a.getGspId()).getId());
                _a.setName(a.getTitle());
                _a.setDescription(a.getDescription());
                // Progress strictly between 0 and 100 makes the achievement INCREMENTAL, and
                // anything else makes it INSTANT. For example, 40.0 gives INCREMENTAL with
                // progress 0.4, while 0.0 or 100.0 gives INSTANT and the progress is not copied.
                _a.setType( (a.getProgress() < 100.0f && a.getProgress() > 0.0f) ? AchievementType.INCREMENTAL : AchievementType.INSTANT );
                if (_a.getType() == AchievementType.INCREMENTAL) _a.setPercentageProgress(a.getProgress() / 100.0f);
                // Unlocked achievements are marked both completed and persisted and get their
                // unlock date converted through DateTime.fromDate; locked ones keep their default
                // state.
                if (a.isUnlocked()) {
                    _a.completed();
                    _a.persisted();
                    _a.setDateCompleted(DateTime.fromDate(a.getDateUnlocked()));
                }

                _as.add(_a);
            }
        }

        return _as;
    }

    @Override
    public void showLeaderboard(int requestCode) {
        if (CSString.isNullOrEmpty(getLeaderboardId())) return;

        if ( mGamesClient != null && mServcieEnabled ) {
            mGamesClient.getLeaderboardsClient().showLeaderboardOverlay(getLeaderboardId(), requestCode);
        } else {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Amazon"));
        }
    }

    @Override
    public void showLeaderboards(int requestCode) {
        if ( mGamesClient != null && mServcieEnabled ) {
            mGamesClient.getLeaderboardsClient().showLeaderboardsOverlay(requestCode);
        } else {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Amazon"));
        }
    }

    @Override
    public void showAchievements(int requestCode) {
        if ( mGamesClient != null && mServcieEnabled ) {
            mGamesClient.getAchievementsClient().showAchievementsOverlay(requestCode);
        } else {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Amazon"));
        }
    }
}
