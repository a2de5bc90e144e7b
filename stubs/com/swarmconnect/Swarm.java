// Stand-in for Swarm's Swarm: init keeps the login listener, showLogin logs the local user in and reports through it.
package com.swarmconnect;

import android.app.Activity;

import com.swarmconnect.delegates.SwarmLoginListener;

public class Swarm
{
	public static SwarmActiveUser user = null;

	private static boolean sInitialized = false;
	private static SwarmLoginListener sLoginListener = null;

	public static void enableAlternativeMarketCompatability()
	{
	}

	public static void setActive(Activity activity)
	{
	}

	public static boolean isInitialized()
	{
		return sInitialized;
	}

	public static void init(Activity activity, int appId, String appKey, SwarmLoginListener loginListener)
	{
		sLoginListener = loginListener;
		sInitialized = true;
	}

	/** Logs the local user in; does nothing while someone is logged in. */
	public static void showLogin()
	{
		if (user == null)
		{
			user = new SwarmActiveUser();
			if (sLoginListener != null)
			{
				sLoginListener.loginStarted();
				sLoginListener.userLoggedIn(user);
			}
		}
	}

	public static void logOut()
	{
		if (user != null)
		{
			user = null;
			if (sLoginListener != null)
			{
				sLoginListener.userLoggedOut();
			}
		}
	}

	public static boolean isLoggedIn()
	{
		return user != null;
	}

	public static boolean isOnline()
	{
		return sInitialized;
	}

	public static void showLeaderboards()
	{
	}

	public static void showAchievements()
	{
	}
}
