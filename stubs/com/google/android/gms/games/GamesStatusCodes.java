// Stand-in for Google Play games' GamesStatusCodes: the status codes the callers map.
package com.google.android.gms.games;

public class GamesStatusCodes
{
	public static final int STATUS_OK = 0;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
	public static final int STATUS_LICENSE_CHECK_FAILED = 7;
	public static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001;
	public static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;
	public static final int STATUS_ACHIEVEMENT_UNLOCKED = 3003;
}
