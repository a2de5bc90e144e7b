package astro.engine.core.player;

import astro.engine.core.misc.StatisticsInfo;
import astro.engine.core.score.IScoreCounter;
import astro.engine.core.score.ScoreCounter;
import astro.engine.core.time.GameTime;
import astro.engine.graphics.Drawable;
import astro.engine.maths.MathsHelper;

public class Player extends Drawable implements IPlayer {

    private int mPlayerId = 0;
    private String mGspPlayerId = "";
    private String mPlayerName = "";
    private IScoreCounter mPlayerScore = null;
    private int mPlayerLevel = 0;
    private int mPlayerExperience = 0;
    private double mPlayerHealth = 0;
    private double mPlayerMana = 0;
    private int mPlayerLives = 0;
    private int mOriginalLives = 0;
    private StatisticsInfo mStatisticsInfo = null;

    private RaceType mRaceType = RaceType.NONE;
    private ClassType mClassType = ClassType.NONE;

    /**
     * The default and the id/name players start with one life.
     */
    public Player() {
        initialise(0, "", 0, 1);
    }

    public Player(int playerId, String playerName) {
        initialise(playerId, playerName, 0, 1);
    }

    public Player(int playerId, String playerName, long score, int lives) {
        initialise(playerId, playerName, score, lives);
    }

    /**
     * The starting lives also become the cap that addLives clamps to.
     */
    private void initialise(int playerId, String playerName, long score, int lives) {
        mPlayerId = playerId;
        mPlayerName = playerName;
        mPlayerScore = new ScoreCounter(score);
        mPlayerLives = lives;
        mOriginalLives = lives;
    }

    /**
     * Gets the player's id number
     *
     * @return An int
     */
    @Override
    public int getPlayerId() {
        return mPlayerId;
    }

    /**
     * Sets the player's GSP id.
     *
     * @param id The id to set it to.
     */
    public void setGspPlayerId(String id) {
        this.mGspPlayerId = id;
    }

    /**
     * Gets the player's GSP id.
     *
     * @return A string.
     */
    public String getGspPlayerId() {
        return mGspPlayerId;
    }

    /**
     * Sets the player name.
     *
     * @param name The name to set.
     */
    @Override
    public void setName(String name) {
        mPlayerName = name;
    }

    /**
     * Gets the player's set name.
     *
     * @return A string
     */
    @Override
    public String getName() {
        return mPlayerName;
    }

    /**
     * Sets the player score
     *
     * @param score The score to set it as
     */
    @Override
    public void setScore(long score) {
        // Writes the counter's maximum, not its current score, while getScore still reports the
        // current value.
        mPlayerScore.setMaxScore(score);
    }

    /**
     * Gets the player's score
     *
     * @return A value representing the player's score
     */
    @Override
    public long getScore() {
        return mPlayerScore.getCurrentScore();
    }

    /**
     * Adds to the players score.
     *
     * @param score The score to add
     */
    @Override
    public void addScore(long score) {
        mPlayerScore.add(score);
    }

    /**
     * Subtracts from the player's score
     *
     * @param score The score to subtract
     */
    @Override
    public void subtractScore(long score) {
        mPlayerScore.subtract(score);
    }

    @Override
    public void setScoreCounter(IScoreCounter scoreCounter) {
        // Replaces the counter built in initialise, so any score held by the old counter no longer
        // shows.
        mPlayerScore = scoreCounter;
    }

    @Override
    public void setLives(int lives) {
        // Setting lives also resets the cap, so lives can never rise above the last value set
        // here.
        mPlayerLives = lives;
        mOriginalLives = lives;
    }

    @Override
    public int getLives() {
        return mPlayerLives;
    }

    public int getOriginalLives() {
        return mOriginalLives;
    }

    @Override
    public void addLives(int lives) {
        // The result is clamped to 0..original lives. For example, with 3 original and 2 current,
        // +5 gives 3 and -4 gives 0.
        mPlayerLives = MathsHelper.clamp(mPlayerLives + lives, 0, mOriginalLives);

        if (mPlayerLives <= 0) {
            // User has died
            super.kill();
        }
    }

    /**
     * This is ran on a per logic update event
     *
     * @param gameTime The tick time.
     *
     * @return logic code
     */
    @Override
    public int update(GameTime gameTime) {
        super.update(gameTime);
        // While lives remain the counter is incremented each tick. With none left the player is
        // killed on every update and setScoreToMax is applied.
        if (mPlayerLives > 0) {
            mPlayerScore.increment();
        } else {
            super.kill();
            mPlayerScore.setScoreToMax();
        }

        return 0;
    }
}
