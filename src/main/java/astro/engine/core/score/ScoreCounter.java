package astro.engine.core.score;

/**
 * The max score is the target that add and subtract change; the current score follows it by one
 * point per increment, or at once with setScoreToMax.
 */
public class ScoreCounter implements IScoreCounter {
	
	private long mCurrentScore = 0;
	private long mMaxScore = 0;
	
	public ScoreCounter() {
	}
	
	/**
	 * Starts at the given score, shown at once.
	 */
	public ScoreCounter(final long max) {
		mCurrentScore = max;
		mMaxScore = max;
	}
	
	public ScoreCounter(final long current, final long max) {
		mCurrentScore = current;
		mMaxScore = max;
	}
	
	@Override
	public void add(final long score) {
		mMaxScore += score;
	}
	
	@Override
	public void subtract(final long score) {
		mMaxScore -= score;
	}
	
	@Override
	public void setMaxScore(final long score) {
		mMaxScore = score;
	}
	
	@Override
	public long getCurrentScore() {
		return mCurrentScore;
	}
	
	@Override
	public void increment() {
		if (mCurrentScore < mMaxScore) {
			mCurrentScore++;
		} else if (mCurrentScore > mMaxScore) {
			mCurrentScore--;
		}
	}
	
	@Override
	public void setScoreToMax() {
		mCurrentScore = mMaxScore;
	}
}
