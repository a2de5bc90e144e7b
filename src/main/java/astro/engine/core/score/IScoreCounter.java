package astro.engine.core.score;

/**
 * A score that rolls: add and subtract move the target score, and increment moves the current
 * (shown) score one step towards it.
 */
public interface IScoreCounter {
	
	void add(long score);
	
	void subtract(long score);
	
	void setMaxScore(long score);
	
	long getCurrentScore();
	
	void increment();
	
	void setScoreToMax();
}
