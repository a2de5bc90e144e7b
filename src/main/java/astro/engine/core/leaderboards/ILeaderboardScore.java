/*
 * Describes one leaderboard entry: rank, raw and formatted score, leaderboard id and player, with
 * setters for each value except the player name.
 */
package astro.engine.core.leaderboards;

import astro.engine.core.player.IPlayer;

public interface ILeaderboardScore
{
	String getPlayerName();
	long getRank();
	long getScore();
	String getFormattedScore();
	String getLeaderboardId();
	IPlayer getPlayer();

	void setRank(long rank);
	void setScore(long score);
	void setFormattedScore(String formattedScore);
	void setLeaderboardId(String leaderboardId);
	void setPlayer(IPlayer player);

	String toString();
}
