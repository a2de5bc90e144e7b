/*
 * Moves one player through a linked chain of stages, each stage naming its successor through
 * getNextStage. Nothing happens until a start method is called. After that, update advances when
 * the current stage reports complete, raising onStageComplete, onStageTransition and then, for the
 * next stage, onStageLoaded, in that order. A null successor stops the manager and raises
 * onAllStagesComplete. The player field doubles as a liveness flag: once the player dies it is
 * reported and cleared, and update does nothing more, while draw keeps passing through to the
 * current stage.
 */
package astro.engine.core.stages;

import android.graphics.Canvas;

import astro.engine.core.player.IPlayer;
import astro.engine.core.time.GameTime;
import astro.engine.graphics.Drawable;
import astro.engine.screens.IScene;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

/**
 * StageManager. Helper class to manage stages a IPlayer will embark upon.
 * <p>
 * StageManager handles stage progression and blocks further progression if the player is dead. StageManager is itself
 * a Drawable to act as a graphics mixin for the current IStage object.
 * <p>
 * The first stage is passed through {@link StageManager#start(astro.engine.core.stages.IStage)}. Calling
 * start(IStage) will clear the existing stage history.
 */
public class StageManager extends Drawable {

    /**
     * Every stage loaded since the last start(IStage), in load order, the current one included;
     * only start(IStage) clears it.
     */
    private CSArrayList<IStage> mStageHistory = null;
    /**
     * Set by update to the finished stage, then overwritten in loadStage by the new stage's own
     * getPreviousStage link.
     */
    private IStage mPreviousStage = null;
    private IStage mCurrentStage = null;
    private boolean mIsStopped = false;
    private IPlayer mPlayer = null;
    private IScene mScreen = null;
    private OnStageManagerListener mOnStageManagerListener = null;

    /**
     * Begins stopped, so update does nothing until one of the start methods runs.
     */
    public StageManager(IPlayer player, IScene screen) {
        mPlayer = player;
        mScreen = screen;
        mIsStopped = true;
        mStageHistory = new CSArrayList<IStage>();
    }

    /**
     * Resumes without loading anything; if there is no current stage, the next update loads the
     * successor of the previous stage.
     */
    public void start() {
        mIsStopped = false;
    }

    /**
     * A null stage is ignored and leaves the manager as it was, stopped or not.
     */
    public void start(IStage beginStage) {
        if (beginStage != null) {
            mIsStopped = false;
            // History is cleared before loading so the begin stage becomes its first entry.
            mStageHistory.clear();
            loadStage(beginStage);
        }
    }

    /**
     * A null stage marks the end of the chain: the manager stops and reports that all stages are
     * done.
     */
    private void loadStage(IStage stage) {
        mCurrentStage = stage;
        if (mCurrentStage == null) {
            mIsStopped = true;
            if (mOnStageManagerListener != null) {
                mOnStageManagerListener.onAllStagesComplete();
            }
        } else {
            mPreviousStage = mCurrentStage.getPreviousStage();
            // The stage is initialised before it is recorded and before listeners hear of it, so
            // onStageLoaded sees a loaded stage.
            mCurrentStage.onLoad(mPlayer, mScreen);
            mStageHistory.add(mCurrentStage);
            if (mOnStageManagerListener != null) {
                mOnStageManagerListener.onStageLoaded(mPlayer, mCurrentStage);
            }
        }
    }

    public void stop() {
        mIsStopped = true;
    }

    public boolean isStopped() {
        return mIsStopped;
    }

    public void setOnStageManagerListener(OnStageManagerListener onStageManagerListener) {
        mOnStageManagerListener = onStageManagerListener;
    }

    public IPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter the history and the
     * count.
     */
    public List<IStage> getStageHistory() {
        return mStageHistory;
    }

    /**
     * Counts every stage in the history, the currently loaded one included; right after start(A)
     * loads A, the count is 1.
     */
    public int getCompletedStagesCount() {
        return mStageHistory.size();
    }

    public IStage getCurrentStage() {
        return mCurrentStage;
    }

    public IStage getPreviousStage() {
        return mPreviousStage;
    }

    /**
     * With no current stage, falls back on the previous stage's successor. If a listener stops the
     * manager during the transition out of A, current becomes null and previous stays A, so a
     * later start() and update load A.getNextStage().
     */
    public IStage getNextStage() {
        return mCurrentStage == null ? (mPreviousStage == null ? null : mPreviousStage.getNextStage())
                : mCurrentStage.getNextStage();
    }

    @Override
    public int update(GameTime gameTime) {
        if (!mIsStopped && mPlayer != null) {
            if (mCurrentStage != null) {
                if (mCurrentStage.isComplete()) {
                    if (mOnStageManagerListener != null) {
                        mOnStageManagerListener.onStageComplete(mPlayer, mCurrentStage);
                    }
                    // Recorded before onStageTransition so getPreviousStage reports the finished
                    // stage during that callback.
                    mPreviousStage = mCurrentStage;
                    if (mOnStageManagerListener != null) {
                        // The manager is passed so the listener can call stop() and hold the chain
                        // at this point.
                        mOnStageManagerListener.onStageTransition(mPlayer, mCurrentStage, this);
                    }
                    if (mIsStopped) {
                        // stop() was called from one of the listener callbacks above
                        mCurrentStage = null;
                        return 0;
                    }
                    // A stage that completes gets no update call on that frame; its successor is
                    // loaded instead.
                    loadStage(getNextStage());
                } else {
                    mCurrentStage.update(gameTime);
                }
            } else {
                // Reached after start() with no current stage; loads the previous stage's
                // successor, or ends the chain if there is none.
                loadStage(getNextStage());
            }
            // Checked on every running frame after the stage step, even one that just ended the
            // chain; clearing the player reports death once and blocks all later updates.
            if (mPlayer.isDead()) {
                if (mOnStageManagerListener != null) {
                    mOnStageManagerListener.onPlayerDeath(mPlayer);
                }
                mPlayer = null;
            }
        }
        return 0;
    }

    @Override
    public void draw(Canvas g) {
        // Draws even while stopped or after the player is cleared, as long as a stage is loaded.
        if (mCurrentStage != null) {
            mCurrentStage.draw(g);
        }
    }

    /**
     * Callbacks invoked directly from update and loadStage; each one is skipped while no listener
     * is set.
     */
    public interface OnStageManagerListener {

        void onAllStagesComplete();

        void onPlayerDeath(IPlayer player);

        void onStageComplete(IPlayer player, IStage stage);

        void onStageLoaded(IPlayer player, IStage stage);

        void onStageTransition(IPlayer player, IStage stage, StageManager stageManager);
    }
}
