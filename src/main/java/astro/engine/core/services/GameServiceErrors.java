/*
 * Fixed message texts for game service failures, and NOT_CONNECTED contains a {0} placeholder that
 * must be filled in.
 */
package astro.engine.core.services;

abstract public class GameServiceErrors
{
    public static final String NO_LEADERBOARD_ID = "No LeaderboardId for Game Service";
    public static final String NOT_CONNECTED = "Not connected to {0} Game Service";
}
