/*
 * Connects the engine's game-service provider interface to Google Play games services through a
 * single GamesClient, handling sign-in, leaderboards and achievements. Sign-in works as a small
 * state machine. beginUserInitiatedSignIn or an auto sign-in from onStart calls connect,
 * onConnected reports success through succeedSignIn, and onConnectionFailed stores the
 * ConnectionResult and then either launches its resolution activity, whose answer returns through
 * onActivityResult, or falls through to giveUp. The boolean fields carry this progress from one
 * asynchronous callback to the next. Leaderboard and achievement calls check for a client, then
 * issue requests whose results are mapped to engine types and GSPStatusCode before reaching
 * listeners or the engine's managers.
 */
package astro.engine.core.services.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Gravity;

import astro.engine.core.achievements.AchievementType;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.core.leaderboards.ILeaderboardScore;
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
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.OnSignOutCompleteListener;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.ArrayList;

/**
 * Contains the code you need to implement in order to sign the user in to
 * Google Play Game services.
 */
public class GoogleGSP_v9 extends BaseGSP implements
		IGameServiceProvider,
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,
		OnSignOutCompleteListener,
		OnScoreSubmittedListener,
		OnAchievementUpdatedListener
{
	private static final String TAG = "GoogleGSP v9";
	
	/**************************************************
	 * MEMBERS                                        *
	 **************************************************/
	
	private String mSigningInMessage = "Signing in...";
	private String mSigningOutMessage = "Signing out...";
	private String mUnknownErrorMessage = "Unknown error";
	private GamesClient mGamesClient = null;
	private ProgressDialog mProgressDialog = null;
	/**
	 * Set before startConnections so that connectClient actually calls connect. While it is false,
	 * connectClient treats the client as already connected and goes straight to succeedSignIn.
	 */
	private boolean connecting = false;
	/**
	 * True while the resolution activity started by resolveConnectionResult is open. onStart skips
	 * auto sign-in during that time because onActivityResult will connect on its own, and
	 * onActivityResult clears the flag.
	 */
	private boolean mExpectingResult = false;
	/**
	 * Set by a successful sign-in or a user request, and cleared by signOut, giveUp and
	 * onDisconnected. onStart reconnects automatically only while it is true.
	 */
	private boolean mAutoSignIn = false;
	/**
	 * Marks a sign-in the user started. While it is true, onConnectionFailed leaves failure
	 * reporting to giveUp. succeedSignIn clears it.
	 */
	private boolean mUserInitiatedSignIn = false;
	/**
	 * Only succeedSignIn sets this flag, and signOut, giveUp, onStop and onDisconnected clear it.
	 * isSignedIn and getUser answer from it.
	 */
	private boolean mSignedIn = false;
	/**
	 * Last failure received by onConnectionFailed. It is kept so that a later
	 * beginUserInitiatedSignIn can resume its resolution, and onDisconnected clears it.
	 */
	private ConnectionResult mConnectionResult = null;
	/**
	 * Set only by giveUp. While it is set, getSignInError returns the text of the stored
	 * connection result.
	 */
	private boolean mSignInError = false;
	/**
	 * Invitation id cached from the connection hint in onConnected. It is cleared on each
	 * startConnections and on disconnect.
	 */
	private String mInvitationId = null;
	/**
	 * Gate for onConnected: a connection counts as a completed sign-in only while this is true.
	 */
	private boolean mSigningIn = false;

	// Request code we use when invoking other Activities to complete the
	// sign-in flow.
	public static final int RC_RESOLVE = 9001;

	// Request code when invoking Activities whose result we don't care about.
	public static final int RC_UNUSED = 9002;
	
	/**************************************************
	 * CONSTRUCTOR                                    *
	 **************************************************/
	
	public GoogleGSP_v9(Activity activity, String leaderboardId,
			IGameServiceListener listener)
	{
		super(activity, leaderboardId, listener);
		initialise();
	}
	
	/**
	 * Leaves mGamesClient null when services are missing, out of date or disabled, and the dialog
	 * built for that case is not shown here. The leaderboard and achievement methods below check
	 * for that null before using the client.
	 */
	private void initialise() // Constructor logic
	{
		// Create the games client only when Google Play services are usable
		
		if (HandleGSPNotAvailable(mActivity) != null)
		{
			LogCat.ilog(TAG, "GSP not up-to-date or available");
		}
		else
		{
			LogCat.ilog(TAG, "Creating Google GamesClient v9");
			// This object is passed as both the connection callbacks and the failure listener, so
			// connect results arrive in onConnected and onConnectionFailed. Popups appear
			// top-centre, and only the games scope is requested.
			mGamesClient = new GamesClient.Builder(mActivity, this, this)
					.setGravityForPopups(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
					.setScopes(Scopes.GAMES)
					.create();
		}
	}
	
	/**************************************************
	 * BUILT-IN METHODS                               *
	 **************************************************/
	
	public int IsGoogleGSPAvailable(Context context)
	{
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
	}
	
	/**
	 * Builds an error dialog only for missing, outdated or disabled services. SUCCESS and every
	 * other code give null, which initialise reads as permission to create the client.
	 */
	public Dialog HandleGSPNotAvailable(Activity activity)
	{
		Dialog d = null;
		
		int result = IsGoogleGSPAvailable(activity);
		switch (result)
		{
			case ConnectionResult.SERVICE_MISSING:
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
			case ConnectionResult.SERVICE_DISABLED:
				d = GooglePlayServicesUtil.getErrorDialog(result, activity, 1001);
				break;
			default:
				// Do nothing
				break;
		}
		
		return d;
	}
	
	@Override
	public String getGspName()
	{
		return "Google";
	}
	
	@Override
	public void onStart(Activity activity)
	{
		LogCat.ilog(TAG, "Starting");
		
		mActivity = activity;
		
		// Auto sign-in resumes only when mAutoSignIn is set and no resolution activity is pending,
		// because that activity's result triggers its own connect.
		if (!mExpectingResult && mAutoSignIn)
		{
			connecting = true;
			mSigningIn = true;
			
			startConnections();
		}
	}
	
	@Override
	public void onStop()
	{
		LogCat.ilog(TAG, "Stopping");
		
		// The client is disconnected here without signing out, so onStart can reconnect.
		// mActivity is cleared afterwards, and showProgressDialog returns early
		// while it is null.
		if (mGamesClient != null && mGamesClient.isConnected())
		{
			mGamesClient.disconnect();
		}
		
		mSignedIn = false;
		mSignInError = false;
		
		dismissDialog();
		mProgressDialog = null;
		mActivity = null;
	}
	
	@Override
	public void reconnect()
	{
		if (mGamesClient != null)
			mGamesClient.reconnect();
	}
	
	/**************************************************
	 * INTERFACE METHODS                              *
	 **************************************************/

	@Override
	public void setSignInMessages(String signingIn, String signingOut)
	{
		// Read by showProgressDialog, which shows a null message as an empty string.
		mSigningInMessage = signingIn;
		mSigningOutMessage = signingOut;
	}
	
	@Override
	public void signIn()
	{
	}
	
	@Override
	public void signOut()
	{
		LogCat.ilog(TAG, "Signing out");
		mAutoSignIn = false;
		mSignedIn = false;
		mSignInError = false;
		// Passing false selects the signing-out message. onSignOutComplete dismisses the dialog
		// once sign-out finishes asynchronously, then disconnects the client.
		showProgressDialog(false);
		mGamesClient.signOut(this);
	}

	@Override
	// True = interactive, False = not interactive.
	// When interactive and not signed in, the listener is asked to start a sign-in
	public boolean isSignedIn(boolean bInteractive)
	{
		if(!bInteractive)
		{
			return mSignedIn;
		}
		
		if(bInteractive && mSignedIn)
		{
			return mSignedIn;
		}
		
		// Attempt sign-in
		if (mListener != null)
		{
			// The request is only handed to the listener, and the current flag is returned
			// unchanged. Callers such as syncPlayerScore therefore see false here and skip their
			// work until a later sign-in succeeds.
			mListener.onSignInRequest(); 
		}

		return mSignedIn;
	}

	@Override
	public boolean isConnected()
	{
		if (mGamesClient == null)
		{
			return false;
		}
		return mGamesClient.isConnected();
	}
	
	@Override
	public String getSignInError()
	{
		return (mSignInError) ? mConnectionResult.toString() : null;
	}
	
	@Override
	public String getInvitationId()
	{
		return mInvitationId;
	}
	
	@Override
	public void beginUserInitiatedSignIn()
	{
		// A call made while already signed in does nothing. Setting mAutoSignIn here makes later
		// onStart calls reconnect automatically until giveUp, signOut or onDisconnected clears it.
		if (mSignedIn)
		{
			return;
		}
		
		mAutoSignIn = true;
		mSigningIn = true;
				
		int isGooglePlayServiceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
		
		LogCat.ilog(TAG, "isGooglePlayServicesAvailable returned " + isGooglePlayServiceAvailable);
		if (isGooglePlayServiceAvailable != ConnectionResult.SUCCESS)
		{
			LogCat.ilog(TAG, "Google Play services not available. Show error dialog.");
			// getErrorDialog falls back to a generic message dialog when services offer no
			// specific one, and it returns null while the activity is finishing.
			Dialog d = getErrorDialog(isGooglePlayServiceAvailable);
			if (d != null)
			{
				d.show();
			}
			if (mListener != null)
			{
				mListener.onSignInFail();
			}
			return;
		}
		else
		{
			// Google Play services are fine
			mUserInitiatedSignIn = true;
			// A stored failure on an unconnected client means an earlier attempt stopped at an
			// error, so that error's resolution is resumed instead of starting a fresh connect.
			if (mConnectionResult != null && !mGamesClient.isConnected())
			{
				LogCat.ilog(TAG, "beginUserInitiatedSignIn: continuing pending sign-in flow.");
				showProgressDialog(true);
				resolveConnectionResult();
			}
			else
			{
				LogCat.ilog(TAG, "beginUserInitiatedSignIn: starting new sign-in flow.");
				// Without connecting set, connectClient would skip the connect and report success
				// immediately.
				connecting = true;
				startConnections();
			}
		}
	}
	
	private void startConnections()
	{
		// A new attempt drops any invitation from the previous connection. onConnected stores a
		// new one if the hint carries it.
		mInvitationId = null;
		connectClient();
	}
	
	/**
	 * With connecting true, this shows the sign-in dialog and starts an asynchronous connect whose
	 * outcome arrives in onConnected or onConnectionFailed.
	 */
	private void connectClient()
	{
		if (!connecting)
		{
			LogCat.ilog(TAG, "All clients now connected. Sign-in successful.");
			// All clients are now connected. Continue to succeed sign-in.
			succeedSignIn();
			return;
		}
		
		// show progress dialog, start connecting
		showProgressDialog(true);
		
		// connect the games client
		mGamesClient.connect();
	}
	
	/**
	 * Requires mConnectionResult to be set. For a resolvable result, mExpectingResult is set
	 * before the activity starts under RC_RESOLVE, so onStart will not reconnect while that
	 * activity is showing. If the intent cannot be sent, a plain connect is tried again.
	 */
	private void resolveConnectionResult()
	{
		LogCat.ilog(TAG, "Resolving Google GameClient connection");
		if (mConnectionResult.hasResolution())
		{
			LogCat.ilog(TAG, "result has resolution (" + mConnectionResult.getErrorCode() + "). Starting it.");
			try
			{
				LogCat.ilog(TAG, "Starting activity for result");
				mExpectingResult = true;
				mConnectionResult.startResolutionForResult(mActivity, RC_RESOLVE);
			}
			catch (IntentSender.SendIntentException e)
			{
				LogCat.ilog(TAG, "SendIntentException.");
				mGamesClient.connect();
			}
		}
		else
		{
			LogCat.ilog(TAG, "resolveConnectionResult: result has no resolution. Giving up.");
			giveUp();
		}
	}
	
	@Override
	public void onActivityResult(int request, int response, Intent data)
	{
		// Other request codes, such as RC_UNUSED or the codes passed to the show methods, are
		// ignored here.
		if (request == RC_RESOLVE)
		{
			mExpectingResult = false;
			LogCat.ilog(TAG, "OnActivityResult Response Code: " + response);
			
			if (response == Activity.RESULT_OK)
			{
				LogCat.ilog(TAG, "OnActivityResult connecting");
				// Marking the sign-in as in progress lets onConnected report success for this
				// connect. A cancelled or failed resolution goes to giveUp instead.
				mSigningIn = true;
				mGamesClient.connect();
			}
			else
			{
				giveUp();
			}
		}
	}
	
	/**
	 * Resets the sign-in flags, including auto sign-in so that onStart will not retry, then shows
	 * an error dialog and reports failure. With no stored result, no dialog is shown and the
	 * listener is not told.
	 */
	private void giveUp()
	{
		mSignedIn = false;
		mSignInError = true;
		mSigningIn = false;
		mAutoSignIn = false; // Turn off auto sign in
		
		dismissDialog();
		
		LogCat.ilog(TAG, "giveUp: giving up on connection. " + ((mConnectionResult == null) ?
				"(no connection result)" : "Status code: " + mConnectionResult.getErrorCode()));
		
		if (mConnectionResult != null)
		{
			Dialog d = getErrorDialog(mConnectionResult.getErrorCode());
			if (d != null)
			{
				d.show();
			}
			if (mListener != null)
			{
				mListener.onSignInFail();
			}
		}
		else
		{
			ErrorLogger.error(TAG, "giveUp() called with no mConnectionResult");
		}
	}
	
	/**
	 * Marks the player signed in and keeps auto sign-in on for later onStart calls, then starts
	 * the one-time score and achievement syncs. Those syncs call isSignedIn(true), which now
	 * returns true without asking the listener to sign in.
	 */
	private void succeedSignIn()
	{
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
		{
			mListener.onSignInSuccess(mGamesClient.getCurrentPlayer().getDisplayName());
		}
	}
	
	@Override
	public String getUser()
	{
		// Returns an empty string when not signed in. getPlayerScore compares loaded score names
		// against this value.
		return mSignedIn ? mGamesClient.getCurrentPlayer().getDisplayName() : "";
	}
	
	/**
	 * Setting the field to null makes the next showProgressDialog create a fresh dialog.
	 */
	private void dismissDialog()
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}
	
	private Dialog getErrorDialog(int status)
	{
		// mActivity must be non-null here, because its state is checked before a dialog is built
		// for it.
		if (mActivity.isFinishing())
		{
			// Stop errors when the application is closing
			return null;
		}
		
		// ask GooglePlayServicesUtil to create a dialog with the current status
		Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, mActivity, RC_UNUSED, null);
		
		if (errorDialog == null)
		{
			// Fallback dialog with the unknown-error text and a single OK button that only closes
			// it.
			return new AlertDialog.Builder(mActivity)
				.setMessage(mUnknownErrorMessage)
				.setNeutralButton(android.R.string.ok, null)
				.create();
		}
		else
		{
			return errorDialog;
		}
	}
	
	private void showProgressDialog(boolean signIn)
	{
		if (mActivity == null || mActivity.isFinishing())
		{
			// Stop errors when the application is closing
			return;
		}
		
		String message = (signIn) ? mSigningInMessage : mSigningOutMessage;

		// A single dialog serves both sign-in and sign-out, and only its message changes between
		// them.
		if(mProgressDialog == null)
		{
			// Create new progress dialog
			if (mActivity == null)
			{
				return;
			}
			else
			{
				mProgressDialog = new ProgressDialog(mActivity);
			}
		}
		mProgressDialog.setMessage(message == null ? "" : message);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.show();
	}

	/**************************************************
	 * LEADERBOARDS                                   *
	 **************************************************/
	
	@Override
	public boolean submitToLeaderboard(long score, boolean asImmediate)
	{
		// Returns true once a submission is issued, whether or not the player is signed in, and
		// false when there is no client or no leaderboard id. Only the immediate form reports
		// back, through onScoreSubmitted.
		if (mGamesClient == null)
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
		}
		else if (!CSString.isNullOrEmpty(getLeaderboardId()))
		{
			if (asImmediate)
			{
				mGamesClient.submitScoreImmediate(this, getLeaderboardId(), score);
			}
			else
			{
				mGamesClient.submitScore(getLeaderboardId(), score);
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Any filter without its own case falls back to the all-time span.
	 */
	private int mapLeaderboardFilter(GSPLeaderboardFilter filter)
	{
		int t;
		
		switch (filter)
		{
			case ALL_TIME:
				t = LeaderboardVariant.TIME_SPAN_ALL_TIME;
				break;
			case WEEKLY:
				t = LeaderboardVariant.TIME_SPAN_WEEKLY;
				break;
			case DAILY:
				t = LeaderboardVariant.TIME_SPAN_DAILY;
				break;
			default:
				t = LeaderboardVariant.TIME_SPAN_ALL_TIME;
		}
		
		return t;
	}
	
	@Override
	public void getPlayerScore(final OnPlayerScoreListener listener, final GSPLeaderboardFilter tsFilter)
	{
		if(mGamesClient == null)
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", getGspName()));
		}
		else
		{
			if (!CSString.isNullOrEmpty(getLeaderboardId()))
			{
				// Requests one player-centred public score with forced reload. With a single
				// result, the first entry is taken as the signed-in player's score.
				mGamesClient.loadPlayerCenteredScores(new com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener()
				{
					@Override
					public void onLeaderboardScoresLoaded(int statusCode, LeaderboardBuffer leaderboard, LeaderboardScoreBuffer scores)
					{
						if (listener != null)
						{
							GSPStatusCode code = mapStatusCode(statusCode);
							ArrayList<ILeaderboardScore> leaderboardScores = null;
							if (code == GSPStatusCode.OK)
							{
								leaderboardScores = mapLeaderboardScores(leaderboard, scores);
							}
							
							// On every path, both buffers are closed before the listener runs.
							// mapLeaderboardScores has already copied their values into new engine
							// objects, so the list stays usable after closing.
							leaderboard.close();
							scores.close();
							
							ILeaderboardScore score = null;
							if (leaderboardScores != null && leaderboardScores.size() > 0)
							{
								score = leaderboardScores.get(0);
							}

							// Make sure we got the correct player
							if (score != null && !score.getPlayerName().equals(getUser()))
							{
								// A name mismatch is passed on as a null score with the status
								// code unchanged.
								score = null;
							}
							listener.onPlayerScore(code, score);
						}
						else
						{
							leaderboard.close();
							scores.close();
							
							LogCat.ilog(TAG, "No OnPlayerScoreListener set");
						}
					}
					
				}, getLeaderboardId(), mapLeaderboardFilter(tsFilter),
					LeaderboardVariant.COLLECTION_PUBLIC, 1, true);
			}
		}
	}
	
	@Override
	public void syncPlayerScore()
	{
		if (mGamesClient == null)
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", getGspName()));
		}
		else
		{
			if (!CSString.isNullOrEmpty(getLeaderboardId()))
			{
				// When signed out, isSignedIn(true) asks the listener to start a sign-in, and this
				// sync stops for now.
				if (!isSignedIn(true))
				{
					LogCat.ilog(TAG, "Not signed in");
				}
				else
				{
					// Once the manager reports that it has synced, later calls return without
					// loading scores.
					if (GSPLeaderboardManager.getInstance().isAlreadySynced())
					{
						LogCat.ilog(TAG, "GSP Leaderboard Manager already synced once. Reload to sync again");
						return;
					}
					
					LogCat.ilog(TAG, "Starting sync player score process");
					
					getPlayerScore(new OnPlayerScoreListener()
					{
						@Override
						public void onPlayerScore(GSPStatusCode status, ILeaderboardScore score)
						{
							if (status == GSPStatusCode.OK && score != null)
							{
								// Only an OK load that returned the player's own score is handed
								// to the manager; any other outcome is dropped.
								GSPLeaderboardManager.getInstance().sync(score);
							}
						}
					}, GSPLeaderboardFilter.ALL_TIME);
				}
			}
		}
	}
	
	@Override
	public void loadLeaderboard(final OnLeaderboardScoresLoadedListener listener, final GSPLeaderboardFilter tsFilter)
	{
		if (mGamesClient == null)
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", getGspName()));
		}
		else if (CSString.isNullOrEmpty(getLeaderboardId()))
		{
			LogCat.ilog(TAG, "Not connected to {0} Game Service");
		}
		else
		{
			// Loads up to 100 public top scores for the chosen time span, forcing a reload.
			mGamesClient.loadTopScores(new com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener()
			{
				@Override
				public void onLeaderboardScoresLoaded(int statusCode, LeaderboardBuffer leaderboard, LeaderboardScoreBuffer scores)
				{
					if (listener != null)
					{
						GSPStatusCode code = mapStatusCode(statusCode);
						CSArrayList<ILeaderboardScore> leaderboardScores = null;
						if (code == GSPStatusCode.OK)
						{
							leaderboardScores = mapLeaderboardScores(leaderboard, scores);
						}
						leaderboard.close();
						scores.close();
						// For any status other than OK, the listener receives a null list rather
						// than an empty one.
						listener.onLeaderboardScoresLoaded(code, leaderboardScores);
					}
					else
					{
						leaderboard.close();
						scores.close();
						LogCat.ilog(TAG, "No OnLeaderboardScoresLoadedListener set");
					}
				}
			}
			, getLeaderboardId(), mapLeaderboardFilter(tsFilter),
			LeaderboardVariant.COLLECTION_PUBLIC, 100, true);
		}
	}
	
	/**
	 * Every entry is tagged with the id of the first leaderboard in lb. Null or empty buffers give
	 * an empty list. Each player is created with id 0 and also carries the service's player id.
	 */
	private CSArrayList<ILeaderboardScore> mapLeaderboardScores(LeaderboardBuffer lb, LeaderboardScoreBuffer lsb)
	{
		CSArrayList<ILeaderboardScore> scores = new CSArrayList<ILeaderboardScore>();
		
		if (lb != null && lb.getCount() != 0 && lsb != null && lsb.getCount() != 0)
		{
			String name = lb.get(0).getLeaderboardId();
			
			for (LeaderboardScore ls : lsb)
			{
				astro.engine.core.leaderboards.LeaderboardScore score = new astro.engine.core.leaderboards.LeaderboardScore();
				score.setLeaderboardId(name);
				score.setRank(ls.getRank());
				score.setScore(ls.getRawScore());
				score.setFormattedScore(ls.getDisplayScore());
				Player player = new Player(0, ls.getScoreHolder().getDisplayName());
				player.setGspPlayerId(ls.getScoreHolder().getPlayerId());
				score.setPlayer(player);
				
				scores.add(score);
			}
		}
		
		return scores;
	}
	
	/**************************************************
	 * ACHIEVEMENTS                                   *
	 **************************************************/
	
	@Override
	public boolean unlockAchievement(IAchievement achievement, boolean asImmediate)
	{
		// Returns true once the request is issued. The immediate form reports back through
		// onAchievementUpdated on this object.
		if (mGamesClient != null)
		{		
			if (asImmediate)
			{
				mGamesClient.unlockAchievementImmediate(this, achievement.getGspId());
			}
			else
			{
				mGamesClient.unlockAchievement(achievement.getGspId());
			}
		}
		else
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean revealAchievement(IAchievement achievement, boolean asImmediate)
	{
		if(mGamesClient != null)
		{
			if (asImmediate)
			{
				// The result is a reveal, so it goes to onAchievementRevealed, not onAchievementUpdated.
				mGamesClient.revealAchievementImmediate(new OnAchievementUpdatedListener()
				{
					@Override
					public void onAchievementUpdated(int statusCode, String achievementId)
					{
						if (getOnAchievementListener() != null)
						{
							getOnAchievementListener().onAchievementRevealed(mapStatusCode(statusCode), achievementId);
						}
					}
				}, achievement.getGspId());
			}
			else
			{
				mGamesClient.revealAchievement(achievement.getGspId());
			}
		}
		else
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean incrementAchievementBy(IAchievement achievement, int amount, boolean asImmediate)
	{
		if(mGamesClient != null)
		{
			if (asImmediate)
			{
				// The immediate increment also reports through onAchievementUpdated. amount is
				// passed through as given.
				mGamesClient.incrementAchievementImmediate(this, achievement.getGspId(), amount);
			}
			else
			{
				mGamesClient.incrementAchievement(achievement.getGspId(), amount);
			}
		}
		else
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
			return false;
		}
		
		return true;
	}

	@Override
	public boolean incrementAchievementTo(IAchievement achievement, boolean asImmediate)
	{
		// Steps come from the divided progress when the achievement divides it, otherwise from raw
		// progress. Zero progress sends nothing and still returns true, even when there is no
		// client.
		int progress = 0;
		
		if (achievement.isProgressDivided())
		{
			progress = achievement.getDividedProgress();
		}
		else
		{
			progress = achievement.getProgress();
		}
		
		LogCat.ilog(TAG, "Progress: " + progress);
		
		if (progress != 0)
		{
			if(mGamesClient != null)
			{
				if (asImmediate)
				{
					// Sets the step count to progress instead of adding to it, unlike
					// incrementAchievementBy.
					mGamesClient.setAchievementStepsImmediate(this, achievement.getGspId(), progress);
				}
				else
				{
					mGamesClient.setAchievementSteps(achievement.getGspId(), progress);
				}
			}
			else
			{
				LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void showLeaderboard(int requestCode)
	{
		if (mGamesClient == null)
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
		}
		else if (!CSString.isNullOrEmpty(getLeaderboardId()))
		{
			if (!isSignedIn(true))
			{
				LogCat.ilog(TAG, "Not signed in");
			}
			else
			{
				LogCat.ilog(TAG, "Showing leaderboard");
				// The leaderboard screen's result returns to onActivityResult with the caller's
				// requestCode. That method acts only on RC_RESOLVE.
				mActivity.startActivityForResult(mGamesClient.getLeaderboardIntent(getLeaderboardId()), requestCode);
			}
		}
	}
	
	@Override
	public void showLeaderboards(int requestCode)
	{
		if (mGamesClient != null)
		{
			if (!isSignedIn(true))
			{
				LogCat.ilog(TAG, "Not signed in");
			}
			else
			{
				LogCat.ilog(TAG, "Showing leaderboards");
				mActivity.startActivityForResult(mGamesClient.getAllLeaderboardsIntent(), requestCode);
			}
		}
		else
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
		}	
	}
	
	@Override
	public void showAchievements(int requestCode)
	{
		if (mGamesClient != null)
		{
			if (!isSignedIn(true))
			{
				LogCat.ilog(TAG, "Not signed in");
			}
			else
			{
				LogCat.ilog(TAG, "Showing achievements");
				mActivity.startActivityForResult(mGamesClient.getAchievementsIntent(), requestCode);
			}
		}
		else
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
		}
	}
	
	@Override
	public void syncAchievements()
	{
		if(mGamesClient != null)
		{
			if (!isSignedIn(true))
			{
				LogCat.ilog(TAG, "Not signed in");
			}
			else
			{
				if (AchievementsManager.getInstance().isAlreadySynced())
				{
					LogCat.ilog(TAG, "Achievement Manager already synced once. Reload to sync again");
					return;
				}
				
				LogCat.ilog(TAG, "Starting sync achievements process");
				
				// Forces a reload. The mapped status and the list, which is null unless the status
				// is OK, both go to the manager, so a failed load is also reported to it.
				mGamesClient.loadAchievements(new com.google.android.gms.games.achievement.OnAchievementsLoadedListener()
				{
					@Override
					public void onAchievementsLoaded(int statusCode, AchievementBuffer achievements)
					{
						GSPStatusCode code = mapStatusCode(statusCode);
						CSArrayList<IAchievement> achieved = null;
						if (code == GSPStatusCode.OK)
						{
							achieved = mapAchievements(achievements);
						}
						
						achievements.close();
						
						AchievementsManager.getInstance().sync(code, achieved);
					}
				}, true);
			}
		}
		else
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
		}
	}
	
	@Override
	public void loadAchievements(final OnAchievementsLoadedListener listener)
	{
		if(mGamesClient != null)
		{
			if (!isSignedIn(true))
			{
				LogCat.ilog(TAG, "Not signed in");
			}
			else
			{
				LogCat.ilog(TAG, "Loading achievements data");
				mGamesClient.loadAchievements(new com.google.android.gms.games.achievement.OnAchievementsLoadedListener()
				{
					@Override
					public void onAchievementsLoaded(int statusCode, AchievementBuffer achievements)
					{
						if (listener != null)
						{
							GSPStatusCode code = mapStatusCode(statusCode);
							CSArrayList<IAchievement> achieved = null;
							if (code == GSPStatusCode.OK)
							{
								achieved = mapAchievements(achievements);
							}
							
							achievements.close();
							
							listener.onAchievementsLoaded(code, achieved);
						}
						else
						{
							achievements.close();
							
							LogCat.ilog(TAG, "No OnAchievementListener set");
						}
					}
				}, true);
			}
		}
		else
		{
			LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
		}
	}
	
	/**
	 * Rebuilds each service achievement as an engine Achievement. The engine id comes from the
	 * manager's entry with the same service id. If that lookup throws, the achievement keeps its
	 * default id and only the exception message is logged. Any achievement that is not incremental
	 * is treated as instant.
	 */
	private CSArrayList<IAchievement> mapAchievements(AchievementBuffer buffer)
	{
		CSArrayList<IAchievement> achievementList = new CSArrayList<IAchievement>();
		
		if (buffer != null && buffer.getCount() != 0)
		{
			for (Achievement ma : buffer)
			{
				astro.engine.core.achievements.Achievement match = new astro.engine.core.achievements.Achievement();
				
				match.setGspId(ma.getAchievementId());
				
				try
				{
					match.setId(AchievementsManager.getInstance().get(match.getGspId()).getId());
				}
				catch (Exception e)
				{
					LogCat.ilog(TAG, e.getMessage());
				}
				
				match.setName(ma.getName());
				match.setDescription(ma.getDescription());
				match.setType(ma.getType() == Achievement.TYPE_INCREMENTAL ? AchievementType.INCREMENTAL : AchievementType.INSTANT);
				match.setHidden(ma.getState() == Achievement.STATE_HIDDEN);
				
				// Only incremental achievements carry total steps as their condition and current
				// steps as their progress.
				if (match.getType() == AchievementType.INCREMENTAL)
				{
					match.setCondition(ma.getTotalSteps());
					match.setProgress(ma.getCurrentSteps());
				}
				
				// Unlocked achievements are marked completed and persisted, with the completion
				// date taken from the last-updated timestamp.
				if (ma.getState() == Achievement.STATE_UNLOCKED)
				{
					match.completed();
					match.persisted();
					match.setDateCompleted(DateTime.fromEpoch(ma.getLastUpdatedTimestamp()));
				}
				
				achievementList.add(match);
			}
		}

		return achievementList;
	}
	
	/**************************************************
	 * CALLBACKS                                      *
	 **************************************************/
	
	@Override
	public void onSignOutComplete()
	{
		LogCat.ilog(TAG, "Signed out successfully");
		dismissDialog();
		if(mGamesClient.isConnected())
		{
			mGamesClient.disconnect();
		}
	}
	
	@Override
	public void onAchievementUpdated(int statusCode, String achievementId)
	{
		if (getOnAchievementListener() != null)
		{
			// Receives the results of the immediate unlock, increment and set-steps calls, which
			// all pass this object as their listener.
			getOnAchievementListener().onAchievementUpdated(mapStatusCode(statusCode), achievementId);
		}
		else
		{
			LogCat.ilog(TAG, "No OnAchievementListener set");
		}
	}
	
	@Override
	public void onScoreSubmitted(int statusCode, SubmitScoreResult result)
	{
		// Reached only through submitScoreImmediate, which passes this object as its listener.
		OnLeaderboardListener listener = getOnLeaderboardListener();
		if (listener != null)
		{
			// newBest is read from the all-time result, and a missing all-time result counts as
			// not a new best.
			SubmitScoreResult.Result r = result.getScoreResult(LeaderboardVariant.TIME_SPAN_ALL_TIME);
			
			listener.onLeaderboardUpdated(
					mapStatusCode(statusCode),
					result.getLeaderboardId(),
					(r == null) ? false : r.newBest
					);
		}
		else
		{
			LogCat.ilog(TAG, "No OnLeaderboardListener set");
		}
	}
	
	/**************************************************
	 * EVENT HANDLERS                                 *
	 **************************************************/
	
	@Override
	public void onConnected(Bundle connectionHint)
	{
		LogCat.ilog(TAG, "Google GameClient connected!");
		// Success is reported only while a sign-in is in progress. mSigningIn is set by
		// beginUserInitiatedSignIn, by an auto sign-in in onStart or by a successful resolution
		// in onActivityResult. A connect
		// without it does not call succeedSignIn.
		if (mSigningIn)
		{
			succeedSignIn();
		}
		
		// The parcelable stored under "invitation" in the hint is cached for getInvitationId.
		if (connectionHint != null)
		{
			Invitation inv = connectionHint.getParcelable("invitation");
			if (inv != null && inv.getInvitationId() != null)
			{
				// Retrieve and cache the invitation ID
				mInvitationId = inv.getInvitationId();
				LogCat.ilog(TAG, "Google Invitation ID: " + mInvitationId);
			}
		}
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult)
	{
		// Stored before resolving, because resolveConnectionResult and giveUp both read it.
		mConnectionResult = connectionResult;
		
		LogCat.ilog(TAG, "Google connection failed: " + connectionResult.getErrorCode());
		
		// The sign-in dialog is dismissed before any resolution activity or error dialog appears.
		dismissDialog();
		
		resolveConnectionResult();
		
		// The stored result is resolved first, which may start the resolution activity. The
		// listener hears of the failure here only for a resolvable result when no user-started
		// sign-in is in progress. Otherwise, failure is reported from giveUp instead.
		if (!mUserInitiatedSignIn && connectionResult.hasResolution())
		{
			if (mListener != null)
			{
				mListener.onSignInFail(); 
			}
		}
	}
	
	@Override
	public void onDisconnected()
	{
		LogCat.ilog(TAG, "Disconnected");
		// Resets the sign-in state, including auto sign-in, and reports the disconnect to the
		// listener as a failed sign-in.
		mConnectionResult = null;
		mAutoSignIn = false;
		mSigningIn = false;
		mSignedIn = false;
		mSignInError = false;
		mInvitationId = null;
		dismissDialog();
		if (mListener != null)
		{
			mListener.onSignInFail();
		}
	}
	
	/**************************************************
	 * TRANSLATORS                                    *
	 **************************************************/
	
	private GSPStatusCode mapStatusCode(int statusCode)
	{
		// Codes not listed map to FAILED. The load callbacks treat anything other than OK as
		// having no data.
		switch (statusCode)
		{
			case GamesClient.STATUS_ACHIEVEMENT_UNKNOWN:
			{
				return GSPStatusCode.UNKNOWN;
			}
			case GamesClient.STATUS_ACHIEVEMENT_NOT_INCREMENTAL:
			{
				return GSPStatusCode.INCORRECT_TYPE;
			}
			case GamesClient.STATUS_ACHIEVEMENT_UNLOCKED:
			{
				return GSPStatusCode.UNLOCKED;
			}
			case GamesClient.STATUS_CLIENT_RECONNECT_REQUIRED:
			{
				return GSPStatusCode.RECONNECT;
			}
			case GamesClient.STATUS_LICENSE_CHECK_FAILED:
			{
				return GSPStatusCode.NO_LICENSE;
			}
			case GamesClient.STATUS_OK:
			{
				return GSPStatusCode.OK;
			}
			default:
			{
				return GSPStatusCode.FAILED;
			}
		}
	}
}
