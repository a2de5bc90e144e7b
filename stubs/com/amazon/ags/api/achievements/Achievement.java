// Stand-in for Amazon GameCircle's Achievement: one achievement as the program left it (no console definition, so its title is its id).
package com.amazon.ags.api.achievements;

import java.util.Date;

public class Achievement
{
	private final String mId;
	private float mProgress = 0f;
	private Date mDateUnlocked = null;

	Achievement(String id)
	{
		mId = id;
	}

	void setProgress(float progress)
	{
		mProgress = Math.max(mProgress, progress);
		if (mProgress >= 100f && mDateUnlocked == null)
		{
			mDateUnlocked = new Date();
		}
	}

	public String getId()
	{
		return mId;
	}

	public String getTitle()
	{
		return mId;
	}

	public String getDescription()
	{
		return "";
	}

	public float getProgress()
	{
		return mProgress;
	}

	public boolean isUnlocked()
	{
		return mDateUnlocked != null;
	}

	public Date getDateUnlocked()
	{
		return mDateUnlocked;
	}
}
