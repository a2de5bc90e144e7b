package astro.engine.core.services.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Gravity;

import astro.engine.core.achievements.AchievementType;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.core.leaderboards.ILeaderboardScore;
import astro.engine.core.leaderboards.LeaderboardScore;
import astro.engine.core.player.Player;
import astro.engine.core.services.BaseGSP;
import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.services.IGameServiceListener;
import astro.engine.core.services.IGameServiceProvider;
import astro.engine.core.time.DateTime;
import astro.engine.handlers.loggers.ErrorLogger;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.extensions.CSString;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

/**
 * Integrates Google Play Game Services v17
 */
public class GoogleGSP_v17 extends BaseGSP implements IGameServiceProvider,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private final static String TAG = "GoogleGSP v17";

    // Request code we use when invoking other Activities to complete the sign-in flow.
    public final static int RC_RESOLVE = 9001;

    // Request code for error dialog handled by Google
    public final static int RC_UNUSED = 9002;

    /**
     * Defaults come from the constructor; setSignInMessages replaces both.
     */
    private String mSigningInMessage;
    private String mSigningOutMessage;

    /**
     * Shown when Play services offers no error dialog for a code.
     */
    private String mUnknownErrorMessage = "Unknown error";

    // Client used to interact with Google APIs.
    private GoogleApiClient mGamesClient = null;

    // Progress dialog
    private ProgressDialog mProgressDialog = null;

    // Result of the last failed connection attempt, used to resolve it
    private ConnectionResult mConnectionResult = null;

    private String mInvitationId = null;

    /* SIGNIN AND SIGNOUT FLOW DATA */
    private boolean connecting = false;

    // Are we currently resolving a connection failure?
    private boolean mExpectingResult = false;

    // Should we automatically sign in?
    private boolean mAutoSignIn = false;

    // Was the sign-in started by the user?
    private boolean mUserInitiatedSignIn = false;

    // Signed in?
    private boolean mSignedIn = false;

    // Did we fail to sign in?
    private boolean mSignInError = false;

    // Currently signing in
    private boolean mSigningIn = false;

    /**
     * Creates the Google GSP with the given activity, leaderboardId and gsp listener
     *
     * @param activity      Activity where the Google GSP is located
     * @param leaderboardId ID of the leaderboard to show when connected
     * @param listener      GSP Listener
     */
    public GoogleGSP_v17(Activity activity, String leaderboardId, IGameServiceListener listener) {
        super(activity, leaderboardId, listener);
        mSigningInMessage = "Signing in...";
        mSigningOutMessage = "Signing out...";
        initialise();
    }

    /**
     * The client is built only when Play services reports SUCCESS. Otherwise mGamesClient stays
     * null, which the leaderboard and achievement methods treat as not connected.
     */
    private void initialise() {
        /* Initialise Google Play Game Services Client */
        if (handleGSPNotAvailable() != null) {
            // GSP is not up to date or not available.
            LogCat.ilog(TAG, "GSP not up-to-date or available");
        } else {
            // create the client
            LogCat.ilog(TAG, "Creating Google GamesClient v16");
            // This object is both callback and failure listener, so onConnected,
            // onConnectionFailed and onConnectionSuspended below receive the client's events.
            mGamesClient = new GoogleApiClient.Builder(mActivity, this, this)
                    .setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                    .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                    .build();
        }
    }

    /**
     * Returns the availablity of the Google GSP on this device
     *
     * @return <code>ConnectionResult</code> which is basically the availability of the device
     * in terms of service between success and serviceMissing.
     */
    public int isGoogleGSPAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
    }

    public Dialog handleGSPNotAvailable() {
        Dialog dialog = null;
        int availability = isGoogleGSPAvailable();
        // Returns null for SUCCESS and for any status not listed. Only the four listed statuses
        // get a Play services dialog. The caller decides whether to show it.
        switch (availability) {
            case ConnectionResult.SUCCESS:
                break;
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
                // Google GSP needs to be updated
                dialog = GooglePlayServicesUtil.getErrorDialog(availability, mActivity, 1001);
                break;
        }
        return dialog;

    }

    /***********************************************************************************************
     * Activity Lifecycle
     **********************************************************************************************/

    @Override
    public String getGspName() {
        return "Google";
    }

    /**
     * onStart is called by an Activity. The given activity replaces the current one.
     */
    @Override
    public void onStart(Activity activity) {
        LogCat.ilog(TAG, "Starting");
        // Update current/new activity
        mActivity = activity;
        // Connect if required (auto-sign in)
        if (!mExpectingResult && mAutoSignIn) {
            connecting = true;
            startConnections();
        }
    }


    /**
     * onStop is called by an Activity
     */
    @Override
    public void onStop() {
        LogCat.ilog(TAG, "Stopping");
        // The client is disconnected without signing the player out. mAutoSignIn is left as it
        // was, so the next onStart reconnects if auto sign-in was on. mActivity is cleared last;
        // showProgressDialog checks for that.
        if (mGamesClient != null) {
            mGamesClient.disconnect();
        }
        mSignedIn = false;
        mSignInError = false;
        dismissDialog();
        mProgressDialog = null;
        mActivity = null;
    }

    private void doSignOut() {
        if (mGamesClient != null && mGamesClient.isConnected()) {
            Games.signOut(mGamesClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    // Only a successful sign-out disconnects the client; any other status leaves
                    // it connected.
                    if (status.getStatus().isSuccess()) {
                        onSignOutComplete();
                    } else {
                        dismissDialog();
                    }
                }
            });
        } else {
            dismissDialog();
        }
    }

    /**
     * Reconnects the Google client.
     */
    @Override
    public void reconnect() {
        if (mGamesClient != null)
            mGamesClient.reconnect();
    }

    @Override
    public void setSignInMessages(String signingIn, String signingOut) {
        mSigningInMessage = signingIn;
        mSigningOutMessage = signingOut;
    }

    @Override
    public void signIn() {
    }

    @Override
    public void signOut() {
        LogCat.ilog(TAG, "Signing out");
        // Cleared first so onStart will not reconnect after an explicit sign-out. The "signing
        // out" dialog is closed in onSignOutComplete.
        mAutoSignIn = false;
        mSignedIn = false;
        mSignInError = false;
        showProgressDialog(false);
        doSignOut();
    }

    @Override
    public boolean isSignedIn(boolean check) {
        boolean signedIn;
        // With check false this only reads the flag. With check true and not signed in, the
        // listener is asked to prompt for sign-in, and false is returned.
        if (!check)
            signedIn = mSignedIn;
        else if (check && mSignedIn)
            signedIn = true;
        else {
            if (mListener != null)
                mListener.onSignInRequest();
            signedIn = false;
        }
        return signedIn;
    }

    @Override
    public boolean isConnected() {
        // Reflects the client, not mSignedIn. It can be true while mSignedIn is false, for example
        // after a connect started from onStart alone.
        return mGamesClient == null ? false : mGamesClient.isConnected();
    }

    @Override
    public String getSignInError() {
        // Returns the last failed connection result only while mSignInError is set, which only
        // giveUp does.
        return mSignInError ? mConnectionResult.toString() : null;
    }

    @Override
    public String getInvitationId() {
        return mInvitationId;
    }

    @Override
    public void beginUserInitiatedSignIn() {
        // No-op when already signed in. mAutoSignIn is set here so later onStart calls reconnect
        // automatically.
        if (!mSignedIn) {
            // Start signing in.
            mAutoSignIn = true;
            mSigningIn = true;
            int availability = isGoogleGSPAvailable();
            LogCat.ilog(TAG, "isGooglePlayServicesAvailable returned " + availability);
            if (availability != ConnectionResult.SUCCESS) {
                // Google Play services wasn't available.
                LogCat.ilog(TAG, "Google Play services not available. Show error dialog.");
                Dialog dialog = getErrorDialog(availability);
                if (dialog != null)
                    dialog.show();
                if (mListener != null)
                    mListener.onSignInFail();
            } else {
                mUserInitiatedSignIn = true;
                // A stored failure with a disconnected client means a flow is already in progress.
                // It is resolved instead of reconnecting.
                if (mConnectionResult != null && !mGamesClient.isConnected()) {
                    LogCat.ilog(TAG, "beginUserInitiatedSignIn: continuing pending sign-in flow.");
                    // Continue the pending sign-in by resolving the stored connection result.
                    showProgressDialog(true);
                    resolveConnectionResult();
                } else {
                    // We don't have a pending connection result, so start anew.
                    LogCat.ilog(TAG, "beginUserInitiatedSignIn: starting new sign-in flow.");
                    // connecting must be true so connectClient calls connect() rather than
                    // reporting success at once.
                    connecting = true;
                    startConnections();
                }
            }
        }
    }

    /**
     * Used to start the connections process
     */
    private void startConnections() {
        // Any stale invitation id is dropped; onConnected sets it again from the new connection
        // hint.
        mInvitationId = null;
        connectClient();
    }

    /**
     * Used to connect to the currentClient
     */
    private void connectClient() {
        // With connecting false the client is treated as already connected and sign-in succeeds
        // directly. Otherwise connect() is asynchronous, and the outcome arrives in onConnected or
        // onConnectionFailed.
        if (!connecting) {
            LogCat.ilog(TAG, "All clients now connected. Sign-in successful.");
            succeedSignIn();
        } else {
            showProgressDialog(true);
            mGamesClient.connect();
        }
    }

    /**
     * Starts resolving the connection error with Google Play.
     */
    private void resolveConnectionResult() {
        LogCat.ilog(TAG, "Resolving Google GameClient connection");
        // Requires mConnectionResult to be set; both callers reach this after a failure was
        // stored. On SendIntentException the client connects again to obtain a fresh result.
        if (mConnectionResult.hasResolution()) {
            LogCat.ilog(TAG, "result has resolution ("
                    + mConnectionResult.getErrorCode() + "). Starting it.");
            try {
                // Start a dialog to resolve the connection failure.
                LogCat.ilog(TAG, "Starting activity for result");
                // Set before launching so onStart, which runs again when the resolution activity
                // returns, does not start a second connect while the result is pending. The
                // outcome only arrives if the host activity forwards onActivityResult with
                // RC_RESOLVE.
                mExpectingResult = true;
                mConnectionResult.startResolutionForResult(mActivity, RC_RESOLVE);
            } catch (IntentSender.SendIntentException e) {
                LogCat.ilog(TAG, "SendIntentException.");
                // The intent was canceled before it was sent. Attempt to connect to
                // get an updated ConnectionResult.
                mGamesClient.connect();
            }
        } else {
            // not resolvable... so show an error message.
            LogCat.ilog(TAG, "resolveConnectionResult: result has no resolution. Giving up.");
            giveUp();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Only RC_RESOLVE is handled here; other request codes pass through untouched. RESULT_OK
        // sets mSigningIn so onConnected completes the sign-in. Any other response, including
        // cancel, gives up.
        if (requestCode == RC_RESOLVE) {
            mExpectingResult = false;
            LogCat.ilog(TAG, "OnActivityResult Response Code: " + responseCode);
            if (responseCode == Activity.RESULT_OK) {
                LogCat.ilog(TAG, "OnActivityResult connecting");
                mSigningIn = true;
                mGamesClient.connect();
            } else
                giveUp();
        }
    }

    /**
     * Called when there is an error with the connection to Google and it is not
     * resolvable.
     */
    private void giveUp() {
        // mAutoSignIn is cleared so the next onStart does not retry a connection that just failed.
        // The listener is told only when a connection result exists.
        mSignedIn = false;
        mSignInError = true;
        mSigningIn = false;
        mAutoSignIn = false;
        dismissDialog();
        LogCat.ilog(TAG, "giveUp: giving up on connection. "
                + (mConnectionResult == null ? "(no connection result)" :
                "Status code: " + mConnectionResult.getErrorCode()));
        if (mConnectionResult != null) {
            Dialog errorDialog = getErrorDialog(mConnectionResult.getErrorCode());
            if (errorDialog != null)
                errorDialog.show();
            if (mListener != null)
                mListener.onSignInFail();
        } else {
            ErrorLogger.error(TAG, "giveUp() called with no mConnectionResult");
        }
    }

    /**
     * Called to make note after a successful connection
     */
    private void succeedSignIn() {
        // mSignedIn must be set before the two sync calls, because both go through
        // isSignedIn(true), which would otherwise ask the listener for a sign-in and skip the
        // sync. mAutoSignIn is set so a later onStart reconnects by itself. The listener is told
        // last, after all flags and dialogs are settled.
        LogCat.ilog(TAG, "All requested Google clients connected. Sign-in succeeded!");
        mSignedIn = true;
        mSignInError = false;
        mSigningIn = false;
        mAutoSignIn = true;
        mUserInitiatedSignIn = false;
        dismissDialog();
        syncPlayerScore();
        syncAchievements();
        if (mListener != null)
            mListener.onSignInSuccess(getUser());
    }

    @Override
    public String getUser() {
        // Returns an empty string, not null, when not signed in.
        return mSignedIn ? Games.getCurrentAccountName(mGamesClient) : "";
    }

    /**
     * Dismisses the dialog if it is currently showing.
     */
    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // The reference is always cleared, so showProgressDialog builds a new dialog next time.
        mProgressDialog = null;
    }

    private Dialog getErrorDialog(int gsp_error) {
        Dialog dialog = null;
        // Returns null while the activity is finishing; callers check for null. When Play services
        // has no dialog for the code, a plain dialog with mUnknownErrorMessage is used.
        if (!mActivity.isFinishing()) {
            // Use the Google Play services error dialog
            dialog = GooglePlayServicesUtil.getErrorDialog(gsp_error, mActivity, RC_UNUSED, null);
            if (dialog == null) {
                // use fallbacks
                dialog = new AlertDialog.Builder(mActivity).setMessage(mUnknownErrorMessage)
                        .setNeutralButton(android.R.string.ok, null).create();
            }
        }
        return dialog;
    }

    /**
     * Shows the <code>ProgressDialog</code>
     */
    private void showProgressDialog(boolean signingIn) {
        // Does nothing once the activity is gone or finishing, as after onStop. An existing dialog
        // is reused with the new message, and a null message shows as empty text.
        if (mActivity != null && !mActivity.isFinishing()) {
            String message = signingIn ? mSigningInMessage : mSigningOutMessage;
            if (mProgressDialog == null) {
                if (mActivity == null) {
                    return;
                }
                mProgressDialog = new ProgressDialog(mActivity);
            }
            mProgressDialog.setMessage(message == null ? "" : message);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.show();
        }
    }

    /**
     * Submits the player score to the given Google Leaderboard(id).
     *
     * @param score     Score value to send to Google
     * @param immediate Submits immediately and reports the result through
     *                  onScoreSubmitted.
     * @return <code>true</code> if the score was submitted.
     */
    @Override
    public boolean submitToLeaderboard(long score, boolean immediate) {
        // true means the request was issued, not that it succeeded. It is false when there is no
        // client or the leaderboard id is null or empty. Only the immediate form reports back,
        // through onScoreSubmitted.
        boolean result = false;
        if (mGamesClient == null) {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        } else if (!CSString.isNullOrEmpty(getLeaderboardId())) {
            // Submit score and handle the result immediately.
            if (immediate) {
                Games.Leaderboards.submitScoreImmediate(mGamesClient,
                        getLeaderboardId(), score).setResultCallback(new
                        ResultCallback<Leaderboards.SubmitScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.SubmitScoreResult scoreResult) {
                        onScoreSubmitted(scoreResult.getStatus().getStatusCode(), scoreResult);
                        // Released only after onScoreSubmitted, which reads the score data from
                        // this result.
                        scoreResult.release();
                    }
                });
            } else {
                // Submit score without waiting for a result.
                Games.Leaderboards.submitScore(mGamesClient, getLeaderboardId(), score);
            }
            result = true;
        }
        return result;
    }

    private int mapLeaderboardFilter(GSPLeaderboardFilter filter) {
        int f;
        // An unrecognised filter falls back to all-time. A null filter throws, as any switch on a
        // null enum does.
        switch (filter) {
            case ALL_TIME:
            default:
                f = LeaderboardVariant.TIME_SPAN_ALL_TIME;
                break;
            case DAILY:
                f = LeaderboardVariant.TIME_SPAN_DAILY;
                break;
            case WEEKLY:
                f = LeaderboardVariant.TIME_SPAN_WEEKLY;
                break;
        }
        return f;
    }

    @Override
    public void getPlayerScore(final OnPlayerScoreListener playerScoreListener, final GSPLeaderboardFilter filter) {
        // The listener is not called at all when there is no client or no leaderboard id. On a
        // non-OK status it receives null. On OK with no score for the player, it receives a score
        // holding only the leaderboard id.
        if (mGamesClient == null) {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", getGspName()));
        } else if (!CSString.isNullOrEmpty(getLeaderboardId())) {
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGamesClient,
                    getLeaderboardId(), mapLeaderboardFilter(filter),
                    LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
                    GSPStatusCode status = mapStatusCode(scoreResult.getStatus().getStatusCode());
                    LeaderboardScore leaderboardScore = null;
                    if (status == GSPStatusCode.OK) {
                        com.google.android.gms.games.leaderboard.LeaderboardScore
                                score = scoreResult.getScore();
                        leaderboardScore = new LeaderboardScore();
                        leaderboardScore.setLeaderboardId(getLeaderboardId());
                        if (score != null) {
                            leaderboardScore.setRank(score.getRank());
                            leaderboardScore.setScore(score.getRawScore());
                            leaderboardScore.setFormattedScore(score.getDisplayScore());
                            // The engine-side player id is passed as 0; the Play player id is
                            // stored separately.
                            Player player = new Player(0, score.getScoreHolder().getDisplayName());
                            player.setGspPlayerId(score.getScoreHolder().getPlayerId());
                            leaderboardScore.setPlayer(player);
                        }
                    }
                    playerScoreListener.onPlayerScore(status, leaderboardScore);
                }
            });
        }
    }

    /**
     * Calls the getPlayerScore method to synchronise the GSPLeaderBoardManager. This is only computed
     * once per call.
     */
    @Override
    public void syncPlayerScore() {
        // Runs at most once while GSPLeaderboardManager reports it is already synced, and only for
        // the all-time span.
        if (mGamesClient == null) {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", getGspName()));
        } else if (!CSString.isNullOrEmpty(getLeaderboardId())) {
            if (!isSignedIn(true))
                LogCat.ilog(TAG, "Not signed in");
            else if (GSPLeaderboardManager.getInstance().isAlreadySynced())
                LogCat.ilog(TAG, "GSP Leaderboard Manager already synced once. Reload to sync again");
            else {
                LogCat.ilog(TAG, "Starting sync player score process");
                getPlayerScore(new OnPlayerScoreListener() {
                    @Override
                    public void onPlayerScore(GSPStatusCode code, ILeaderboardScore leaderboardScore) {
                        // The manager is synced only on OK with a score object. A player with no
                        // score on the board still passes, with a score that carries only the
                        // leaderboard id.
                        if (code == GSPStatusCode.OK && leaderboardScore != null)
                            GSPLeaderboardManager.getInstance().sync(leaderboardScore);
                    }
                }, GSPLeaderboardFilter.ALL_TIME);
            }
        }
    }

    @Override
    public void loadLeaderboard(final OnLeaderboardScoresLoadedListener loadListener,
                                GSPLeaderboardFilter filter) {
        if (mGamesClient == null) {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", getGspName()));
        } else if (CSString.isNullOrEmpty(getLeaderboardId())) {
            LogCat.ilog(TAG, "Not connected to {0} Game Service");
        } else {
            // Loads at most 25 top scores; the last argument forces a reload from the server
            // rather than a cached copy. Mapping must finish before release because it iterates
            // the buffer.
            Games.Leaderboards.loadTopScores(mGamesClient, getLeaderboardId(),
                    mapLeaderboardFilter(filter), LeaderboardVariant.COLLECTION_PUBLIC, 25, true)
                    .setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                        @Override
                        public void onResult(Leaderboards.LoadScoresResult loadScoresResult) {
                            GSPStatusCode status = mapStatusCode(loadScoresResult.getStatus().getStatusCode());
                            CSArrayList<ILeaderboardScore> leaderboardScores = null;
                            if (status == GSPStatusCode.OK)
                                leaderboardScores = mapLeaderboardScores(loadScoresResult.getLeaderboard(), loadScoresResult.getScores());
                            loadScoresResult.release();
                            loadListener.onLeaderboardScoresLoaded(status, leaderboardScores);
                        }
                    });
        }
    }

    /**
     * Maps the Google play specific Leaderboard scores to the generic engine Leaderboard scores
     *
     * @param leaderboard Leaderboard the scores belong to
     * @param scores      Scores loaded from Google
     * @return list of engine leaderboard scores
     */
    private CSArrayList<ILeaderboardScore> mapLeaderboardScores(Leaderboard leaderboard,
                                                                LeaderboardScoreBuffer scores) {
        // Never returns null; the list is empty when the leaderboard or buffer is null or holds no
        // scores. Every entry takes its id from the leaderboard, not from the score.
        CSArrayList<ILeaderboardScore> convert = new CSArrayList<>();
        if (leaderboard != null && scores != null && scores.getCount() != 0) {
            String board = leaderboard.getLeaderboardId();
            for (com.google.android.gms.games.leaderboard.LeaderboardScore score : scores) {
                LeaderboardScore leadScore = new LeaderboardScore();
                leadScore.setLeaderboardId(board);
                leadScore.setRank(score.getRank());
                leadScore.setScore(score.getRawScore());
                leadScore.setFormattedScore(score.getDisplayScore());
                Player player = new Player(0, score.getScoreHolder().getDisplayName());
                player.setGspPlayerId(score.getScoreHolder().getPlayerId());
                leadScore.setPlayer(player);
                convert.add(leadScore);
            }
        }
        return convert;
    }

    @Override
    public boolean unlockAchievement(IAchievement achievement, boolean immediate) {
        // true means the request was issued. Only the immediate form reports back, through
        // onAchievementUpdated; the plain form has no callback.
        boolean result = false;
        if (mGamesClient == null) {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        } else {
            if (immediate) {
                Games.Achievements.unlockImmediate(mGamesClient,
                        achievement.getGspId()).setResultCallback(
                        new ResultCallback<Achievements.UpdateAchievementResult>() {
                            @Override
                            public void onResult(Achievements.UpdateAchievementResult updateResult) {
                                onAchievementUpdated(updateResult.getStatus().getStatusCode(),
                                        updateResult.getAchievementId());
                            }
                        });
            } else {
                Games.Achievements.unlock(mGamesClient, achievement.getGspId());
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean revealAchievement(IAchievement achievement, boolean immediate) {
        boolean result = false;
        if (mGamesClient == null) {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        } else {
            if (immediate) {
                Games.Achievements.revealImmediate(mGamesClient, achievement.getGspId()).
                        setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
                            @Override
                            public void onResult(Achievements.UpdateAchievementResult updateResult) {
                                onAchievementRevealed(updateResult.getStatus().getStatusCode(),
                                        updateResult.getAchievementId());
                            }
                        });
            } else {
                Games.Achievements.reveal(mGamesClient, achievement.getGspId());
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean incrementAchievementBy(IAchievement achievement, int stepAmount, boolean immediate) {
        boolean result = false;
        if (mGamesClient == null) {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        } else {
            if (immediate)
                Games.Achievements.incrementImmediate(mGamesClient, achievement.getGspId(), stepAmount).
                        setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
                            @Override
                            public void onResult(Achievements.UpdateAchievementResult updateResult) {
                                onAchievementUpdated(updateResult.getStatus().getStatusCode(),
                                        updateResult.getAchievementId());
                            }
                        });
            else
                Games.Achievements.increment(mGamesClient, achievement.getGspId(), stepAmount);
            result = true;
        }
        return result;
    }

    @Override
    public boolean incrementAchievementTo(IAchievement achievement, boolean immediate) {
        boolean result = true;
        // setSteps sets an absolute step count, unlike increment, which adds to it. The divided
        // progress is sent when the achievement says its progress is divided.
        int progress = achievement.isProgressDivided() ? achievement.getDividedProgress() :
                achievement.getProgress();
        LogCat.ilog(TAG, "Progress: " + progress);
        // Nothing is sent when there is no progress
        if (progress != 0) {
            if (mGamesClient == null) {
                LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
                result = false;
            } else {
                if (immediate) {
                    Games.Achievements.setStepsImmediate(mGamesClient, achievement.getGspId(),
                            progress).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
                        @Override
                        public void onResult(Achievements.UpdateAchievementResult updateResult) {
                            onAchievementUpdated(updateResult.getStatus().getStatusCode(),
                                    updateResult.getAchievementId());
                        }
                    });
                } else
                    Games.Achievements.setSteps(mGamesClient, achievement.getGspId(), progress);
            }
        }
        return result;
    }


    /**
     * Pertains to Google GameClient logic
     */

    @Override
    public void onConnected(Bundle connectionHint) {
        LogCat.ilog(TAG, "Google GameClient connected!");
        // succeedSignIn runs while a sign-in is in progress (beginUserInitiatedSignIn or a RESULT_OK
        // resolution) or when onStart reconnects with auto sign-in on. The invitation is read after
        // succeedSignIn, so onSignInSuccess sees the previous invitation id, or null after
        // startConnections, on this call.
        if (mSigningIn || mAutoSignIn)
            succeedSignIn();
        if (connectionHint != null) {
            Invitation invitation = (Invitation) connectionHint.getParcelable(Multiplayer.EXTRA_INVITATION);
            if (invitation != null && invitation.getInvitationId() != null) {
                mInvitationId = invitation.getInvitationId();
                LogCat.ilog(TAG, "Google Invitation ID: " + mInvitationId);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The result is stored before resolving because resolveConnectionResult reads it. The
        // progress dialog is closed first so it does not sit over the resolution UI. The listener
        // is told here only for resolvable failures of attempts the user did not start; the rest
        // report failure through giveUp instead.
        mConnectionResult = connectionResult;
        LogCat.ilog(TAG, "Google connection failed: " + connectionResult.getErrorCode());
        dismissDialog();
        resolveConnectionResult();
        if (!mUserInitiatedSignIn && connectionResult.hasResolution() && mListener != null) {
            mListener.onSignInFail();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        LogCat.ilog(TAG, "Disconnected");
        // Clearing the stored result makes the next beginUserInitiatedSignIn start a fresh
        // connection instead of resolving an old failure. mAutoSignIn is cleared, so onStart will
        // not reconnect by itself.
        mConnectionResult = null;
        mAutoSignIn = false;
        mSigningIn = false;
        mSignedIn = false;
        mSignInError = false;
        mInvitationId = null;
        dismissDialog();
        if (mListener != null)
            mListener.onSignInFail();
    }

    /**
     * Callback used for sign out.
     */
    public void onSignOutComplete() {
        // Disconnecting here, after the server sign-out succeeded, is what ends the connection on
        // sign-out.
        LogCat.ilog(TAG, "Signed out successfully");
        dismissDialog();
        if (mGamesClient.isConnected()) {
            mGamesClient.disconnect();
        }
    }


    /***********************************************************************************************
     * All Google Play GameServices functions.
     **********************************************************************************************/

    @Override
    public void showLeaderboard(int requestCode) {
        // The requestCode comes back to the host activity's onActivityResult. It must differ from
        // RC_RESOLVE, or closing this screen would be handled there as a sign-in resolution. The
        // same applies to showLeaderboards and showAchievements.
        if (mGamesClient == null) {
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        } else if (!CSString.isNullOrEmpty(getLeaderboardId())) {
            if (!isSignedIn(true))
                LogCat.ilog(TAG, "Not signed in");
            else {
                LogCat.ilog(TAG, "Showing leaderboard");
                mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGamesClient,
                        getLeaderboardId()), requestCode);
            }
        }
    }

    @Override
    public void showLeaderboards(int requestCode) {
        if (mGamesClient == null)
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        else if (!isSignedIn(true))
            LogCat.ilog(TAG, "Not signed in");
        else {
            LogCat.ilog(TAG, "Showing leaderboards");
            mActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGamesClient), requestCode);
        }
    }

    @Override
    public void showAchievements(int requestCode) {
        if (mGamesClient == null)
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        else if (!isSignedIn(true)) {
            LogCat.ilog(TAG, "Not signed in");
        } else {
            LogCat.ilog(TAG, "Showing achievements");
            mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mGamesClient), requestCode);
        }
    }

    @Override
    public void syncAchievements() {
        // The true argument forces a reload from the server. The sync runs at most once while
        // AchievementsManager reports it is already synced.
        if (mGamesClient == null)
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        else {
            if (!isSignedIn(true)) {
                LogCat.ilog(TAG, "Not signed in");
            } else if (AchievementsManager.getInstance().isAlreadySynced()) {
                LogCat.ilog(TAG, "Achievement Manager already synced once. Reload to sync again");
            } else {
                LogCat.ilog(TAG, "Starting sync achievements process");
                Games.Achievements.load(mGamesClient, true).setResultCallback(
                        new ResultCallback<Achievements.LoadAchievementsResult>() {
                            @Override
                            public void onResult(Achievements.LoadAchievementsResult achievementsResult) {
                                GSPStatusCode status = mapStatusCode(achievementsResult.getStatus().getStatusCode());
                                CSArrayList<IAchievement> achievements = null;
                                if (status == GSPStatusCode.OK) {
                                    achievements = mapAchievements(achievementsResult.getAchievements());
                                }
                                achievementsResult.release();
                                // The manager is synced even when loading failed, with a null list
                                // and the failing status. The player score sync instead calls its
                                // manager only on OK.
                                AchievementsManager.getInstance().sync(status, achievements);
                            }
                        });
            }
        }
    }

    @Override
    public void loadAchievements(final OnAchievementsLoadedListener achievementsLoadedListener) {
        if (mGamesClient == null)
            LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
        else {

            if (!isSignedIn(true)) {
                LogCat.ilog(TAG, "Not signed in");
            } else {
                LogCat.ilog(TAG, "Loading achievements data");
                Games.Achievements.load(mGamesClient, true).setResultCallback(
                        new ResultCallback<Achievements.LoadAchievementsResult>() {
                            @Override
                            public void onResult(Achievements.LoadAchievementsResult achievementsResult) {
                                // With no listener the result is only released; nothing is mapped.
                                if (achievementsLoadedListener == null) {
                                    achievementsResult.release();
                                } else {
                                    GSPStatusCode status = mapStatusCode(achievementsResult.getStatus().getStatusCode());
                                    CSArrayList<IAchievement> achievements = null;
                                    if (status == GSPStatusCode.OK)
                                        achievements = mapAchievements(achievementsResult.getAchievements());
                                    achievementsResult.release();
                                    achievementsLoadedListener.onAchievementsLoaded(status, achievements);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Maps the buffer of Google achievements to the generic engine achievements
     *
     * @param achievements Achievements loaded from Google
     * @return list of engine achievements
     */
    private CSArrayList<IAchievement> mapAchievements(AchievementBuffer achievements) {
        CSArrayList<IAchievement> convert = new CSArrayList<IAchievement>();
        // Never returns null; the list is empty when the buffer is null or holds no achievements.
        if (achievements != null && achievements.getCount() != 0)
            for (Achievement a : achievements) {
                astro.engine.core.achievements.Achievement achievement = new
                        astro.engine.core.achievements.Achievement();
                achievement.setGspId(a.getAchievementId());
                // The engine id is looked up by Play id. A failed lookup is logged and the
                // achievement keeps its default id rather than being dropped from the list.
                try {
                    achievement.setId(AchievementsManager.getInstance().get(achievement.getGspId()).getId());
                } catch (Exception e) {
                    LogCat.ilog(TAG, e.getMessage());
                }
                achievement.setName(a.getName());
                achievement.setDescription(a.getDescription());
                achievement.setType(a.getType() == Achievement.TYPE_INCREMENTAL ?
                        AchievementType.INCREMENTAL : AchievementType.INSTANT);
                achievement.setHidden(a.getState() == Achievement.STATE_HIDDEN);
                // Step counts are copied only for incremental achievements. Instant ones keep
                // their default condition and progress.
                if (achievement.getType() == AchievementType.INCREMENTAL) {
                    achievement.setCondition(a.getTotalSteps());
                    achievement.setProgress(a.getCurrentSteps());
                }
                // Unlocked achievements are marked both completed and persisted, and take their
                // completion date from the last update time reported by Play.
                if (a.getState() == Achievement.STATE_UNLOCKED) {
                    achievement.completed();
                    achievement.persisted();
                    achievement.setDateCompleted(DateTime.fromEpoch(a.getLastUpdatedTimestamp()));
                }
                convert.add(achievement);
            }
        return convert;
    }

    /**
     * Callback is used when a current score has been updated
     *
     * @param statusCode A valid Google status code represented by a integer.
     */
    public void onScoreSubmitted(int statusCode, Leaderboards.SubmitScoreResult scoreResult) {
        OnLeaderboardListener leaderboardListener = getOnLeaderboardListener();
        if (leaderboardListener != null) {
            // Only the all-time variant decides newBest. A score that beats the weekly best but
            // not the all-time best reports false, and so does a missing all-time result.
            ScoreSubmissionData.Result result = scoreResult.getScoreData().getScoreResult(
                    LeaderboardVariant.TIME_SPAN_ALL_TIME);
            leaderboardListener.onLeaderboardUpdated(mapStatusCode(statusCode),
                    scoreResult.getScoreData().getLeaderboardId(),
                    result == null ? false : result.newBest);
        } else
            LogCat.ilog(TAG, "No OnLeaderboardListener set");
    }

    /**
     * Callback is used when the achievement given is updated.
     *
     * @param statusCode A valid Google status code represented by a integer.
     * @param achievementGspId The Id of the achievement as passed in the call
     */
    public void onAchievementUpdated(int statusCode, String achievementGspId) {
        if (getOnAchievementListener() != null)
            getOnAchievementListener().onAchievementUpdated(mapStatusCode(statusCode), achievementGspId);
        else
            LogCat.ilog(TAG, "No OnAchievementListener set");
    }

    /**
     * Callback is used when the given achievement is revealed
     *
     * @param statusCode A valid Google status code represented by a integer.
     * @param achievementGspId The Id of the achievement as passed in the call
     */
    public void onAchievementRevealed(int statusCode, String achievementGspId) {
        if (getOnAchievementListener() != null)
            getOnAchievementListener().onAchievementRevealed(mapStatusCode(statusCode), achievementGspId);
        else
            LogCat.ilog(TAG, "No OnAchievementListener set");
    }


    /**
     * Maps the Google status code into engine defined status code
     *
     * @param statusCode Status code given by Google Play Service Api
     * @return <code>GSPStatusCode</code> generic status code to use in the engine
     */
    private GSPStatusCode mapStatusCode(int statusCode) {
        GSPStatusCode code;
        // Every code not listed maps to FAILED, so callers only need to compare against OK.
        switch (statusCode) {
            case 0: // ok
                code = GSPStatusCode.OK;
                break;
            case 2: // client reconnect required
                code = GSPStatusCode.RECONNECT;
                break;
            case 7: // license check failed
                code = GSPStatusCode.NO_LICENSE;
                break;
            case 3001: // achievement unknown
                code = GSPStatusCode.UNKNOWN;
                break;
            case 3002: // achievement not incremental
                code = GSPStatusCode.INCORRECT_TYPE;
                break;
            case 3003: // achievement already unlocked
                code = GSPStatusCode.UNLOCKED;
                break;
            default:
                code = GSPStatusCode.FAILED;
                break;
        }
        return code;
    }

}
