/*
 * Keeps a score whose combo multiplier is multiplied by a fixed factor on every scored add or
 * subtract, capped at a limit. Constructors pass their limits to ScoreCounter, and initialise
 * builds a Timer, listens to its ticks and adds it to the scene. Each scored call resets the
 * timer; a tick stops it and restores the multiplier to 1. The Silently variants apply the raw
 * score without touching the combo.
 */
package astro.engine.core.score;

import astro.engine.core.time.ITimer;
import astro.engine.core.time.Timer;
import astro.engine.handlers.events.EventTimerArgs;
import astro.engine.screens.IScene;

public class MultipliedScoreCounter extends ScoreCounter implements ITimer.OnTickListener {
	
	/**
	 *	Private Instance Variables
	 */
	private Timer mTimer = null;
	private long mMultiplier = 1;
	private long mCurrentMultiplier = 1;
	private long mMaxMultiplier = 1;
	
	/**
	 * Constructor Methods
	 */
	public MultipliedScoreCounter(final IScene scene, final long timePeriod, final long multiplier, final long maxMultiplier) {
		initialise(scene, timePeriod, multiplier, maxMultiplier);
	}
	
	public MultipliedScoreCounter(final IScene scene, final long timePeriod, final long multiplier, final long maxMultiplier, final long max) {
		super(max);
		initialise(scene, timePeriod, multiplier, maxMultiplier);
	}
	
	public MultipliedScoreCounter(final IScene scene, final long timePeriod, final long multiplier, final long maxMultiplier, final long current, final long max) {
		super(current, max);
		initialise(scene, timePeriod, multiplier, maxMultiplier);
	}

	private void initialise(final IScene scene, final long timePeriod, final long multiplier, final long maxMultiplier) {
		mTimer = new Timer(timePeriod);
		mTimer.setOnTickListener(this);
		scene.addTimer(mTimer);
		
		mMaxMultiplier = maxMultiplier;
		mMultiplier = multiplier;
		// Starts at 1 rather than 0, because each scored call multiplies it; zero would stay zero
		// whatever the factor.
		mCurrentMultiplier = 1;
	}

	/**
	 * Add score method
	 */
	@Override
	public void add(final long score){
		// Example with factor 2 and cap 8: four add(10) calls score 10, 20, 40, 80, with the
		// multiplier held at 8 from the third call on.
		super.add(mCurrentMultiplier * score);
		mCurrentMultiplier*=mMultiplier;

		checkMax();
		
		mTimer.reset();
	}
	
	public void addSilently(final long score){
		super.add(score);
	}
	
	@Override
	public void subtract(final long score){
		super.subtract(mCurrentMultiplier * score);
		mCurrentMultiplier*=mMultiplier;
		
		checkMax();

		mTimer.reset();
	}
	
	public void subtractSilently(final long score){
		super.subtract(score);
	}
	
	/**
	 * A negative factor makes the cap a floor; any other factor makes it a ceiling.
	 */
	private void checkMax() {
		if (mMultiplier < 0){
			if (mCurrentMultiplier <= mMaxMultiplier)
				mCurrentMultiplier = mMaxMultiplier;
		} else {
			if (mCurrentMultiplier >= mMaxMultiplier)
				mCurrentMultiplier = mMaxMultiplier;
		}
	}
	
	/**
	 * Getters and setters
	 */
	public long getMultiplier(){
		return mMultiplier;
	}
	
	public void setMultiplier(final long multiplier){
		mMultiplier = multiplier;
	}
	
	public long getCurrentMultiplier(){
		return mCurrentMultiplier;
	}
	
	public void setCurrentMultiplier(final long multiplier){
		mCurrentMultiplier = multiplier;

		checkMax();
	}

	@Override
	public void onTick(final ITimer src, final EventTimerArgs args) {
		mTimer.stop();
		mCurrentMultiplier = 1;
	}
}
