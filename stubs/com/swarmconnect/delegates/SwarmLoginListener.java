// Stand-in for Swarm's SwarmLoginListener: told of login events.
package com.swarmconnect.delegates;

import com.swarmconnect.SwarmActiveUser;

public interface SwarmLoginListener
{
	void loginCanceled();

	void loginStarted();

	void userLoggedIn(SwarmActiveUser user);

	void userLoggedOut();
}
