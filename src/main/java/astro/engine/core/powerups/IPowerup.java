package astro.engine.core.powerups;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.maths.IProbable;
import astro.engine.physics.bodies.ILivingBody;

/**
 * A power up is drawable, has a life state and has a probability that the manager uses when it
 * picks one to spawn.
 */
public interface IPowerup extends IDrawable, ILivingBody, IProbable {

    void activate();

    /**
     * With instant set, one call activates the power up whatever health it has left.
     */
    void activate(boolean instant);

    void deactivate();

    void display(Vector2d position);

    long getActiveTimeLeft();

    float getHealth();

    String getName();

    boolean isInUse();

    boolean isOneTimeOnly();

    void resetActiveTimer();

    void setHealth(float health);

    void setInUse(boolean inUse);

    void setOnActivateListener(OnActiveListener listener);

    void setOnDeactivateListener(OnDeactivateListener listener);

    void setOnDisplayListener(OnDisplayListener listener);

    /**
     * Raised when the power up is activated by a collision or other user action
     */
    interface OnActiveListener {
        void onActivate();

        /**
         * percentageComplete is a fraction of the active time, not a percentage. For example,
         * halfway gives 0.5.
         */
        void onActiveProgress(float percentageComplete);
    }

    /**
     * Raised only when the power up deactivates.
     */
    interface OnDeactivateListener {
        void onDeactivate();
    }

    /**
     * Raised when the power up is first displayed.
     */
    interface OnDisplayListener {
        void onDisplay();
    }
}
