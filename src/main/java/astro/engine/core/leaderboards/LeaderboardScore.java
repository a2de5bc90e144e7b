/*
 * Holds one leaderboard entry: the board id, rank, raw score, optional display text for the score,
 * and the player who set it. Getters work around unset values: blank score text falls back to a
 * thousands-grouped form of the raw score, and a null player yields an empty name.
 */
package astro.engine.core.leaderboards;

import astro.engine.core.player.IPlayer;
import astro.engine.utils.extensions.CSString;

public class LeaderboardScore implements ILeaderboardScore {
	private String mLeaderboardId = "";
	private long mRank = 0L;
	private long mScore = 0L;
	private String mFormattedScore = "";
	private IPlayer mPlayer = null;
	
	public LeaderboardScore() {
		
	}
	
	public LeaderboardScore(String leaderboardId, long rank, long score, String formattedScore, IPlayer player) {
		mLeaderboardId = leaderboardId;
		mRank = rank;
		mScore = score;
		mFormattedScore = formattedScore;
		mPlayer = player;
	}
	
	@Override
	public void setLeaderboardId(String leaderboardId) {
		mLeaderboardId = leaderboardId;
		
	}

	@Override
	public String getLeaderboardId() {
		return mLeaderboardId;
	}

	@Override
	public void setRank(long rank) {
		mRank = rank;
	}

	@Override
	public long getRank() {
		return mRank;
	}

	@Override
	public void setScore(long score) {
		mScore = score;
	}

	@Override
	public long getScore() {
		return mScore;
	}
	
	@Override
	public void setFormattedScore(String score) {
		mFormattedScore = score;
	}
	
	@Override
	public String getFormattedScore() {
		// A null or empty display string means none was supplied, so the raw score is rendered
		// instead; any supplied text is returned unchanged.
		return CSString.isNullOrEmpty(mFormattedScore) ? CSString.toThousandsString(mScore) : mFormattedScore; 
	}

	@Override
	public void setPlayer(IPlayer player) {
		mPlayer = player;
	}

	@Override
	public IPlayer getPlayer() {
		return mPlayer;
	}
	
	@Override
	public String getPlayerName() {
		return (mPlayer == null) ? "" : mPlayer.getName();
	}
	
	@Override
	public String toString() {
		// Uses the raw score, not the formatted text, and goes through getPlayerName so a null
		// player prints as an empty name.
		return CSString.format("{0}) {1}\t{2}", mRank, getPlayerName(), mScore);
	}
}
