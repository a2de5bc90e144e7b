// Stand-in for Google Play games' Games: entry points of the games API; sign-out always succeeds.
package com.google.android.gms.games;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games
{
	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope(Scopes.GAMES);
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();

	public static PendingResult<Status> signOut(GoogleApiClient client)
	{
		return new PendingResult<Status>(new Status(GamesStatusCodes.STATUS_OK));
	}

	public static String getCurrentAccountName(GoogleApiClient client)
	{
		return new Player().getDisplayName();
	}
}
