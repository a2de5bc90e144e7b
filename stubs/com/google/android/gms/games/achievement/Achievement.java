// Stand-in for Google Play games' Achievement: one achievement as the program left it (no console definition, so its name is its id).
package com.google.android.gms.games.achievement;

public class Achievement
{
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int STATE_HIDDEN = 2;

	private final String mId;
	int mType = TYPE_STANDARD;
	int mState = STATE_REVEALED;
	int mSteps = 0;
	long mLastUpdated = 0;

	Achievement(String id)
	{
		mId = id;
	}

	public String getAchievementId()
	{
		return mId;
	}

	public String getName()
	{
		return mId;
	}

	public String getDescription()
	{
		return "";
	}

	public int getType()
	{
		return mType;
	}

	public int getState()
	{
		return mState;
	}

	/** No definition is known, so the total is the steps reached so far. */
	public int getTotalSteps()
	{
		return mSteps;
	}

	public int getCurrentSteps()
	{
		return mSteps;
	}

	public long getLastUpdatedTimestamp()
	{
		return mLastUpdated;
	}
}
