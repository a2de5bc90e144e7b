// Stand-in for Amazon GameCircle's RequestPlayerProfileResponse: the local player.
package com.amazon.ags.api.profiles;

public class RequestPlayerProfileResponse
{
	public boolean isError()
	{
		return false;
	}

	public Player getPlayer()
	{
		return new Player();
	}
}
