package astro.engine.core.powerups;

import android.graphics.Canvas;

import astro.engine.core.time.GameTime;
import astro.engine.files.IDisposable;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.maths.MathsHelper;
import astro.engine.maths.Random;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

/**
 * Holds the power ups a scene may spawn and updates and draws them all. Their probabilities must
 * sum to at most 1.
 */
public class PowerupManager extends Drawable implements IDisposable {

    public static final float MAX_PROBABILITY = 1f;
    private static final String TAG = "PowerupHandler";
    private CSArrayList<IPowerup> mPowerups = null;
    private float mCurrentTotalProbability = 0f;
    /**
     * The chance, 0..1, that generate spawns anything at all, separate from each power up's own
     * probability.
     */
    private float mProbability = 0f;
    /**
     * Cached list size used by the loops, so add and remove must refresh it.
     */
    private int mPowerupCount = 0;
    private boolean mDisposed = false;

    public PowerupManager(float probability) {
        mPowerups = new CSArrayList<>();
        mDisposed = false;
        mProbability = MathsHelper.clamp(probability, 0f, 1f);
    }

    /**
     * This must be called when the handler is no longer needed. This will deactivate all power ups.
     */
    @Override
    public void dispose() {
        mDisposed = true;

        // Deactivating fires onDeactivate for any power up still in use.
        for (int i = 0; i < mPowerupCount; i++) {
            mPowerups.get(i).deactivate();
        }
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<IPowerup> getPowerups() {
        return mPowerups;
    }

    /**
     * Adds a power up to the list of available power ups.
     * All power ups in the list will be available to display on screen
     * based on their probability and whether or not they have been enabled.
     *
     * @param powerup The power up to add
     */
    public void add(IPowerup powerup) {
        if (powerup == null) {
            throw new RuntimeException("Powerup is null");
        }

        // Duplicates are logged and ignored, so a power up's probability is never counted twice.
        if (mPowerups.contains(powerup)) {
            // Log that this was added twice
            LogCat.ilog(TAG, "Powerup already added: " + powerup.getName());
        } else {
            float prob = powerup.getProbability();
            float tp = mCurrentTotalProbability + prob;

            // For example, an existing total of 0.7 plus 0.4 gives 1.1 and throws, leaving the
            // list and the total unchanged.
            if (tp > MAX_PROBABILITY) {
                throw new RuntimeException("Total power up probability exceeds " + MAX_PROBABILITY + ". Current is " + tp);
            }

            mCurrentTotalProbability = tp;

            mPowerups.add(powerup);

            mPowerupCount = mPowerups.size();
        }
    }

    /**
     * Removes a powerup from the current list of available power ups.
     * The power up will be removed from the total probability
     *
     * @param powerup The power up to remove from the list
     */
    public void remove(IPowerup powerup) {
        if (powerup == null) {
            throw new RuntimeException("Powerup passed is null");
        }

        // Removing an unknown power up throws, so the total is only reduced for power ups that
        // were counted.
        if (!mPowerups.removeItem(powerup)) {
            throw new RuntimeException("Could not find powerup '" + powerup.getName() + "'");
        } else {
            mCurrentTotalProbability -= powerup.getProbability();

            mPowerupCount = mPowerups.size();
        }
    }

    /**
     * Generates a power up onto screen to be displayed.
     *
     * @param position The position to display on screen
     *
     * @return The generated power up
     */
    public IPowerup generate(Vector2d position) {
        if (position == null) {
            throw new RuntimeException("Position passed was null");
        }

        IPowerup randomEvent = null;

        // Two stage roll: first whether anything spawns, then which power up.
        if (Random.getInstance().getFloat() <= mProbability) {
            // Do we want a powerup lying around?
            randomEvent = MathsHelper.getRandomEvent(mPowerups);

            // A pick that is already on screen or running is not shown again; null is returned
            // instead.
            if (randomEvent != null
                    && !randomEvent.isInUse()) {
                // Display it patiently along its lifecycle
                randomEvent.display(position);
            } else {
                // Eh? null or in use, no power ups then
                randomEvent = null;
            }
        }

        return randomEvent;
    }

    /**
     * Updates all of the powerups currently added to the screen.
     *
     * @param gameTime The tick of the game
     *
     * @return code representing the outcome
     */
    @Override
    public int update(GameTime gameTime) {
        for (int i = 0; i < mPowerupCount; i++) {
            mPowerups.get(i).update(gameTime);
        }

        return 0;
    }

    /**
     * Draws all of the powerups on screen
     *
     * @param canvas The canvas used to draw on screen
     */
    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < mPowerupCount; i++) {
            mPowerups.get(i).draw(canvas);
        }
    }

}
