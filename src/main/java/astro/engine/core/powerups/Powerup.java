package astro.engine.core.powerups;

import astro.engine.core.time.ITimer;
import astro.engine.core.time.Timer;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.handlers.events.EventTimerArgs;
import astro.engine.maths.MathsHelper;
import astro.engine.screens.IScene;

/**
 * Dead until displayed, alive on screen while taking hits, ghosted while its effect runs, then
 * killed by deactivate.
 */
public class Powerup extends Drawable implements IPowerup, ITimer.OnTickListener {

    private IPowerup.OnActiveListener mActiveListener = null;
    private IPowerup.OnDeactivateListener mDeactivateListener = null;
    private IPowerup.OnDisplayListener mDisplayListener = null;
    private IScene mScreen = null;
    private Timer mTimeToDisplay = null;
    private Timer mTimeActive = null;
    private Timer mTimeActiveProgress = null;
    private float mProbability = 0f;
    private boolean mInUse = false;
    private boolean mOneTimeOnly = false;
    private float mMaxHealth = 0;
    private float mHealth = 0;

    public Powerup(float probability, IScene screen, boolean oneTimeOnly, long displayTime, long inUseTime) {
        // Clamped to 0..1, because the manager sums these and rejects a total over 1.
        mProbability = MathsHelper.clamp(probability, 0f, 1f);
        mOneTimeOnly = oneTimeOnly;
        mScreen = screen;

        setInUse(false);
        // Health starts at 0, so until it is set a single hit activates the power up.
        setHealth(0);

        // A displayTime of zero or less means no display timer, so the power up stays on screen
        // until it is hit.
        if (displayTime > 0) {
            mTimeToDisplay = new Timer(displayTime);
            mTimeToDisplay.setOnTickListener(this);
        } else {
            mTimeToDisplay = null;
        }

        mTimeActive = new Timer(inUseTime);
        mTimeActive.setOnTickListener(this);

        // This timer drives the periodic onActiveProgress callbacks while the effect runs.
        mTimeActiveProgress = new Timer(200);
        mTimeActiveProgress.setOnTickListener(this);

        // Starts dead so that the first display call passes its isDead check.
        kill();
    }

    @Override
    public void setHealth(float health) {
        // Sets both current and maximum health, because display and deactivate restore health from
        // the maximum.
        mMaxHealth = health;
        mHealth = health;
    }

    @Override
    public float getHealth() {
        return mHealth;
    }

    /**
     * Sets the event for when the power up activates, e.g. collision with a ship
     *
     * @param listener The listener to use
     */
    @Override
    public final void setOnActivateListener(OnActiveListener listener) {
        mActiveListener = listener;
    }

    /**
     * Sets the event for when the power up deactivates. This is important for cleanup. If you do cleanup
     * on {@link IPowerup.OnActiveListener#onActivate()} and the power up
     * is one time only, then the data will be missed.
     *
     * @param listener The listener to use
     */
    @Override
    public final void setOnDeactivateListener(OnDeactivateListener listener) {
        mDeactivateListener = listener;
    }

    /**
     * Sets the event for when the power up is first displayed
     *
     * @param listener The listener to use
     */
    @Override
    public final void setOnDisplayListener(OnDisplayListener listener) {
        mDisplayListener = listener;
    }

    /**
     * Displays the power up on screen
     *
     * @param position The position to display the power up
     */
    @Override
    public void display(Vector2d position) {
        // Only a dead power up is displayed, so one already on screen or running its effect is not
        // respawned.
        if (isDead()) {
            // A risk to this is that if the power up enters spirit mode.
            // e.g. Deactivated and attempted to be displayed then it wont happen as designed
            setPosition(position);
            super.live();

            // Displaying the power up marks it as in use
            setInUse(true);
            setHealth(mMaxHealth);
            // The active timers are reset and held stopped here; only activate starts them.
            mTimeActive.reset();
            mTimeActive.stop();
            mTimeActiveProgress.reset();
            mTimeActiveProgress.stop();

            if (mTimeToDisplay != null) {
                mTimeToDisplay.reset();
                mTimeToDisplay.start();
                // The scene must hold the display timer for it to tick. When it fires, the power
                // up is deactivated without having been hit.
                mScreen.addTimer(mTimeToDisplay);
            }

            if (mDisplayListener != null) {
                mDisplayListener.onDisplay();
            }
        }
    }

    @Override
    public void resetActiveTimer() {
        // Has effect only while ghosted, restarting the effect's full duration.
        if (isSpirit()) {
            mTimeActive.reset();
            mTimeActiveProgress.reset();
        }
    }

    @Override
    public void activate() {
        activate(false);
    }

    @Override
    public void activate(boolean overrideWithForce) {
        if (isAlive()) {
            // Either the hit has to be forced or we have some damage delivered
            if (!overrideWithForce) {
                // Each normal hit costs one health. For example, health 3 needs three hits, and
                // the third reaches 0 and activates.
                mHealth--;
                if (mHealth > 0) {
                    // Power up hasn't died yet
                    return;
                }
            }

            // Ghosting before the listeners run keeps further hits from reaching this branch.
            super.ghost();

            if (mTimeToDisplay != null) {
                // If the power up is one time only, then calling stop will make sure it doesn't try and deactivate it
                mTimeToDisplay.stop();
                mScreen.removeTimer(mTimeToDisplay);
            }

            if (mActiveListener != null) {
                mActiveListener.onActivate();
            }

            // One time only power ups deactivate at once, so onDeactivate follows onActivate
            // immediately and the active timers never start.
            if (mOneTimeOnly) {
                deactivate();
            } else {
                mTimeActive.start();
                mTimeActiveProgress.start();

                mScreen.addTimer(mTimeActive);
                mScreen.addTimer(mTimeActiveProgress);
            }
        }
    }

    @Override
    public void deactivate() {
        // Always kills, so a display timeout, an expired effect and a one time activation all end
        // in the dead state.
        boolean wasActivated = isSpirit();
        super.kill();

        if (mTimeToDisplay != null) {
            mTimeToDisplay.stop();
            mScreen.removeTimer(mTimeToDisplay);
        }

        // These only would have been started if the in use path was activated
        if (mInUse && wasActivated) {
            mTimeActive.stop();
            mTimeActiveProgress.stop();

            mScreen.removeTimer(mTimeActive);
            mScreen.removeTimer(mTimeActiveProgress);

            // It would have been inUse if there was hits and the power up was activated
            setHealth(mMaxHealth);

            if (mDeactivateListener != null) {
                mDeactivateListener.onDeactivate();
            }
        }

        // This has to hit always
        setInUse(false);
    }

    @Override
    public final long getActiveTimeLeft() {
        // Returns -1 unless ghosted. For example, a tick length of 5000 with 1200 run gives 3800.
        return isSpirit() ? mTimeActive.getTickLength() - mTimeActive.getRunningTime() : -1;
    }

    @Override
    public final float getProbability() {
        return mProbability;
    }

    @Override
    public final boolean isInUse() {
        return mInUse;
    }

    @Override
    public final void setInUse(boolean inUse) {
        mInUse = inUse;
    }

    @Override
    public final String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public final boolean isOneTimeOnly() {
        return mOneTimeOnly;
    }

    @Override
    public final void onTick(ITimer src, EventTimerArgs args) {
        // One listener serves all three timers, so the tick source decides the action.
        if (mTimeActiveProgress.equals(src)) {
            if (mActiveListener != null && !isOneTimeOnly()) {
                // Divides the progress timer's running time by the active timer's length. For
                // example, 1000 over 5000 gives 0.2.
                mActiveListener.onActiveProgress(args.getRunningTime() / (float) mTimeActive.getTickLength());
            }
        } else if (mTimeToDisplay != null && mTimeToDisplay.equals(src)) {
            // The internal timer, deactivate the power up
            deactivate();
        } else if (mTimeActive.equals(src)) {
            // We have reached the time we should deactivate
            deactivate();
        }
    }
}
