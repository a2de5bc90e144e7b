package astro.engine.core.leaderboards;

import astro.engine.components.context.GlobalContext;
import astro.engine.files.FileManager;
import astro.engine.files.FileMode;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.structures.MultiList;
import astro.engine.utils.structures.ObjectMap;

import java.util.ArrayList;

/*
	Contains all the code to manage leaderboard data to and from a file.
 */
public abstract class LeaderboardManager
{
	//Constants
	public static final int DEFAULT_MAX_ENTRIES = 20; //!< Default maximum amount of leaderboard records
	public static final String FILENAME = "Leaderboard"; //!< The leaderboard file
	public static final String NAME = "Name"; //!< Player name
	public static final String SCORE = "Score"; //!< Player score
	public static final String EXTRA_1 = "Extra1"; //!< Details pertaining to the current game
	public static final String EXTRA_2 = "Extra2"; //!< Details pertaining to the current game
	public static final String EXTRA_3 = "Extra3"; //!< Details pertaining to the current game
	private static final String TAG = LeaderboardManager.class.getSimpleName();


	//Data members
	private static int mMaxEntries; //!< The maximum amount of leaderboard records to track
	private static MultiList mRecords = null; //!< Holds the leaderboard records in memory


	//Constructors
	public static void initialise(boolean pRead)
	{
		initialise(DEFAULT_MAX_ENTRIES, pRead);
	}

	public static void initialise(int maxEntries, boolean pRead)
	{
		mMaxEntries = maxEntries;
		mRecords = new MultiList();

		//Load the leaderboard list records?
		if(pRead)
			read();
	}



	///Methods
	/*
		Loads in the leaderboard from file and saves the contents to the Leaderboard instance.
	 */
	public static MultiList read()
	{
		ArrayList<String> lines;
		String name;
		long score;
		String extra1;
		String extra2;
		String extra3;

		try
		{
			lines = FileManager.read(GlobalContext.getInstance().getContext(), FILENAME);

			//Nothing to read in? Exit
			if(lines == null ||
			   lines.size() == 0)
			{
				return null;
			}
		}
		catch(Exception ex)
		{
			throw new RuntimeException(ex);
		}

		//Save the leaderboard entries to memory
		for(int i = 0; i < lines.size(); i += 5)
		{
			//Slice out the data
			name = lines.get(i).trim().replace("[Name] = ", "");
			score = Long.parseLong(lines.get(i + 1).trim().replace("[Score] = ", ""));
			extra1 = lines.get(i + 2).replace("[Extra1] = ", "").trim();
			extra2 = lines.get(i + 3).replace("[Extra2] = ", "").trim();
			extra3 = lines.get(i + 4).replace("[Extra3] = ", "").trim();

			mRecords.add(new String[]{NAME, SCORE, EXTRA_1, EXTRA_2, EXTRA_3}, new Object[]{name, score, extra1, extra2, extra3});
		}

		return mRecords;
	}

	/*
		Writes out all the loaded records to file, up to the maximum amount of entries.
	 */
	public static void write()
	{
		String stringToWrite = "";
		ObjectMap tempRecord;
		int entries = (mRecords.size() < mMaxEntries) ? mRecords.size() : mMaxEntries;

		for(int i = 0; i < entries; i++)
		{
			tempRecord = mRecords.get(i);

			stringToWrite += "[" + NAME + "] = " + (String) tempRecord.get(NAME) + "\n" +
							 "[" + SCORE + "] = " + Long.toString((Long) tempRecord.get(SCORE)) + "\n" +
							 "[" + EXTRA_1 + "] = " + (String) tempRecord.get(EXTRA_1) + "\n" +
							 "[" + EXTRA_2 + "] = " + (String) tempRecord.get(EXTRA_2) + "\n" +
							 "[" + EXTRA_3 + "] = " + (String) tempRecord.get(EXTRA_3);

			//If we're not at the last line...
			if(i != (entries - 1))
				stringToWrite += "\n";
		}

		try
		{
			FileManager.write(GlobalContext.getInstance().getContext(), FILENAME, stringToWrite, FileMode.OVERWRITE);
		}
		catch(Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	/*
		Attempts to clear the leaderboard.
	 */
	public static boolean clear()
	{
		try
		{
			if(FileManager.clear(GlobalContext.getInstance().getContext(), FILENAME))
			{
				mRecords.clear();

				return true;
			}
		}
		catch(Exception ex)
		{
			LogCat.ilog(TAG, ex.getMessage());
		}

		return false;
	}



	/*
		Retrieves the ObjectMap matching the passed index.
	 */
	public static ObjectMap get(int index)
	{
		return mRecords.get(index);
	}

	/*
		Retrieves the list of all highscores loaded.
	 */
	public static MultiList getAll()
	{
		return mRecords;
	}

	/*
		Retrieves how many highscores could potentially be tracked.
	 */
	public static int getMaxEntries()
	{
		return mMaxEntries;
	}

	/*
		Retrieves the highscore list size.
	 */
	public static int size()
	{
		return (mRecords == null) ? 0 : mRecords.size();
	}



	/*
		Considers whether record can be added.
	 */
	public static boolean canRecordBeAdded(long score)
	{
		//No score? No need to add anything
		if(score <= 0)
		{
			return false;
		}
		else
		{
			//Leaderboard is not full yet?
			if(mRecords.size() < mMaxEntries)
			{
				return true;
			}
			else
			{
				//Compare score to last ranked entry to see what comes first
				long lastscore = (Long) mRecords.get(mMaxEntries - 1).get(SCORE);

				return (score >= lastscore);
			}
		}
	}

	/*
		Adds a highscore if it was successful making it onto the leaderboard.
	 */
	public static void add(String name, long score)
	{
		add(name, score, "", "", "");
	}

	/*
		Adds a leaderboard record to the collection of highscores in score order. A record beyond the maximum entries is marked as unranked.
	 */
	public static void add(String name, long score, String extra1, String extra2, String extra3)
	{
		name = "XX.\t" + name;
		ObjectMap newRecord = new ObjectMap();
		newRecord.put(NAME, name);
		newRecord.put(SCORE, score);
		newRecord.put(EXTRA_1, extra1);
		newRecord.put(EXTRA_2, extra2);
		newRecord.put(EXTRA_3, extra3);

		ObjectMap tempRecord;
		MultiList tempRecords;
		boolean addedRecord = false;

		//Does the leaderboard have list yet?
		if(mRecords.size() == 0)
		{
			mRecords.add(newRecord);
		}
		else
		{
			tempRecords = new MultiList();
			tempRecord = new ObjectMap();

			//Loop through all leaderboard list - find the correct order
			for(int i = 0; i < mRecords.size(); i++)
			{
				tempRecord = mRecords.get(i);

				//Score is larger than the score we're looking at
				if((score >= (Long) tempRecord.get(SCORE) && !addedRecord))
				{
					tempRecords.add(newRecord);
					tempRecords.add(tempRecord);

					addedRecord = true;
				}
				else
				{
					tempRecords.add(tempRecord);
				}
			}

			//The new leaderboard record is the lowest score and hasn't been added yet...
			if(!addedRecord)
			{
				tempRecords.add(newRecord);
			}

			mRecords = tempRecords;
		}

		updatePositioning();
	}

	/*
		Updates the positioning and ranking of all the leaderboard entries in one go.
	 */
	private static void updatePositioning()
	{
		String[] temp;

		//Update positioning ranking
		for(int i = 0; i < mRecords.size(); i++)
		{
			temp = ((String) mRecords.get(i).get(NAME)).replaceFirst("\t", "\n").split("\n");

			(mRecords.get(i)).put(NAME, (((i + 1) < 10) ? "0" : "") + Integer.toString(i + 1) + ".\t" + temp[temp.length - 1]);
		}

		//Update the names not within the leaderboard entries list range
		for(int i = mMaxEntries; i < mRecords.size(); i++)
		{
			temp = ((String) mRecords.get(i).get(NAME)).replaceFirst("\t", "\n").split("\n");

			(mRecords.get(i)).put(NAME, "XX.\t" + temp[temp.length - 1]);
		}
	}
}
