// Stand-in for Amazon GameCircle's LeaderboardFilter: the time spans a score can be read for.
package com.amazon.ags.constants;

public enum LeaderboardFilter
{
	GLOBAL_DAY,
	GLOBAL_WEEK,
	GLOBAL_ALL_TIME
}
