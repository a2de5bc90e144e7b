// Stand-in for Swarm's SwarmActiveUser: the local user that the stand-in logs in.
package com.swarmconnect;

public class SwarmActiveUser
{
	public String username = "Player";
}
