// Stand-in for Google Play games' Player: the one local player that the stand-in signs in.
package com.google.android.gms.games;

public class Player
{
	public String getDisplayName()
	{
		return "Player";
	}

	public String getPlayerId()
	{
		return "local";
	}
}
