package astro.engine.threads.tasks;

import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.leaderboards.LeaderboardManager;
import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.locale.Language;
import astro.engine.core.locale.LocaleFactory;
import astro.engine.graphics.controls.IProgressControl;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.IScene;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.LogicThread;
import astro.engine.utils.structures.MultiList;

import java.util.ArrayList;

/**
 * The load task for initialising content between screens and instants.
 */
public class LoadTask
{
	/**
	 * Handles changing the events between screens and other necessary loading/modification/initialisation changes
	 */
	private IScene mLoadingScreen = null;
	/**
	 * Added to the ScreenManager in array order once loading finishes; an empty array adds none.
	 */
	private IScene[] mScreensToLoadOnCompletion = null;
	
	/**
	 * Cache the progress control
	 */
	private IProgressControl mProgress = null;
	
	/**
	 * Handles providing information from the load task
	 */
	private OnLoadTaskListener mOnLoadTaskListener = null;
	
	/**
	 * True if progress text will be on new lines.
	 */
	private boolean mProgressTextOnNewLines = false;

	/**
	 * A loading screen when a transition between screens.
	 * @param loadingScreen The loading screen to handle.
	 * @param progressControl The progress control to display progress on.
	 * @param screensToLoadOnCompletion The screens on completion to load.
	 */
	public LoadTask(IScene loadingScreen, IProgressControl progressControl, IScene ... screensToLoadOnCompletion)
	{
		/* Set the screens to load on completion */
		mLoadingScreen = loadingScreen;
		mScreensToLoadOnCompletion = screensToLoadOnCompletion;
	
		/* Set the progress state so it can be modified on this load screen state */
		mProgress = progressControl;
	}
	
	/**
	 * Sets the on load task listener that receives the load steps.
	 * @param onLoadTaskListener The listener to notify.
	 */
	public void setOnLoadTaskListener(OnLoadTaskListener onLoadTaskListener)
	{
		// Optional; when it stays null, every step skips its callback.
		mOnLoadTaskListener = onLoadTaskListener;
	}
	
	/**
	 * Sets whether the progress text is displayed on new lines.
	 * @param onNewLines True to keep the new lines in the progress text.
	 */
	public void setProgressTextOnNewLines(boolean onNewLines)
	{
		mProgressTextOnNewLines = onNewLines;
	}
	
	/**
	 * Gets the interface for progress
	 * @return The progress control
	 */
	protected IProgressControl getProgress()
	{
		return mProgress;
	}
	
	/**
	 * Starts the load task
	 * @param onProgressUpdateListener The listener to interact on progress update.
	 */
	public void start(IAsyncTask.OnProgressUpdateListener onProgressUpdateListener)
	{
		/* Create execution (again) on the UI thread */
		ScreenManager.getInstance().runOnUIThread(new Runnable()
		{
			/*
			 * (non-Javadoc)
			 * @see java.lang.Runnable#run()
			 */
			@Override
			public void run()
			{
				/* The base async task for running information on a background metaphorical thread */
				final BaseAsyncTask<Void, String, Void> baseAsyncTask = 
				new BaseAsyncTask<Void, String, Void>()
				{
					@Override
					public Void doInBackground(Void... params) 
					{
						// Eight steps follow, matching setSteps(8) in start(). Each step pauses
						// SLEEP_TIME through LogicThread.sleep afterwards.
						final long SLEEP_TIME = 10;
						
						/* Load the locale */
						if (mOnLoadTaskListener != null)
							mOnLoadTaskListener.onLoadLocale( GlobalLocale.getInstance().getLanguage() );
						// The locale listener runs before this text is looked up, so it is fetched
						// after the language is loaded. Every later step publishes its text first
						// and then calls its listener.
						publishProgress( LocaleFactory.get("Initialising\nLocale") );
						LogicThread.sleep(SLEEP_TIME);
						
						/* Load a given state if exists */
						publishProgress( LocaleFactory.get("Loading\nState") );
						// Each listener call is guarded. Without a listener, all eight progress
						// texts are still published and the leaderboard and achievements still
						// initialise.
						if (mOnLoadTaskListener != null)
							mOnLoadTaskListener.onLoadState();
						LogicThread.sleep(SLEEP_TIME);
						
						/* Load the settings */
						publishProgress( LocaleFactory.get("Initialising\nSettings") );
						if (mOnLoadTaskListener != null)
							mOnLoadTaskListener.onLoadSettings();
						LogicThread.sleep(SLEEP_TIME);
												
						/* Load the leader board brute-force to make sure leader board has been initialised */
						publishProgress( LocaleFactory.get("Initialising\nLeaderboard") );
						// Runs whether or not a listener is set.
						LeaderboardManager.initialise(true);
						if (mOnLoadTaskListener != null)
							mOnLoadTaskListener.onLoadLeaderboard( LeaderboardManager.getAll() );
						LogicThread.sleep(SLEEP_TIME);
						
						/* Load up the achievements */
						publishProgress( LocaleFactory.get("Loading\nAchievements") );
						AchievementsManager.getInstance(); // forces a load
						if (mOnLoadTaskListener != null)
							mOnLoadTaskListener.onLoadAchievements( AchievementsManager.getInstance().getList(false, false, true) );
						LogicThread.sleep(SLEEP_TIME);
						
						/* Load up the music */
						publishProgress( LocaleFactory.get("Loading\nMusic") );
						if (mOnLoadTaskListener != null)
							mOnLoadTaskListener.onLoadMusic();
						LogicThread.sleep(SLEEP_TIME);
						
						/* Load up the sounds */
						publishProgress( LocaleFactory.get("Loading\nSounds") );
						if (mOnLoadTaskListener != null)
							mOnLoadTaskListener.onLoadSounds();
						LogicThread.sleep(SLEEP_TIME);
						
						/* Load up the textures */
						publishProgress( LocaleFactory.get("Loading\nTextures") );
						if (mOnLoadTaskListener != null)
							mOnLoadTaskListener.onLoadTextures( TextureManager.getInstance(), ScreenManager.getInstance().getScreenScale() );
						LogicThread.sleep(SLEEP_TIME);
						
						return null;
					}
					
					// Base handling runs first, then the queued screens are added. Only after that
					// is the loading screen exited, so the additions precede its exit.
					@Override
					public void onPostExecute(Void result) 
					{
						/* Call the derived first */
						super.onPostExecute(result);
						
						/* Add the screen to load if stated */
						for (int i = 0; i < mScreensToLoadOnCompletion.length; i++)
							ScreenManager.getInstance().add(mScreensToLoadOnCompletion[i]);
						
						/* This screen is no longer needed, dispose */
						mLoadingScreen.exit();
					}

					// Rewrites progress[0] in place before calling super, so the base class and
					// listeners see the flattened text. Example: "Loading\nState" becomes "Loading
					// State".
					@Override
					public void onProgressUpdate(String ... progress) 
					{
						/* Make sure on how the text is displayed */
						if (!mProgressTextOnNewLines)
							progress[0] = progress[0].replaceAll("\n", " ");
							
						/* Set the current progress text */
						mProgress.setText(progress[0]);
						
						/* Inherit */
						super.onProgressUpdate(progress);
					}					
				};
				
				/* Set on progress update listener */
				baseAsyncTask.setOnProgressUpdateListener(onProgressUpdateListener);
				/* Set the steps for using */
				baseAsyncTask.setSteps(8);
				/* Start the execution */
				baseAsyncTask.executor();			
			}		
		});
	}
	
	/**
	 * The on load task listener
	 */
	public interface OnLoadTaskListener
	{
		public void onLoadLocale(Language language);
		public void onLoadState();
		public void onLoadSettings();
		public void onLoadLeaderboard(MultiList list);
		public void onLoadAchievements(ArrayList<IAchievement> state);
		public void onLoadMusic();
		public void onLoadSounds();
		/**
		 * sceneScale receives ScreenManager's getScreenScale().
		 */
		public void onLoadTextures(TextureManager textureManager, float sceneScale);
	}
}
