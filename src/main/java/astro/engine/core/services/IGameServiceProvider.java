/*
 * Defines what a game service backend implements so the engine can sign players in, submit and
 * read leaderboard scores, and unlock, reveal and increment achievements. Results come back
 * through the nested listener interfaces, each receiving a GSPStatusCode. GlobalGSP wraps an
 * implementation and installs its achievement and leaderboard listeners through the get and set
 * pairs. The lifecycle methods tie the provider to an Android Activity's start, stop and activity
 * results.
 */
package astro.engine.core.services;

import android.app.Activity;
import android.content.Intent;

import astro.engine.core.achievements.IAchievement;
import astro.engine.core.leaderboards.ILeaderboardScore;
import astro.engine.utils.extensions.CSArrayList;

public interface IGameServiceProvider {
	
	public interface OnLeaderboardListener {
		void onLeaderboardUpdated(GSPStatusCode statusCode, String leaderBoardId, boolean newBest);
	}
	
	public interface OnPlayerScoreListener {
		void onPlayerScore(GSPStatusCode statusCode, ILeaderboardScore score);
	}
	
	public interface OnLeaderboardScoresLoadedListener {
		void onLeaderboardScoresLoaded(GSPStatusCode statusCode, CSArrayList<ILeaderboardScore> scores);
	}
	
	
	/**
	 * GlobalGSP registers one of these when setGSP receives a provider with none set. The id
	 * passed back is used to look the achievement up in AchievementsManager.
	 */
	public interface OnAchievementListener {
		void onAchievementUpdated(GSPStatusCode statusCode, String achievementGspId);
		void onAchievementRevealed(GSPStatusCode statusCode, String achievementGspId);
	}
	
	public interface OnAchievementsLoadedListener {
		void onAchievementsLoaded(GSPStatusCode statusCode, CSArrayList<IAchievement> achievements);
	}
	
	/** Call this method from your Activity's onStart() */
    void onStart(Activity activity);
    
    void onStop();
    
    void onActivityResult(int requestCode, int responseCode, Intent data);
    
    OnLeaderboardListener getOnLeaderboardListener();
    void setOnLeaderboardListener(OnLeaderboardListener aListener);
    
    OnAchievementListener getOnAchievementListener();
    void setOnAchievementListener(OnAchievementListener aListener);
    

	boolean isConnected();

	/**
	 * GlobalGSP.isGSPLoggedIn forwards its own silentSignIn here, while GlobalGSP's internal
	 * sign-in checks pass false.
	 */
	boolean isSignedIn(boolean silentSignIn);
	void beginUserInitiatedSignIn();
	void signIn();
	void signOut();
	void reconnect();
	
	String getInvitationId();
	
	String getUser();
	
	/**
	 * Set the strings to display in the login and logout buttons
	 */
	void setSignInMessages(String signinText, String signoutText);
	
	String getSignInError();
	
	String getLeaderboardId();
	void setLeaderboardId(String aLeaderboardId);
	/**
	 * Upload the updated score to the player's leaderboard
	 */
	void syncPlayerScore();
		
	/**
	 * GlobalGSP passes true for silentSignIn when calling submit, unlock, increment-to and reveal,
	 * and ignores their boolean results.
	 */
	boolean submitToLeaderboard(long score, boolean silentSignIn);
	void getPlayerScore(OnPlayerScoreListener listener, GSPLeaderboardFilter filter);
	void loadLeaderboard(OnLeaderboardScoresLoadedListener listener, GSPLeaderboardFilter filter);
	void showLeaderboards(int requestCode);
	
	/**
	 * Display the leaderboard screen
	 */
	void showLeaderboard(final int requestCode);
	
	void showAchievements(int requestCode);
	void syncAchievements();
	boolean unlockAchievement(IAchievement aAchievement, boolean silentSignIn);
	boolean incrementAchievementBy(IAchievement aAchievement, int stepIncrement, boolean silentSignIn);
	boolean incrementAchievementTo(IAchievement aAchievement, boolean silentSignIn);
	boolean revealAchievement(IAchievement aAchievement, boolean silentSignIn);
	void loadAchievements(OnAchievementsLoadedListener listener);
	
	/**
	 * Get the GameServiceProvider name
	 */
	String getGspName();
}
