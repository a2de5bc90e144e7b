/*
 * Lists the time ranges that a leaderboard view can be limited to.
 */
package astro.engine.core.services;

public enum GSPLeaderboardFilter
{
    ALL_TIME,
    DAILY,
    WEEKLY
}
