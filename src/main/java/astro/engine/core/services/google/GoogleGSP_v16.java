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
import com.google.android.gms.games.GamesStatusCodes;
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

public class GoogleGSP_v16 extends BaseGSP  implements IGameServiceProvider, 
		GoogleApiClient.ConnectionCallbacks, 
		GoogleApiClient.OnConnectionFailedListener {

	// Request codes for the UIs that we show with startActivityForResult:
	public final static int RC_RESOLVE = 9001;
    public final static int RC_UNUSED = 9002;
    
    private static final String TAG = "GoogleGSP v16";

    // Messages
    private String mSigningInMessage = "Signing in...";
    private String mSigningOutMessage = "Signing out...";
    private String mUnknownErrorMessage = "Unknown error";

    // google api clients for achievements and leaderboards
    private GoogleApiClient mGamesClient = null;

    // progress dialog shown while signing in or out
    private ProgressDialog mProgressDialog = null;

    // indicates whether the sign-in process is in progress
    private boolean connecting = false;

    // this is set to true if we are expecting the result from a connected
    // PendingIntent. We need to keep track of this to avoid creating
    // multiple connections.
    private boolean mExpectingResult = false;
    
    // Whether to automatically try to sign in on onStart().
    private boolean mAutoSignIn = false;

    //this is set to true if the user has started a sign-in flow
    private boolean mUserInitiatedSignIn = false;

    // whether the user is signed in with Google.
    private boolean mSignedIn = false;

    // Provides details of the connection state and resolution intent
    private ConnectionResult mConnectionResult = null;

    // did we get an unresolvable sign-in error?
    private boolean mSignInError = false;
    
    private String mInvitationId = null;
    
    // whether a sign-in attempt is in progress
    private boolean mSigningIn = false;

    public GoogleGSP_v16(Activity activity, String leaderboardId, IGameServiceListener gameServiceListener) {
    	super(activity, leaderboardId, gameServiceListener);
    	
    	// initialise on creation
    	initialise();
    }
    
    /**
     * Called on creation only to initialise our Google api clients.
     */
    private void initialise(){
    	// When Play services need attention, mGamesClient stays null and the dialog is only
    	// logged, not shown; methods that check for a null client then return early.
    	Dialog dialog = handleGSPNotAvailable();
    	if(dialog != null){
    		LogCat.ilog(TAG, "GSP not up-to-date or available");
    	}
    	else{
	    	LogCat.ilog(TAG, "Creating Google GamesClient v16");
	    	mGamesClient = new GoogleApiClient.Builder(mActivity, this, this)
	        .setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
	        .addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
    	}
    }
    
    /**
     * Check the availability of Google Play services API.
     * @return the Google Play services availability status code
     */
    public int isGoogleGSPAvailable(){
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
    }
    
    /**
     * Checks that Google Play services exist and are usable.
     * @return an error dialog if Google Play services need attention, otherwise null
     */
    public Dialog handleGSPNotAvailable(){
    	Dialog dialog = null;
    	int available = isGoogleGSPAvailable();
    	
		 // Only the four listed codes produce a dialog; any other failure code returns null, the
		 // same as success, so null does not prove that Play services are usable.
		 if(available != ConnectionResult.SUCCESS)
         {
			 switch(available){
				 case ConnectionResult.SERVICE_INVALID:
				 case ConnectionResult.SERVICE_DISABLED:
				 case ConnectionResult.SERVICE_MISSING:
				 case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
					 dialog = GooglePlayServicesUtil.getErrorDialog(available, mActivity, 1001);
					 break;
			 }
         }
		 
		 return dialog;
    }
    
    @Override
	public String getGspName() {
		return "Google";
	}

	@Override
	public void onStart(Activity act) {
		LogCat.ilog(TAG, "Starting");
        mActivity = act;
        // A pending resolution result takes priority over auto sign-in.
        if (!mExpectingResult && mAutoSignIn) {
            // automatically start the sign-in flow
            connecting = true;
            startConnections();
        }
	}

	@Override
    public void onStop() {
        LogCat.ilog(TAG, "Stopping");

        // Stopping disconnects without signing out, so onStart can reconnect.
        if (mGamesClient != null) {
            mGamesClient.disconnect();
        }
        mSignedIn = false;
        // reset to default values
        mSignInError = false;
        dismissDialog();
        mProgressDialog = null;
        // With no activity, showProgressDialog() returns at once until onStart() supplies a new
        // one.
        mActivity = null;
    }
    
    /**
     * Called to sign the user out
     */
    private void doSignOut(){
    	if (mGamesClient != null && mGamesClient.isConnected()) {
			// Sign-out is asynchronous, and the client is only disconnected when the result
			// reports success.
			Games.signOut(mGamesClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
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
     * Called to reconnect to Google service.  This is provided for the use cases when an API call to the service has failed and needs to be reattempted.
     */
    @Override
    public void reconnect(){
    	if(mGamesClient != null)
    		mGamesClient.reconnect();
    }
    
    @Override
    public void setSignInMessages(String signingInMessage, String signingOutMessage) {
        // Use this to customize the message shown on the progress dialog
        // while the sign-in or sign-out process is happening.
        mSigningInMessage = signingInMessage;
        mSigningOutMessage = signingOutMessage;
    }

    /**
     * Kept empty because sign-in starts from onStart() or beginUserInitiatedSignIn().
     */
    @Override
    public void signIn() {
    	// Sign-in is started from onStart() or beginUserInitiatedSignIn(), not here.
    }
    
    @Override
    public void signOut() {
        LogCat.ilog(TAG, "Signing out");
        mAutoSignIn = false;
        mSignedIn = false;
        mSignInError = false;
        // This shows the signing-out message; the dialog is dismissed in onSignOutComplete() or
        // onStop().
        showProgressDialog(false);
        doSignOut();
    }
    
    @Override
    public String getSignInError() {
        // The error text is only returned after giveUp() has marked the attempt as failed.
        return mSignInError ? mConnectionResult.toString() : null;
    }

    @Override
    public boolean isSignedIn(boolean fireEvent) {
    	
    	// With fireEvent true, a signed-out state also sends onSignInRequest() to the listener, so
    	// callers that pass true start a sign-in as a side effect.
    	if(fireEvent == false){
    		return mSignedIn;
    	}
    	else{
    		// Only fire the event off when fireEvent is true and we are not signed-in.
    		if(fireEvent && mSignedIn){
    			return true;
    		}else{
				// Tell the listener that we need to sign-in.
	    		if(mListener != null)
	    			mListener.onSignInRequest();
	    		
	    		return false;
    		}
    	}
    }
    
    @Override
    public boolean isConnected(){
    	// The client is null when Play services were unavailable at creation.
    	if(mGamesClient == null){
    		return false;
    	}
    	else{
    		return mGamesClient.isConnected();
    	}
    }
    
    @Override
    public String getInvitationId() {
    	return mInvitationId;
    }
    
    @Override
    public String getUser() {
    	// Returns an empty string, not null, while the user is signed out.
    	return (mSignedIn) ? Games.getCurrentAccountName(mGamesClient) : "";
    }

    @Override
    public void beginUserInitiatedSignIn() { 
    	
        // Begin user-initiated sign-in flow.
 
    	if(!mSignedIn){
    		// sign in automatically from now on
    		mAutoSignIn = true;
    		mSigningIn = true;
        
    		// Check to verify that Google services are available on this device and no dialogs are required
    		int isAvailable = isGoogleGSPAvailable();
    		LogCat.ilog(TAG, "isGooglePlayServicesAvailable returned " + isAvailable);
        
    		if (isAvailable != ConnectionResult.SUCCESS) {
    			// We encountered some sort of error.
    			LogCat.ilog(TAG, "Google Play services not available. Show error dialog.");
    			Dialog dialog = getErrorDialog(isAvailable);
    			if (dialog != null)
    				dialog.show();
    			if (mListener != null)
    				mListener.onSignInFail();
    		} else {
    			mUserInitiatedSignIn = true;
    			// A saved connection result resumes its resolution instead of opening a new
    			// connection.
    			if (mConnectionResult != null && !mGamesClient.isConnected()) {
    				// We have a pending connection result from a previous failure,
    				// so start with that.
            		LogCat.ilog(TAG, "beginUserInitiatedSignIn: continuing pending sign-in flow.");
    				showProgressDialog(true);
                	resolveConnectionResult();
    			} else {
    				// We don't have a pending connection result, so start anew.
    				LogCat.ilog(TAG, "beginUserInitiatedSignIn: starting new sign-in flow.");
                	// The connecting flag makes connectClient() really connect instead of
                	// reporting success at once.
                	connecting = true;
                	startConnections();
    			}
    		}
    	}
    }
        
    /**
     * Starts the sign-in process and initiates the connection to Google. 
     * 
     * Called when:
     * - The GoogleGSP onStart() method is called
     * - The user starts a new sign-in flow from beginUserInitiatedSignIn()
     */
    private void startConnections() {
    	// The invitation ID is cleared before every connection so an old one cannot outlive it;
    	// onConnected() sets it again from the connection hint.
    	mInvitationId = null;

    	// connect the client. Once connected, onConnected() is called back.
    	connectClient();
    }
    
    private void connectClient(){
    	// Skip connecting when no connection was requested
    	if(!connecting){
    		LogCat.ilog(TAG, "All clients now connected. Sign-in successful.");
    		succeedSignIn();
    	}
    	else{
    		showProgressDialog(true);
    		mGamesClient.connect();
    	}
    }
    
    /**
     * Resolve the last connection failure, or give up if it has no resolution
     */
    private void resolveConnectionResult(){
    	LogCat.ilog(TAG, "Resolving Google GameClient connection");
    	
    	if (mConnectionResult.hasResolution()) {
    		LogCat.ilog(TAG, "result has resolution (" + mConnectionResult.getErrorCode() + "). Starting it.");
    		try {
    			LogCat.ilog(TAG, "Starting activity for result");
    			// Set before launching the resolution so that onStart(), which runs again when the
    			// user returns, does not open a second connection; it is cleared in
    			// onActivityResult() for RC_RESOLVE.
    			mExpectingResult = true;
    			mConnectionResult.startResolutionForResult(mActivity, RC_RESOLVE);
    		} catch (IntentSender.SendIntentException e) {
    			LogCat.ilog(TAG, "SendIntentException.");
    			// If the resolution intent cannot be sent, connect again; a further failure comes
    			// back through onConnectionFailed().
    			mGamesClient.connect();
    		}
    	} 
    	else{
            LogCat.ilog(TAG, "resolveConnectionResult: result has no resolution. Giving up.");
            giveUp();
    	}
    }
    
    
	@Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode == RC_RESOLVE) {
        	// We're coming back from an attempt to resolve a failed connection.
    		mExpectingResult = false;
        	
        	LogCat.ilog(TAG, "OnActivityResult Response Code: " + responseCode);

        	if (responseCode == Activity.RESULT_OK) {
        		// Ready to try to connect again.
        		LogCat.ilog(TAG, "OnActivityResult connecting");
        		// mSigningIn makes onConnected() call succeedSignIn() for this connection.
        		mSigningIn = true;
        		mGamesClient.connect();
        	} 
        	else {
        		// Any response other than RESULT_OK, including the user cancelling, ends the
        		// attempt with the last saved connection result.
        		giveUp();
        	}
        }
    }
    
    /**
     * Called to indicate that the connection attempt failed
     */
    private void giveUp(){
    	// Turning auto sign-in off stops the next onStart() from retrying the failed sign-in.
    	mSignedIn = false;
        mSignInError = true;
        mSigningIn = false;
        mAutoSignIn = false;
        dismissDialog();
        
        String errorString = mConnectionResult == null ? "(no connection result)" : "Status code: " + mConnectionResult.getErrorCode();
        LogCat.ilog(TAG, "giveUp: giving up on connection. " + errorString);
        
        // The error dialog and onSignInFail() are only produced when a connection result was
        // saved.
        if(mConnectionResult != null){
        	Dialog dialog = getErrorDialog(mConnectionResult.getErrorCode());
	        
	        if (dialog != null) 
				dialog.show();
	        
			if(mListener != null)
				mListener.onSignInFail();
        }
        else{
        	ErrorLogger.error(TAG, "giveUp() called with no mConnectionResult");
        }
    }
    
    /**
     * Called only once all the user requested Google clients are connected (achievements and leaderboards).  
     */
    private void succeedSignIn(){
    	LogCat.ilog(TAG, "All requested Google clients connected. Sign-in succeeded!");
        // These flags must be set before the syncs below, because syncPlayerScore() and
        // syncAchievements() call isSignedIn(true), which would otherwise ask the listener to sign
        // in again and skip the sync.
        mSignedIn = true;
        mSignInError = false;
        mSigningIn = false;
        // Auto sign-in stays on, so the next onStart() reconnects without user action.
        mAutoSignIn = true;
        mUserInitiatedSignIn = false;
		dismissDialog();
		
		// Sync the user score
		syncPlayerScore();
		
		// Sync the achievements
		syncAchievements();
		
		// fire the onSignInSuccess() event for the user to handle
		if (mListener != null) {
			// getUser() reads mSignedIn, so the event has to come after the flags are set.
			mListener.onSignInSuccess(getUser());
        }
    }
    
    //***********************************************************************
	//************************ Dialog Handling ******************************
    //***********************************************************************
    
    /**
     * Dismiss the progress dialog
     */
    private void dismissDialog(){
    	if(mProgressDialog != null)
    		mProgressDialog.dismiss();
    	
    	// Always cleared, so the next showProgressDialog() creates a dialog for the current
    	// activity.
    	mProgressDialog = null;
    }
    
    /**
     * Get an error dialog for the error code passed in
     * @param errorCode the error code to generate a dialog for
     * @return a Dialog to display
     */
    private Dialog getErrorDialog(int errorCode){
    	Dialog dialog = null;
    	
    	// No dialog is built for an activity that is finishing.
    	if(mActivity.isFinishing())
    		return dialog;

    	// RC_UNUSED is not handled by onActivityResult(), so closing this dialog has no follow-up.
    	dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, mActivity, RC_UNUSED, null);
        
        // The library has no dialog for this code, so the generic message is shown instead.
        if (dialog == null) {
            // no built-in dialog: show the fallback error message
        	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        	builder.setMessage(mUnknownErrorMessage);
        	builder.setNeutralButton(android.R.string.ok, null);
            dialog = builder.create();
        }
        
        return dialog;
    }
   
    /**
     * Show the user a progress dialog informing them we are signing in or out
     * @param isSigningIn a boolean to indicate if we are signing in or out
     */
    private void showProgressDialog(boolean isSigningIn){
    	
    	if(mActivity == null || mActivity.isFinishing())
    		return;
    	
    	String message = (isSigningIn) ? mSigningInMessage : mSigningOutMessage;
       
    	// An existing dialog is reused, and only its message changes between signing in and
    	// signing out.
    	if(mProgressDialog == null){
    		// make sure the activity is not null
	    	if(mActivity == null)
	    		return;
	    	
	    	// create a new progress dialog
	    	mProgressDialog = new ProgressDialog(mActivity);
    	}
    	
        // set the dialog message and show it
        mProgressDialog.setMessage(message == null ? "" : message);
        mProgressDialog.setIndeterminate(true);
    	mProgressDialog.show();
    }

	//***********************************************************************
	//*********************** Leaderboard ***********************************
	//***********************************************************************
		
	@Override
	public boolean submitToLeaderboard(final long score, final boolean fireOnCompleteEvent) {
		
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return false;
    	}
		
		if(CSString.isNullOrEmpty(getLeaderboardId()))
			return false;
		
		// submit the score to the provided leaderboard ID and fire the event out when complete
		if(fireOnCompleteEvent){
			// The immediate variant reports back through onScoreSubmitted(); the other variant
			// gives no result, and true only means the request was handed to the client.
			Games.Leaderboards.submitScoreImmediate(mGamesClient, getLeaderboardId(), score).setResultCallback(new ResultCallback<Leaderboards.SubmitScoreResult>(){
				@Override
				public void onResult(Leaderboards.SubmitScoreResult res) {
					onScoreSubmitted(res.getStatus().getStatusCode(), res);
					// Released only after onScoreSubmitted() has read the score data from the
					// result.
					res.release();
				}
			});
		}else{
			Games.Leaderboards.submitScore(mGamesClient, getLeaderboardId(), score);
		}
        
        return true;
	}

	@Override
	public void getPlayerScore(final OnPlayerScoreListener listener, GSPLeaderboardFilter filter) {
		
		final GoogleGSP_v16 context = this;
		
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", context.getGspName()));
    		return;
    	}
		
		if(CSString.isNullOrEmpty(getLeaderboardId()))
			return;
		
		// load the current player's score for the requested leaderboard ID
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGamesClient, getLeaderboardId(), mapLeaderboardFilter(filter), LeaderboardVariant.COLLECTION_PUBLIC)
			.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
	            @Override
	            public void onResult(Leaderboards.LoadPlayerScoreResult result) {
	            	GSPStatusCode code = context.mapStatusCode(result.getStatus().getStatusCode());
					LeaderboardScore score = null;
					
					// On OK the score is non-null but may carry only the leaderboard ID when the
					// player has no score; on any other status it is null.
					if(code == GSPStatusCode.OK){
						com.google.android.gms.games.leaderboard.LeaderboardScore gScore = result.getScore();
						
						score = new LeaderboardScore();
						score.setLeaderboardId(context.getLeaderboardId());
						
						if(gScore != null){
							score.setRank(gScore.getRank());
							score.setScore(gScore.getRawScore());
							score.setFormattedScore(gScore.getDisplayScore());
							
							// The local player ID is 0; the player's identity is carried by the
							// GSP player ID.
							Player player = new Player(0, gScore.getScoreHolder().getDisplayName());
							player.setGspPlayerId(gScore.getScoreHolder().getPlayerId());
							score.setPlayer(player);
						}
					}

					// The listener is called for every result without a null check, so it must not
					// be null.
					listener.onPlayerScore(code, score);
				}
			});
		
	}

	@Override
	public void syncPlayerScore() {
		
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", getGspName()));
    		return;
    	}
		
		if(CSString.isNullOrEmpty(getLeaderboardId()))
			return;
		
		// attempt to sign in if not already
		if(!isSignedIn(true)){
			LogCat.ilog(TAG, "Not signed in");
			return;
		}
		
		// get a reference to the GSP Leaderboard Manager
		GSPLeaderboardManager manager = GSPLeaderboardManager.getInstance();
		// Syncs at most once while the manager reports that it has already synced.
		if(manager.isAlreadySynced()){
			LogCat.ilog(TAG, "GSP Leaderboard Manager already synced once. Reload to sync again");
			return;
		}
		
		LogCat.ilog(TAG, "Starting sync player score process");
		getPlayerScore(new IGameServiceProvider.OnPlayerScoreListener() {
			
			@Override
			public void onPlayerScore(GSPStatusCode statusCode, ILeaderboardScore score) {
				
				// Only an OK result with a score is passed to the manager; failures are dropped.
				if((statusCode == GSPStatusCode.OK) && (score != null)){
					GSPLeaderboardManager.getInstance().sync(score);
				}
				
			}
		}, GSPLeaderboardFilter.ALL_TIME);
		
	}
	
	@Override
	public void loadLeaderboard(final OnLeaderboardScoresLoadedListener listener, final GSPLeaderboardFilter filter) {
		
		final GoogleGSP_v16 context = this;
		
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", context.getGspName()));
    		return;
    	}
		
		if(CSString.isNullOrEmpty(getLeaderboardId())){
			LogCat.ilog(TAG, "Not connected to {0} Game Service");
			return;
		}
			
		// Loads up to 25 top scores and forces a reload instead of using cached data.
		Games.Leaderboards.loadTopScores(mGamesClient, getLeaderboardId(), mapLeaderboardFilter(filter), LeaderboardVariant.COLLECTION_PUBLIC, 25, true)
			.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
	            @Override
	            public void onResult(Leaderboards.LoadScoresResult result) {
	            	GSPStatusCode code = context.mapStatusCode(result.getStatus().getStatusCode());
					CSArrayList<ILeaderboardScore> leaderboard = null;
					
					if(code == GSPStatusCode.OK){
						// The scores are mapped before release(), since the buffers cannot be read
						// after they are released.
						leaderboard = context.mapLeaderboardScores(result.getLeaderboard(), result.getScores());
					}
					
					// The buffer must be released to prevent memory leaks. 
					result.release();
	                listener.onLeaderboardScoresLoaded(code, leaderboard);
				}
			});
	}
	
	private CSArrayList<ILeaderboardScore> mapLeaderboardScores(Leaderboard leaderboard, LeaderboardScoreBuffer scores){
		
		CSArrayList<ILeaderboardScore> leaderboardScores = new CSArrayList<ILeaderboardScore>();
		
		// Missing data gives an empty list, never null; callers only get null for a non-OK status.
		if(leaderboard == null || scores == null || scores.getCount() == 0)
			return leaderboardScores;
		
		String leaderboardId = leaderboard.getLeaderboardId();
		
		for (com.google.android.gms.games.leaderboard.LeaderboardScore gScore : scores) {
			
			LeaderboardScore score = new LeaderboardScore();
			score.setLeaderboardId(leaderboardId);
			score.setRank(gScore.getRank());
			score.setScore(gScore.getRawScore());
			score.setFormattedScore(gScore.getDisplayScore());
			
			Player player = new Player(0, gScore.getScoreHolder().getDisplayName());
			player.setGspPlayerId(gScore.getScoreHolder().getPlayerId());
			score.setPlayer(player);
			
			leaderboardScores.add(score);
		}
		
		return leaderboardScores;
	}
	
	private int mapLeaderboardFilter(GSPLeaderboardFilter filter){
		// A filter that matches no case falls back to all time; a null filter throws a
		// NullPointerException in the switch.
		int googleFilter = LeaderboardVariant.TIME_SPAN_ALL_TIME;
		
		switch(filter){
			case ALL_TIME:
				googleFilter = LeaderboardVariant.TIME_SPAN_ALL_TIME;
				break;
			case DAILY:
				googleFilter = LeaderboardVariant.TIME_SPAN_DAILY;
				break;
			case WEEKLY:
				googleFilter = LeaderboardVariant.TIME_SPAN_WEEKLY;
				break;
		}
		
		return googleFilter;
	}

	//***********************************************************************
	//********************** Achievements API *******************************
	//***********************************************************************

	@Override
	public boolean unlockAchievement(IAchievement achievement, boolean fireOnCompleteEvent) {
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return false;
    	}
		
		if(fireOnCompleteEvent){
			Games.Achievements.unlockImmediate(mGamesClient, achievement.getGspId()).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
				@Override
				public void onResult(Achievements.UpdateAchievementResult res) {
				
					onAchievementUpdated(res.getStatus().getStatusCode(), res.getAchievementId());
				}
			});
		}
		else{
			Games.Achievements.unlock(mGamesClient, achievement.getGspId());
		}
		
		return true;
	}
	
	@Override
	public boolean revealAchievement(IAchievement achievement, boolean fireOnCompleteEvent) {
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return false;
    	}
		
		if(fireOnCompleteEvent){
			Games.Achievements.revealImmediate(mGamesClient, achievement.getGspId()).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
				@Override
				public void onResult(Achievements.UpdateAchievementResult res) {
				
					onAchievementRevealed(res.getStatus().getStatusCode(), res.getAchievementId());
				}
			});
		}
		else{
			Games.Achievements.reveal(mGamesClient, achievement.getGspId());
		}
		
		return true;
	}
	
	@Override
	public boolean incrementAchievementBy(IAchievement achievement, int incrementBy, boolean fireOnCompleteEvent) {
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return false;
    	}
		
		if(fireOnCompleteEvent){
			Games.Achievements.incrementImmediate(mGamesClient, achievement.getGspId(), incrementBy).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
				@Override
				public void onResult(Achievements.UpdateAchievementResult res) {
					onAchievementUpdated(res.getStatus().getStatusCode(), res.getAchievementId());
				}
			});
		}
		else{
			Games.Achievements.increment(mGamesClient, achievement.getGspId(), incrementBy);
		}
		
		return true;
	}

	@Override
	public boolean incrementAchievementTo(IAchievement achievement, boolean fireOnCompleteEvent){
		
		// Zero progress returns true before the client check, so it succeeds with no call even
		// when there is no client.
		int progress = (achievement.isProgressDivided()) ? achievement.getDividedProgress() : achievement.getProgress(); 
		
		LogCat.ilog(TAG, "Progress: " + progress);
		
		// nothing to set when there is no progress
		if(progress == 0){
			return true;
		}
		
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return false;
    	}
		
		if(fireOnCompleteEvent){
			// setSteps sends an absolute step count, unlike incrementAchievementBy(), which adds
			// to the stored count.
			Games.Achievements.setStepsImmediate(mGamesClient, achievement.getGspId(), progress).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
				@Override
				public void onResult(Achievements.UpdateAchievementResult res) {
					onAchievementUpdated(res.getStatus().getStatusCode(), res.getAchievementId());
				}
			});
		}
		else{
			Games.Achievements.setSteps(mGamesClient, achievement.getGspId(), progress);
		}
		
		return true;
	}
	
	@Override
	public void showLeaderboard(int request) {
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return;
    	}
		
		if(CSString.isNullOrEmpty(getLeaderboardId()))
			return;
		
		// attempt to sign in if not already
		if(!isSignedIn(true)){
			LogCat.ilog(TAG, "Not signed in");
			return;
		}
		
		LogCat.ilog(TAG, "Showing leaderboard");
        
		// The caller's request code comes back through the activity's onActivityResult().
		mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGamesClient, getLeaderboardId()), request);
	}

	@Override
	public void showLeaderboards(int request) {
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return;
    	}
		
		// attempt to sign in if not already
		if(!isSignedIn(true)){
			LogCat.ilog(TAG, "Not signed in");
			return;
		}
		
		LogCat.ilog(TAG, "Showing leaderboards");
        
		mActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGamesClient), request);
	}
	
	@Override
	public void showAchievements(int request) {
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return;
    	}
		
		// attempt to sign in if not already
		if(!isSignedIn(true)){
			LogCat.ilog(TAG, "Not signed in");
			return;
		}
		
		LogCat.ilog(TAG, "Showing achievements");
        
		mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mGamesClient), request);
	}
	
	/**
	 * Synchronise the local app with the achievements stored in the user's
	 * Google account.  Called after a successful sign-in.
	 */
	@Override
	public void syncAchievements(){
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return;
    	}
		
		// attempt to sign in if not already
		if(!isSignedIn(true)){
			LogCat.ilog(TAG, "Not signed in");
			return;
		}
		
		// get a reference to the Achievement Manager
		AchievementsManager manager = AchievementsManager.getInstance();
		if(manager.isAlreadySynced()){
			LogCat.ilog(TAG, "Achievement Manager already synced once. Reload to sync again");
			return;
		}
		
		LogCat.ilog(TAG, "Starting sync achievements process");
		// Forces a reload so the local achievements match the server state.
		Games.Achievements.load(mGamesClient, true).setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
			@Override
			public void onResult(Achievements.LoadAchievementsResult res) {
				// get the status code
				GSPStatusCode statusCode = mapStatusCode(res.getStatus().getStatusCode());
				CSArrayList<IAchievement> achievements = null;
				
				if(statusCode == GSPStatusCode.OK){
	                achievements = mapAchievements(res.getAchievements());
				}
				
				// sync() is called on failure as well, with a null list, so the manager still
				// receives the status code.
				res.release();
				
				AchievementsManager.getInstance().sync(statusCode, achievements);
			}
		});
	}
	
	@Override
	public void loadAchievements(final OnAchievementsLoadedListener listener){
		
		if(mGamesClient == null){
    		LogCat.ilog(TAG, CSString.format("Not connected to {0} Game Service", "Google"));
    		return;
    	}
		
		// attempt to sign in if not already
		if(!isSignedIn(true)){
			LogCat.ilog(TAG, "Not signed in");
			return;
		}
		
		LogCat.ilog(TAG, "Loading achievements data");
		Games.Achievements.load(mGamesClient, true).setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
			@Override
			public void onResult(Achievements.LoadAchievementsResult res) {
				
				if(listener == null){
					// The result is released even when nobody listens for it.
					res.release();
					return;
				}
				
				// get the status code
				GSPStatusCode statusCode = mapStatusCode(res.getStatus().getStatusCode());
				CSArrayList<IAchievement> achievements = null;
				
				if(statusCode == GSPStatusCode.OK){
	                achievements = mapAchievements(res.getAchievements());
				}
				
				res.release();
				
				listener.onAchievementsLoaded(statusCode, achievements);
			}
		});
	}
	
	/**
	 * Map a {@link AchievementBuffer} to a {@link CSArrayList<IAchievement>}
	 * @param ab the Google {@link AchievementBuffer} 
	 * @return a {@link CSArrayList<IAchievement>} for use in our application
	 */
	private CSArrayList<IAchievement> mapAchievements(AchievementBuffer ab){
		
		CSArrayList<IAchievement> achievements = new CSArrayList<IAchievement>();
		
		if(ab == null || ab.getCount() == 0)
			return achievements;
		
		for(Achievement ga : ab){
			astro.engine.core.achievements.Achievement a = new astro.engine.core.achievements.Achievement();
			
			// Set the achievement's GSP ID
			a.setGspId(ga.getAchievementId());
			
			// Try and set the achievement ID
			try{
				// An achievement that the manager cannot look up only logs the exception and is
				// kept without a local ID.
				a.setId(AchievementsManager.getInstance().get(a.getGspId()).getId());
			}catch (Exception exc) {
				LogCat.ilog(TAG, exc.getMessage());
			}
			
			a.setName(ga.getName());
			a.setDescription(ga.getDescription());
			// Every type other than incremental is mapped to INSTANT.
			a.setType(ga.getType() == Achievement.TYPE_INCREMENTAL ? AchievementType.INCREMENTAL : AchievementType.INSTANT);
			a.setHidden(ga.getState() == Achievement.STATE_HIDDEN);
			
			// Step counts are only copied for incremental achievements.
			if(a.getType() == AchievementType.INCREMENTAL){
				a.setCondition(ga.getTotalSteps());
				a.setProgress(ga.getCurrentSteps());
			}
			
			// Should we mark the achievement as completed
			if(ga.getState() == Achievement.STATE_UNLOCKED){
				a.completed();
				a.persisted();
				// The last update time of an unlocked achievement is used as its completion date.
				a.setDateCompleted(DateTime.fromEpoch(ga.getLastUpdatedTimestamp()));
			}
			
			achievements.add(a);
		}
		
		return achievements;
	}
    
	//***********************************************************************
	//********************** Google Call Back Methods ***********************
	//***********************************************************************


	@Override
    public void onConnected(Bundle connectionHint) {
		LogCat.ilog(TAG, "Google GameClient connected!");
		
		// Tell the main app we are signed-in (also when onStart reconnects with auto sign-in on)
		if(mSigningIn || mAutoSignIn){
			succeedSignIn();
		}
		
    	// An invitation may be attached to the connection hint and is cached for
    	// getInvitationId().
    	if (connectionHint != null) {
    		// an invitation may be attached to the connection hint
        	Invitation invitation = connectionHint.getParcelable(Multiplayer.EXTRA_INVITATION);
            
        	if (invitation != null && invitation.getInvitationId() != null) {
                // retrieve and cache the invitation ID
        		mInvitationId = invitation.getInvitationId();
        		LogCat.ilog(TAG, "Google Invitation ID: " + mInvitationId);
            } 
        }
    	
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    	// save the connection result for future use
    	mConnectionResult = result;
    	LogCat.ilog(TAG, "Google connection failed: " + result.getErrorCode());
    	
    	// dismiss the progress dialog if we have one
    	dismissDialog();
    	
    	// try and resolve to connection
    	resolveConnectionResult();
    	
    	// if this was not a user initiated sign-in then report the failure
    	if(mUserInitiatedSignIn == false && mConnectionResult.hasResolution()){
    		if(mListener != null)
				mListener.onSignInFail();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    	LogCat.ilog(TAG, "Disconnected");
    	
        // Clearing the result makes the next beginUserInitiatedSignIn() start a new connection
        // instead of resuming an old resolution.
        mConnectionResult = null;
        // reset the sign-in state
        mAutoSignIn = false;
        mSigningIn = false;
        mSignedIn = false;
        mSignInError = false;
        mInvitationId = null;
        
        dismissDialog();
        
        if(mListener != null)
			mListener.onSignInFail();
        
    }
    
    public void onSignOutComplete() {
		// sign-out completed successfully
        LogCat.ilog(TAG, "Signed out successfully");
        dismissDialog();
        // The disconnect only happens after a successful sign-out.
        if (mGamesClient.isConnected()) {
			mGamesClient.disconnect();
        }
    }
	
    //***********************************************************************
	//************************** Achievement Events *************************
    //***********************************************************************
    
    /**
	 * Processes the status code of the achievement update call back and passes
	 * the result to our registered {@link IGameServiceListener}
	 * 
	 * @param statusCode the returned status code
	 * @param achievementId the achievement id
	 */
	public void onAchievementUpdated(int statusCode, String achievementId) {
		// Callback results are dropped, and only logged, when no achievement listener is set.
		if(getOnAchievementListener() != null)
			getOnAchievementListener().onAchievementUpdated(mapStatusCode(statusCode), achievementId);
		else
			LogCat.ilog(TAG, "No OnAchievementListener set");
	}
	
	/**
	 * Processes the status code of the achievement reveal call back and passes
	 * the result to our registered {@link IGameServiceListener}
	 * 
	 * @param statusCode the returned status code
	 * @param achievementId the achievement id
	 */
	public void onAchievementRevealed(int statusCode, String achievementId) {
		if(getOnAchievementListener() != null)
			getOnAchievementListener().onAchievementRevealed(mapStatusCode(statusCode), achievementId);
		else
			LogCat.ilog(TAG, "No OnAchievementListener set");
	}
	
	//***********************************************************************
	//************************** Leaderboard Events *************************
	//***********************************************************************
	
	/**
	 * Processes the status code and whether a new high score was achieved 
	 * of the score submit call back and passes the result to our registered 
	 * {@link IGameServiceListener}
	 * 
	 * @param statusCode the returned status code
	 * @param result the score submission result
	 */
	public void onScoreSubmitted(int statusCode, Leaderboards.SubmitScoreResult result){
		
		// Without a leaderboard listener the submission result is only logged.
		OnLeaderboardListener onLeaderboardListener = getOnLeaderboardListener();
		if(onLeaderboardListener != null) {
			
			// newBest reflects the all-time span only and is false when the result has no entry
			// for that span.
			ScoreSubmissionData.Result submittedScoreResult = result.getScoreData().getScoreResult(LeaderboardVariant.TIME_SPAN_ALL_TIME);
			onLeaderboardListener.onLeaderboardUpdated(mapStatusCode(statusCode),
					result.getScoreData().getLeaderboardId(),
					submittedScoreResult == null ? false : submittedScoreResult.newBest);
		} else
			LogCat.ilog(TAG, "No OnLeaderboardListener set");
		
	}
	
	//***********************************************************************
	//******************************* Helpers *******************************
	//***********************************************************************
	
	private GSPStatusCode mapStatusCode(int status){
		
		// Any status code not listed below maps to FAILED.
		GSPStatusCode statusCode = GSPStatusCode.OK;
		
		switch (status) {
			case GamesStatusCodes.STATUS_OK:
				statusCode = GSPStatusCode.OK;
				break;
				
			case GamesStatusCodes.STATUS_LICENSE_CHECK_FAILED:
				statusCode = GSPStatusCode.NO_LICENSE;
				break;
				
			case GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED:
				statusCode = GSPStatusCode.RECONNECT;
				break;
				
			case GamesStatusCodes.STATUS_ACHIEVEMENT_UNKNOWN:
				statusCode = GSPStatusCode.UNKNOWN;
				break;
				
			case GamesStatusCodes.STATUS_ACHIEVEMENT_NOT_INCREMENTAL:
				statusCode = GSPStatusCode.INCORRECT_TYPE;
				break;
				
			case GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED:
				statusCode = GSPStatusCode.UNLOCKED;
				break;
				
			default:
				statusCode = GSPStatusCode.FAILED;
				break;
		}
		
		return statusCode;
	}
}
