// Stand-in for New Relic's agent entry point: withApplicationToken(..).start(..) starts nothing.
package com.newrelic.agent.android;

import android.content.Context;

public class NewRelic
{
	public static NewRelic withApplicationToken(String token)
	{
		return new NewRelic();
	}

	public void start(Context context)
	{
	}
}
