package astro.engine.core.leaderboards;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.services.GlobalGSP;
import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.files.IDisposable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;

import java.util.ArrayList;

/**
 * Manages data to and from the local leaderboard file.
 */
public class GSPLeaderboardManager
implements IDisposable
{
	//Static data members
	public static final String FILENAME = "HighestScore";			//!< The leaderboard file
	private static final String TAG = GSPLeaderboardManager.class.getSimpleName();

	//Static members
	private static GSPLeaderboardManager mInstance = null;

	//Data members
	private long mScore = 0;
	private String mFormattedScore = "";
	private boolean mAlreadySynced = false;

	//Flags
	private boolean mDisposed = false;


	///Constructor
	private GSPLeaderboardManager()
	{
		mScore = read();
		mFormattedScore = CSString.toThousandsString(mScore);
		mDisposed = false;
	}


	//Methods
	/**
	 * Returns an instance of the GSPLeaderboardManager class. If an instance does not exist, a new one will be created.
	 *
	 * @return  An instance of this class
	 */
	public static GSPLeaderboardManager getInstance()
	{
		if(mInstance == null)
			mInstance = new GSPLeaderboardManager();

		return mInstance;
	}

	/** Nullifies this class. */
	@Override
	public void dispose()
	{
		mDisposed = true;
		mInstance = null;
		mAlreadySynced = false;
	}

	/**
	 * Determines whether the leaderboard manager has been disposed.
	 *
	 * @return  True if the leaderboard manager has been disposed, else false
	 */
	@Override
	public boolean isDisposed()
	{
		return mDisposed;
	}

	public boolean isAlreadySynced()
	{
		return mAlreadySynced;
	}

	/**
	 * Reads in the local leaderboard score high.
	 *
	 * @return  The local leaderboard score on success, else 0
	 */
	private long read()
	{
		try
		{
			ArrayList<String> lines = FileManager.read(GlobalContext.getInstance().getContext(), FILENAME);

			if(lines == null || lines.size() == 0)
			{
				return 0;
			}
			else
			{
				return Long.parseLong(lines.get(0));
			}
		}
		catch(Exception ex)
		{
			LogCat.ilog(TAG, ex.getMessage());
		}

		return 0;
	}

	/**
	 * Retrieves the high score at the currently logged in player.
	 *
	 * @return  The high score
	 */
	public long getScore()
	{
		return mScore;
	}

	/**
	 * Retrieves the high score, formatted into a 0,000,000 format.
	 *
	 * @return  The formatted high score
	 */
	public String getFormattedScore()
	{
		return mFormattedScore;
	}

	/**
	 * If a valid leaderboard score object is given, a number of comparisons is made to the local score.
	 * If the local is high, it is submitted online. If the global score is higher, it is saved locally.
	 * If they are the same, nothing happens. If null is passed, nothing is synced.
	 *
	 * @param globalScore  A leaderboard score
	 */
	public void sync(ILeaderboardScore globalScore)
	{
		mAlreadySynced = true;

		//No leaderboard score was found
		if(globalScore == null)
		{
			LogCat.ilog(TAG, "No score to sync with");
		}
		else
		{
			LogCat.ilog(TAG, "Syncing score");

			//Local score is higher than online score so submit it
			if(mScore > globalScore.getScore())
			{
				LogCat.ilog(TAG, "Submitting new score");
				GlobalGSP.getInstance().submitToLeaderboard(mScore, true);
			}
			//Online score is higher than local score so save it
			else if(mScore < globalScore.getScore())
			{
				LogCat.ilog(TAG, "Saving new score");
				mScore = globalScore.getScore();
				mFormattedScore = globalScore.getFormattedScore();
				save();
			}
			//They are equal!
			else
			{
				LogCat.ilog(TAG, "Scores are equal");
			}

			LogCat.ilog(TAG, "Syncing finished");
		}
	}

	/**
	 * Attempts to save the specified high score to the leaderboard.
	 *
	 * @param score  The high score to save
	 *
	 * @return    True on success, else false
	 */
	public boolean save(long score)
	{
		mScore = score;
		mFormattedScore = CSString.toThousandsString(mScore);

		return save();
	}

	/**
	 * Attempts to save the score held in this local variable to the leaderboard.
	 *
	 * @return    True on success, else false
	 */
	public boolean save()
	{
		try
		{
			FileManager.write(GlobalContext.getInstance().getContext(), FILENAME, Long.toString(mScore), FileMode.OVERWRITE);
			return true;
		}
		catch(Exception ex)
		{
			LogCat.ilog(TAG, ex.getMessage());
		}

		return false;
	}

	/**
	 * Attempts to clear the leaderboard.
	 *
	 * @return  True if it was successful or false if it fails
	 */
	public boolean clear()
	{
		try
		{
			if(FileManager.clear(GlobalContext.getInstance().getContext(), FILENAME))
			{
				mScore = 0;
				mFormattedScore = CSString.toThousandsString(mScore);
				return true;
			}
		}
		catch(Exception ex)
		{
			LogCat.ilog(TAG, ex.getMessage());
		}

		return false;
	}
}
