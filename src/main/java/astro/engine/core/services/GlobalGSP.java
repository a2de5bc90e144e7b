/*
 * Holds the process-wide game service provider and routes leaderboard and achievement requests to
 * it. Each request first passes local checks: a provider is present, the player is optionally
 * signed in, and the score or achievement state allows it. It then runs Internet.check, and the
 * provider is called only inside that callback, with exceptions logged rather than thrown. setGSP
 * must be given a provider before any provider call can happen, and it also attaches listeners
 * that write provider results back into AchievementsManager. The instance is created lazily, and
 * dispose drops it so the next getInstance builds a fresh one.
 */
package astro.engine.core.services;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.achievements.Achievement;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.files.IDisposable;
import astro.engine.graphics.ToastManager;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.screens.ScreenManager;
import astro.engine.web.Internet;

public class GlobalGSP implements IDisposable {
	private static final String TAG = "GlobalGSP";
	private static GlobalGSP mInstance = null;
	
	/**
	 * Set only through setGSP. Null means no provider, and every request method checks for that
	 * before touching the network.
	 */
	private IGameServiceProvider mGameServiceProvider = null;
	/**
	 * Chosen from the device manufacturer in the constructor and replaceable through setProvider.
	 * It is separate from mGameServiceProvider, and none of the request methods read it.
	 */
	private GameServiceProvider mServiceProvider = null;
	private boolean mDisposed = false;
	
	/**
	 * Distinct request codes handed to the provider's show methods: one for a single leaderboard,
	 * one for all leaderboards and one for achievements.
	 */
	public final static int RC_LEADERBOARD = 9010;
	public final static int RC_LEADERBOARDS = 9011;
	public final static int RC_ACHIEVEMENTS = 9012;

	
	/**
	 * If the global context is already disposed, the instance starts out disposed and leaves
	 * mServiceProvider null instead of querying the device manufacturer.
	 */
	private GlobalGSP() {
		if(GlobalContext.getInstance().isDisposed()) {
			mDisposed = true;
			return;
		}
		
		this.mServiceProvider = GameServiceProvider.map(GlobalDevice.getInstance().getManufacturer());
		mDisposed = false;
	}
	
	public static GlobalGSP getInstance() {
		if(mInstance == null) mInstance = new GlobalGSP();
		return mInstance;
	}
	
	/**
	 * Clears the static reference so a later getInstance creates a new object. Anyone still
	 * holding this old one sees isDisposed return true.
	 */
	@Override
	public void dispose() {
		mDisposed = true;
		mInstance = null;
	}
	
	@Override
	public boolean isDisposed() {
		return mDisposed;
	}
	
	public GameServiceProvider getProvider() {
		return mServiceProvider;
	}
	
	public void setProvider(final GameServiceProvider aProvider) {
		mServiceProvider = aProvider;
	}
	
	/**
	 * Listeners are attached only for a non-null provider. Passing null just clears the provider,
	 * after which isGSPAvailable returns false and requests stop before any network check.
	 */
	public void setGSP(IGameServiceProvider aGSP) {
		mGameServiceProvider = aGSP;
		if(mGameServiceProvider != null) {
			setAchievementListener();
			setLeaderboardListener();
		}
	}
	
	public IGameServiceProvider getGSP() {
		return mGameServiceProvider;
	}
	
	private void setAchievementListener() {
		// Installs a listener only when the provider has none, so an earlier listener is kept. On
		// OK the achievement found by its service id is marked persisted only if it is completed.
		// The achievement state is saved whatever the status, failures included.
		if(mGameServiceProvider.getOnAchievementListener() == null) {
			mGameServiceProvider.setOnAchievementListener(new IGameServiceProvider.OnAchievementListener() {
				
				@Override
				public void onAchievementUpdated(GSPStatusCode statusCode, String gspId) {
					switch (statusCode) {
						case OK:
							Achievement a = AchievementsManager.getInstance().get(gspId);
							if(a.isCompleted()) {
								a.persisted();
								LogCat.ilog(TAG, "Achievement " + a.getName() + " persisted");
							} else {
								LogCat.ilog(TAG, "Achievement " + a.getName() + " updated");
							}
							break;
						default:
							break;
					}
					AchievementsManager.getInstance().save();
				}
				
				@Override
				public void onAchievementRevealed(GSPStatusCode statusCode, String gspId) {
					// On OK the achievement becomes visible. As with updates, save runs for every
					// status code.
					switch (statusCode) {
						case OK:
							Achievement a = AchievementsManager.getInstance().get(gspId);
							a.setHidden(false);
							break;
						default:
							break;
					}
					AchievementsManager.getInstance().save();
				}
			});
		}
	}
	
	private void setLeaderboardListener() {
		// Installs a listener only if none is set yet. The listener takes no action for any status
		// code.
		if(mGameServiceProvider.getOnLeaderboardListener() == null) {
			mGameServiceProvider.setOnLeaderboardListener(new IGameServiceProvider.OnLeaderboardListener() {
				
				@Override
				public void onLeaderboardUpdated(GSPStatusCode statusCode, String leaderBoardId, boolean newBest) {
					switch (statusCode) {
						case OK:
							break;
						default:
							break;
					}
					
				}
			});
		}
	}
	

	public boolean isGSPAvailable() {
		return mGameServiceProvider != null;
	}
	
	/**
	 * The silentSignIn flag is passed straight to the provider. Without a provider this returns
	 * false.
	 */
	public boolean isGSPLoggedIn(boolean silentSignIn) {
		return mGameServiceProvider != null ? mGameServiceProvider.isSignedIn(silentSignIn) : false;
	}
	
	/**
	 * Fails when no provider is set, or when checkSignIn is true and the provider reports not
	 * signed in. The sign-in query here always passes false for silentSignIn.
	 */
	private boolean checkGspConfigured(boolean checkSignIn) {
		boolean check = true;
    	if(mGameServiceProvider == null) {
    		LogCat.ilog(TAG, "No GSP configured");
    		check = false;
    	} else if(checkSignIn && !mGameServiceProvider.isSignedIn(false)) {
    		LogCat.ilog(TAG, "Not signed in");
    		check = false;
    	}
    	return check;
	}
	
	/**
	 * Compares against the locally stored best, so only a strictly lower score is refused.
	 * Example: with a stored 500, a score of 400 returns false and a score of 500 returns true.
	 */
	private boolean checkLeaderboard(long score) {
    	boolean check = true;
    	if(GSPLeaderboardManager.getInstance().getScore() > score) {
    		LogCat.ilog(TAG, "Score too low");
    		check = false;
    	}
    	return check;
	}
	
	/**
	 * The local best is saved before the provider check. A passing score is therefore kept even
	 * with no provider, no sign-in or no connection, while the upload happens only when
	 * Internet.check reports success.
	 */
	public void submitToLeaderboard(final long score, final boolean checkSignIn) {
		if(!checkLeaderboard(score)) return;
		GSPLeaderboardManager.getInstance().save(score);
		if(!checkGspConfigured(checkSignIn)) return;
		Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				if(!success) return;
				try{
					mGameServiceProvider.submitToLeaderboard(score, true);
				} catch (Exception e) {
					LogCat.ilog(TAG + " - InternetTask", e.getMessage());
				}
			}
		});
	}
	
	/**
	 * Always requires sign-in. When a check fails or there is no connection, this method never
	 * calls the listener.
	 */
	public void getPlayerScore(final IGameServiceProvider.OnPlayerScoreListener listener, final GSPLeaderboardFilter filter) {
		if(!checkGspConfigured(true)) return;
		Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				if(!success) return;
				try {
					mGameServiceProvider.getPlayerScore(listener, filter);
				} catch (Exception e) {
					LogCat.ilog(TAG + " - InternetTask", e.getMessage());
				}
			}
		});
	}
	
	public void loadLeaderboard(final IGameServiceProvider.OnLeaderboardScoresLoadedListener listener, final GSPLeaderboardFilter filter) {
		if(!checkGspConfigured(true)) return;
		Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				if(!success) return;
				try {
					mGameServiceProvider.loadLeaderboard(listener, filter);
				} catch (Exception e) {
					LogCat.ilog(TAG + " - InternetTask", e.getMessage());
				}
			}
		});
	}

    /**
     * The show methods skip the sign-in check. Unlike the other requests, they show a toast when
     * there is no connection.
     */
    public void showLeaderboards() {
    	if(!checkGspConfigured(false)) return;
    	Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				try {
		    		if(success) mGameServiceProvider.showLeaderboards(RC_LEADERBOARDS);
		    		else ToastManager.getInstance().show("No Internet Connection");
		    	}catch(Exception ex) {
		    		LogCat.ilog(TAG, ex.getMessage());
		    	}
			}
		});
    }
    
    public void showLeaderboard() {
    	if(!checkGspConfigured(false)) return;
    	Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				try {
		    		if(success) mGameServiceProvider.showLeaderboard(RC_LEADERBOARD);
		    		else ToastManager.getInstance().show("No Internet Connection");
		    	}catch(Exception ex) {
		    		LogCat.ilog(TAG, ex.getMessage());
		    	}
			}
		});
    }
	

    /**
     * Not completed: allowed if it is incremental with at least one step recorded, or if it is
     * hidden so the call can reveal it; refused otherwise. Completed: refused once persisted,
     * allowed before that. The outer else belongs to the isCompleted test because the inner if
     * already has its own else.
     */
    private boolean checkAchievement(IAchievement aAchievement) {
    	boolean check = true;

		if(!aAchievement.isCompleted()) 
			if(aAchievement.isNonCompletedIncremental() && aAchievement.isUpdated()) {
				// This is an incremental achievement that is not complete but has been updated (at least one step)
			} else {
				if(!aAchievement.isHidden()) {
					LogCat.ilog(TAG, "Achievement not yet completed");
					check = false;
				}
				else {
					// Achievement must be hidden so let the submit (reveal) go
				}
			} 
		else if(aAchievement.isPersisted()) {
			LogCat.ilog(TAG, "Achievement already persisted");
			check = false;
		} 
    	return check;
	}

    public void showAchievements() {
    	if(!checkGspConfigured(false)) return;
    	
    	Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				try{
		    		if(success) mGameServiceProvider.showAchievements(RC_ACHIEVEMENTS);
		    		else ToastManager.getInstance().show("No Internet Connection");
		    	}catch(Exception ex) {
		    		LogCat.ilog(TAG, ex.getMessage());
		    	}
			}
		});
    }
    
    /**
     * INSTANT achievements are unlocked, INCREMENTAL ones send their current progress through
     * incrementAchievementTo, and any other type is ignored.
     */
    public void handleAchievement(IAchievement aAchievement, boolean checkSignIn) {
    	switch (aAchievement.getType()) {
		case INSTANT:
			unlockAchievement(aAchievement, checkSignIn);
			break;
		case INCREMENTAL:
			incrementAchievementTo(aAchievement, checkSignIn);
			break;
		default:
			break;
		}
	}

    /**
     * Both local checks run before the connection test, so a refused achievement triggers no
     * network check at all.
     */
    public void unlockAchievement(final IAchievement aAchievement, boolean checkSignIn) {
    	if(!checkGspConfigured(checkSignIn)) return;
    	if(!checkAchievement(aAchievement)) return;

    	Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				if(!success) return;
				try {
					mGameServiceProvider.unlockAchievement(aAchievement, true);
				} catch (Exception ex) {
					LogCat.ilog(TAG, ex.getMessage());
				}
			}
		});
    } 
    
    /**
     * Reveal uses the same checkAchievement filter. An incomplete, visible, non-incremental
     * achievement is therefore not sent.
     */
    public void revealAchievement(final IAchievement aAchievement, boolean checkSignIn) {
    	if(!checkGspConfigured(checkSignIn)) return;
    	if(!checkAchievement(aAchievement)) return;

    	Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				if(!success) return;
				try {
					mGameServiceProvider.revealAchievement(aAchievement, true);
				} catch (Exception ex) {
					LogCat.ilog(TAG, ex.getMessage());
				}
			}
		});
    }
    
    public void incrementAchievementTo(final IAchievement aAchievement, boolean checkSignIn) {
    	if(!checkGspConfigured(checkSignIn)) return;
    	if(!checkAchievement(aAchievement)) return;

    	Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				if(!success) return;
				try {
					mGameServiceProvider.incrementAchievementTo(aAchievement, true);
				} catch (Exception ex) {
					LogCat.ilog(TAG, ex.getMessage());
				}
			}
		});
    }
    
    /**
     * Requires sign-in. On any failed check or missing connection, the listener is not invoked.
     */
    public void loadAchievements(final IGameServiceProvider.OnAchievementsLoadedListener listener) {
       	if(!checkGspConfigured(true)) return;
    	
    	Internet.check(ScreenManager.getInstance().getActivity(), new Internet.OnInternetListener() {
			
			@Override
			public void onInternetResponse(boolean success) {
				if(!success) return;
				try {
					mGameServiceProvider.loadAchievements(listener);
				} catch (Exception ex) {
					LogCat.ilog(TAG + " - InternetTask", ex.getMessage());
				}
			}
		});
    }
}
