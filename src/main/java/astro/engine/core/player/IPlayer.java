package astro.engine.core.player;

import astro.engine.core.score.IScoreCounter;
import astro.engine.graphics.IDrawable;

/**
 * Contract for a drawable player with an id, a name, lives and a score held by a replaceable score
 * counter.
 */
public interface IPlayer extends IDrawable {

    void addLives(int amount);

    void addScore(long score);

    int getLives();

    String getName();

    int getPlayerId();

    long getScore();

    void setLives(int lives);

    void setName(String name);

    void setScore(long score);

    /**
     * Sets a new score counter to be used by the player
     *
     * @param scoreCounter The counter to use. NB: This replaces the current score counter.
     */
    void setScoreCounter(IScoreCounter scoreCounter);

    void subtractScore(long score);

}
