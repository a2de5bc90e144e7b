// Stand-in for Amazon GameCircle's Player: the one local player that the stand-in signs in.
package com.amazon.ags.api.profiles;

public class Player
{
	public String getAlias()
	{
		return "Player";
	}

	public String getPlayerId()
	{
		return "local";
	}
}
