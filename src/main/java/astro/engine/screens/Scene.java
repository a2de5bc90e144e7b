package astro.engine.screens;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.Layer;
import astro.engine.core.services.GameServiceActivity;
import astro.engine.core.time.GameTime;
import astro.engine.core.time.ITimer;
import astro.engine.core.time.TimeSpan;
import astro.engine.graphics.ICanvas;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.controls.IPauseButton;
import astro.engine.handlers.keys.IKeyListener;
import astro.engine.handlers.keys.KeyListenerManager;
import astro.engine.handlers.loggers.ErrorLogger;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.handlers.motions.IMotionListener;
import astro.engine.handlers.motions.MotionListenerManager;
import astro.engine.maths.MathsHelper;
import astro.engine.screens.ui.IUserInterface;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.helpers.ClassHelper;

/**
 * A screen is a single layer that has update and draw logic, and which can be
 * combined with other layers to build up a complex menu system.
 * 
 */
public class Scene implements IScene, ICanvas {

    // The maximum number of layers that can be shown in a scene.
    public static final int MAX_LAYERS = 4;

    // Is this screen a popup?
    private boolean mIsPopup = false;
    // Time taken for the screen to transition on/off
    private TimeSpan mTransitionOnTime = TimeSpan.zero();
    private TimeSpan mTransitionOffTime = TimeSpan.zero();
    // Current transitioning position
    private float mTransitionPosition = 255f;
    // Current transitioning screen state
    private SceneState mScreenState = SceneState.TransitionOn;
    // Is this screen being exited?
    private boolean mIsExiting = false;
    // Does another screen have focus?
    private boolean mOtherScreenHasFocus = false;
    // Is this screen's content loaded and ready to use?
    private boolean mContentLoaded = false;
    // Is this screen multitouch?
    private boolean mIsMultitouch = false;
    // Is this screen see through?
    private boolean mIsSeeThrough = false;

    // All the timers in this screen
    private CSArrayList<ITimer> mTimers = new CSArrayList<ITimer>(50);
    // All the drawable items in this screen
    private DrawableLayers mDrawables = new DrawableLayers(MAX_LAYERS);
    // User interface handler
    private IUserInterface mUserInterface = null;
    // Is this screen paused?
    private boolean mPaused = false;
    // Is this screen paused by the player?
    private boolean mPausedByPlayer = false;
    // Key listener manager
    private KeyListenerManager mKeyListenerManager = new KeyListenerManager();
    // Motion listener manager
    private MotionListenerManager mMotionListenerManager = new MotionListenerManager();
    // Screen orientation for this screen
    private ScreenOrientation mScreenOrientation = ScreenOrientation.UNSPECIFIED;
    // Exit listener for this screen
    private OnExitListener mExitListener = null;
    // Focus listener for this screen
    private OnFocusListener mFocusListener = null;
    // Lose focus listener for this screen
    private OnLoseFocusListener mLoseFocusListener = null;
    // On Hide listener for this screen
    private OnHideListener mOnHideListener = null;
    // On Preload listener for this screen
    private OnPreLoadListener mOnPreLoadListener = null;
    // Pause button for this screen
    private IPauseButton mPauseButton = null;
    // Is the screen hidden?
    private boolean mIsHidden = false;

    /**
     * Constructor (default - is see through = false, is popup = false).
     * 
     * @param isMultitouch - Does this screen accept multitouch?
     * @param userInterface - Handler for user interface events.
     */
    public Scene(boolean isMultitouch, IUserInterface userInterface) {
        // This constructor makes a scene that is neither see-through nor a popup.
        initialise(isMultitouch, false, userInterface, false);
    }

    /**
     * Constructor (default - is see through = false).
     * 
     * @param isMultitouch - Does this screen accept multitouch?
     * @param userInterface - Handler for user interface events.
     * @param isPopup - Is this screen a popup?
     */
    public Scene(boolean isMultitouch, IUserInterface userInterface, boolean isPopup) {
        initialise(isMultitouch, false, userInterface, isPopup);
    }

    /**
     * Constructor.
     * 
     * @param isMultitouch - Does this screen accept multitouch?
     * @param isSeeThrough - Is this screen see through?
     * @param userInterface - Handler for user interface events.
     * @param isPopup - Is this screen a popup?
     */
    public Scene(boolean isMultitouch, boolean isSeeThrough, IUserInterface userInterface,
            boolean isPopup) {
        initialise(isMultitouch, isSeeThrough, userInterface, isPopup);
    }

    /**
     * Initialises the screen.
     * 
     * @param isMultitouch - Does this screen accept multitouch?
     * @param isSeeThrough - Is this screen see through?
     * @param userInterface - Handler for user interface events.
     * @param isPopup - Is this screen a popup?
     */
    private void initialise(boolean isMultitouch, boolean isSeeThrough,
            IUserInterface userInterface, boolean isPopup) {
        this.mIsPopup = isPopup;
        this.mUserInterface = userInterface;
        mIsMultitouch = isMultitouch;
        mIsSeeThrough = isSeeThrough;
    }

    /**
     * @see IScene#load()
     */
    @Override
    public void load() {
        // Reload the user interface with the current configuration.
        reload(ScreenManager.getInstance().getActivity().getResources().getConfiguration());

        // Launch the On Preload listener, if set
        if (mOnPreLoadListener != null) {
            // The preload listener runs after the user interface has been reloaded but before the
            // scene is shown.
            mOnPreLoadListener.onPreLoad();
        }

        // Content has been loaded now
        mContentLoaded = true;
        // show() clears the hidden flag, so a scene hidden before a load becomes visible again.
        show();

        // Log that loading has finished.
        LogCat.ilog("GameScreen", getClass().getSimpleName() + " loaded");
    }

    /**
     * @see IScene#unload()
     */
    @Override
    public void unload() {
        // Content is marked unloaded first. The containers are cleared but kept, so the scene can
        // load again; the null checks cover a scene already torn down by exit().
        mContentLoaded = false;

        if (mUserInterface != null) {
            mUserInterface.clear();
        }

        if (mDrawables != null) {
            mDrawables.reload();
        }

        if (mTimers != null) {
            mTimers.clear();
        }

        if (mKeyListenerManager != null) {
            mKeyListenerManager.clear();
        }

        if (mMotionListenerManager != null) {
            mMotionListenerManager.clear();
        }
    }

    /**
     * @see IScene#reload()
     */
    @Override
    public void reload() {
        // Clearing the flag first makes draw, drawUI and touch handling skip this scene until
        // load() runs again.
        mContentLoaded = false;
        unload();
        // The drawables are reloaded between unload() and load(). unload() clears the timers and
        // listeners, so these must be added again after a reload.
        mDrawables.reload();
        // load() sets the content flag back and calls show(), which fires the hide listener with a
        // hidden value of false.
        load();
    }

    /**
     * @see IScene#reload(Configuration)
     */
    @Override
    public void reload(Configuration config) {
        if (mUserInterface != null) {
            mUserInterface.reload(config);
        }
        // Content is marked loaded even when there is no user interface to reload.
        mContentLoaded = true;
    }

    /**
     * @see IScene#setOnExitListener(OnExitListener)
     */
    @Override
    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    /**
     * @see IScene#setOnFocusListener(OnFocusListener)
     */
    @Override
    public void setOnFocusListener(OnFocusListener listener) {
        mFocusListener = listener;
    }

    /**
     * @see IScene#setOnLoseFocusListener(OnLoseFocusListener)
     */
    @Override
    public void setOnLoseFocusListener(OnLoseFocusListener listener) {
        mLoseFocusListener = listener;
    }

    /**
     * @see IScene#setOnHideListener(OnHideListener)
     */
    @Override
    public void setOnHideListener(OnHideListener listener) {
        mOnHideListener = listener;
    }

    /**
     * @see IScene#setOnPreLoadListener(OnPreLoadListener)
     */
    @Override
    public void setOnPreLoadListener(OnPreLoadListener listener) {
        mOnPreLoadListener = listener;
    }

    /**
     * @see IScene#isPopup()
     */
    @Override
    public boolean isPopup() {
        return mIsPopup;
    }

    /**
     * Visibility changes are never consumed here.
     */
    @Override
    public boolean onSystemUiVisibilityChange(int visibility) {
        // Not used
        return false;
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Not used
    }

    /**
     * @see IScene#onTouchEvent(MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // If the content is loaded and the user interface is available, handle
        // the user interface touch events
        if (mContentLoaded && mUserInterface != null) {
            // Touches reach the user interface only once content is loaded. The event is reported
            // as handled either way, so it is never passed on by this method.
            mUserInterface.onTouchEvent(motionEvent, mIsMultitouch, mIsSeeThrough);
        }

        mMotionListenerManager.onTouchEvent(motionEvent);

        // Always report the touch as handled
        return true;
    }

    /**
     * @see IScene#onGenericMotionEvent(MotionEvent)
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // If the user interface is available, handle the user interface motion
        // event
        if (mUserInterface != null) {
            mUserInterface.onGenericMotionEvent(motionEvent);
        }

        // The user interface's handling does not affect the result; only the motion listeners
        // decide whether the event counts as handled.
        return mMotionListenerManager.onGenericMotionEvent(motionEvent);
    }

    /**
     * @see IScene#onSensorEvent(SensorEvent)
     */
    @Override
    public void onSensorEvent(SensorEvent event) {
        // Not used
    }

    /**
     * @see IScene#onAccelerometerEvent(SensorEvent, float, float, float)
     */
    @Override
    public void onAccelerometerEvent(SensorEvent event, float metersPerSecondX,
            float metersPerSecondY, float metersPerSecondZ) {
        // Not used
    }

    /**
     * @see IScene#onStepCountEvent(SensorEvent, int)
     */
    @Override
    public void onStepCountEvent(SensorEvent event, int stepCount) {
        // Not used
    }

    /**
     * @see IScene#onStepDetectedEvent(SensorEvent)
     */
    @Override
    public void onStepDetectedEvent(SensorEvent event) {
        // Not used
    }

    /**
     * @see IScene#onKeyDown(int, KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Launch user interface key events if the user interface handler is
        // available
        if (mUserInterface != null) {
            mUserInterface.onKeyDown(keyCode, event);
        }

        // As with motion events, the key listeners alone decide the returned result.
        return mKeyListenerManager.onKeyDown(keyCode, event);
    }

    /**
     * @see IScene#onKeyLongPress(int, KeyEvent)
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Launch user interface key events if the user interface handler is
        // available
        if (mUserInterface != null) {
            mUserInterface.onKeyLongPress(keyCode, event);
        }

        return mKeyListenerManager.onKeyLongPress(keyCode, event);
    }

    /**
     * @see IScene#onKeyUp(int, KeyEvent)
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Launch user interface key events if the user interface handler is
        // available
        if (mUserInterface != null) {
            mUserInterface.onKeyUp(keyCode, event);
        }

        return mKeyListenerManager.onKeyUp(keyCode, event);
    }

    /**
     * @see IScene#update(GameTime, boolean, boolean)
     */
    @Override
    public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean coveredByOtherScreen) {
        // If the screen is active, loop through all the timers and update.
        // Also update the user inteface.
        if (isActive() && !mPaused) {
            // The null check is needed because the immediate path of exit() nulls the timer list.
            if (mTimers != null) {
                // The size is read on every pass, so a timer added during this loop is updated in
                // the same pass.
                for (int index = 0; index < mTimers.size(); index++) {
                    mTimers.get(index).update(gameTime);
                }
            }

            // The user interface is updated only after content is loaded, and only while the
            // screen is active and not paused.
            if (isContentLoaded() && mUserInterface != null) {
                mUserInterface.update(gameTime);
            }
        }

        // This is stored after the timer step, so the isActive() check above used the focus value
        // from the previous update.
        mOtherScreenHasFocus = otherScreenHasFocus;

        // If the screen is exiting, then transition it off.
        // Otherwise if the screen is covered by another screen, transition off
        // too.
        // Alternatively transition right back on to the screen.
        if (mIsExiting) {
            mScreenState = SceneState.TransitionOff;

            // A direction of 1 moves towards fully off. Only once that end is reached is the
            // screen torn down; until then the state stays TransitionOff.
            if (!updateTransition(gameTime, mTransitionOffTime, 1)) {
                // When removing the screen, fire the exit listener and the user
                // interface exit handler if available.
                // Also, remove the screen from the manager queue.
                if (mExitListener != null) {
                    mExitListener.onExit();
                }

                if (mUserInterface != null) {
                    mUserInterface.onExit();
                }
                // Unlike the immediate path in exit(), this path does not call unload() or null
                // any fields. Only the exit handlers run and the scene leaves the manager.
                ScreenManager.getInstance().remove(this);
                // Cleared so that a later update does not fire the exit handlers or the removal a
                // second time.
                mIsExiting = false;
            }
        } else if (coveredByOtherScreen) {
            // If the screen is covered by another, transition it off too.
            // Otherwise make the screen hidden.
            if (updateTransition(gameTime, mTransitionOffTime, 1)) {
                // Still busy transitioning.
                mScreenState = SceneState.TransitionOff;
            } else {
                // Transition finished!
                if (mScreenState != SceneState.Hidden) {
                    // Hidden is set only when the off transition has finished; while moving, the
                    // state is TransitionOff.
                    mScreenState = SceneState.Hidden;
                }
            }
        } else {
            // Otherwise the screen should transition on and become active.
            if (updateTransition(gameTime, mTransitionOnTime, -1)) {
                // Still busy transitioning.
                mScreenState = SceneState.TransitionOn;
            } else {
                // Transition finished!
                if (mScreenState != SceneState.Active) {
                    // Launch the focus listener if set, also ensure the screen
                    // orientation is still as requested, otherwise rotate it
                    // back to what it should be.
                    if (mFocusListener != null) {
                        // The orientation is re-applied only when a focus listener is set. It
                        // compares against the orientation stored by the last successful lock,
                        // unlock or rotate.
                        if (ScreenOrientation.getCurrent(GlobalContext.getInstance().getContext()) != mScreenOrientation) {
                            setOrientation(mScreenOrientation);
                        }

                        mFocusListener.onFocus();
                    }

                    // The state changes only on the step that finishes the on transition, so the
                    // focus listener fires once per arrival, not every frame.
                    mScreenState = SceneState.Active;
                }
            }
        }

        // This method always returns 0.
        return 0;
    }

    /**
     * Helper for updating the screen transition position.
     */
    protected boolean updateTransition(GameTime gametime, TimeSpan time, int direction) {
        // How much should we move by?
        float transitionDelta;

        // With a zero transition time the full range is covered in one step, which also avoids
        // dividing by a zero length.
        if (time.equals(TimeSpan.zero())) {
            transitionDelta = 1.0f;
        } else {
            // The step is the fraction of the transition covered this frame. For example, an
            // elapsed value of 16 against a total of 400 moves the position by 0.04, so the
            // transition takes 25 such frames.
            transitionDelta = gametime.ElapsedGameTime / time.TotalMilliseconds();
        }

        // Update the transition position.
        mTransitionPosition += transitionDelta * direction;

        // Did we reach either end of the transition range?
        boolean busy = true;
        // The position runs from 0 (fully on) to 1 (fully off). Reaching or passing either end
        // clamps it there and reports the transition finished. Because the position starts at 255,
        // a step towards 0 still leaves it at or above 1, so the first call clamps it to 1 and
        // reports finished.
        if ((mTransitionPosition <= 0) || (mTransitionPosition >= 1)) {
            mTransitionPosition = MathsHelper.clamp(mTransitionPosition, 0, 1);
            busy = false;
        }

        return busy;
    }

    /**
     * @see IScene#setFocus(boolean)
     */
    @Override
    public void setFocus(boolean bringToForeground) {
        // Bringing to the foreground is passed to the manager. The lose-focus listener fires only
        // on the other branch, never here.
        if (bringToForeground) {
            ScreenManager.getInstance().focus(this);
        } else if (mLoseFocusListener != null) {
            mLoseFocusListener.onLoseFocus();
        }
    }

    @Override
    public void hide() {
        hide(true);
    }

    @Override
    public void hide(boolean publishChanges) {
        mIsHidden = true;
        if (mOnHideListener != null) {
            // The listener receives whether the change should be published and the new hidden
            // state.
            mOnHideListener.onHide(publishChanges, mIsHidden);
        }
    }

    @Override
    public void show() {
        show(true);
    }

    @Override
    public void show(boolean publishChanges) {
        mIsHidden = false;
        if (mOnHideListener != null) {
            mOnHideListener.onHide(publishChanges, mIsHidden);
        }
    }

    @Override
    public void toggle() {
        toggle(true);
    }

    @Override
    public void toggle(boolean publishChanges) {
        // The listener fires on every toggle, with the state after flipping.
        mIsHidden = !mIsHidden;
        if (mOnHideListener != null) {
            mOnHideListener.onHide(publishChanges, mIsHidden);
        }
    }

    /**
     * @see ICanvas#draw(Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        // Draw the drawable items in this screen if visible
        if (!mIsHidden && mDrawables != null && mContentLoaded) {
            // Drawables are drawn only when the scene is visible and loaded. The null check covers
            // a scene torn down by exit().
            mDrawables.draw(canvas);
        }
    }

    /**
     * @see ICanvas#drawUI(Canvas)
     */
    @Override
    public void drawUI(Canvas canvas) {
        // Draw the user interface if visible
        if (!mIsHidden && mUserInterface != null && mContentLoaded) {
            mUserInterface.draw(canvas);
        }
    }

    /**
     * @see IScene#exit()
     */
    @Override
    public void exit() {
        // If the screen has a zero transition time, including the user
        // interface
        // will be removed and unloaded immediately.
        // Otherwise the screen will transition off and the user interface will
        // only be freed when the screen gets
        // removed in the update method.
        if (mTransitionOffTime.equals(TimeSpan.zero())) {
            // When removing the screen, fire the exit listener and
            // the user interface exit handler if available.
            // Also, remove the screen from the manager queue.
            unload();

            if (mExitListener != null) {
                mExitListener.onExit();
            }

            if (mUserInterface != null) {
                mUserInterface.onExit();
            }
            // After these fields are nulled, addTimer, addDrawable, removeDrawable, the listener
            // methods and onGenericMotionEvent must not be called, because they use these fields
            // without checks.
            mUserInterface = null;
            mTimers = null;
            mKeyListenerManager = null;
            mMotionListenerManager = null;
            mDrawables = null;
            // The scene leaves the manager straight away, with no transition and no further
            // update.
            ScreenManager.getInstance().remove(this);
        } else {
            // The teardown is left to update(), which runs the off transition first.
            mIsExiting = true;
        }
    }

    /**
     * @see IScene#isActive()
     */
    @Override
    public boolean isActive() {
        // A screen is active while transitioning on or fully on, and only if no other screen has
        // focus.
        return !mOtherScreenHasFocus
                && (mScreenState == SceneState.TransitionOn || mScreenState == SceneState.Active);
    }

    /**
     * @see IScene#isHidden()
     */
    @Override
    public boolean isHidden() {
        // This is not the inverse of isActive(). A screen is hidden when another has focus, or
        // while transitioning off or fully off.
        return mOtherScreenHasFocus || mScreenState == SceneState.Hidden
                || mScreenState == SceneState.TransitionOff;
    }

    /**
     * @see IScene#isPaused()
     */
    @Override
    public boolean isPaused() {
        return mPaused;
    }

    /**
     * @see IScene#isPausedByPlayer()
     */
    @Override
    public boolean isPausedByPlayer() {
        return mPausedByPlayer;
    }

    /**
     * @see IScene#isContentLoaded()
     */
    @Override
    public boolean isContentLoaded() {
        return mContentLoaded;
    }

    /**
     * @see IScene#setPauseButton(IPauseButton)
     */
    @Override
    public void setPauseButton(IPauseButton pauseButton) {
        mPauseButton = pauseButton;
    }

    /**
     * @see IScene#pause(boolean)
     */
    @Override
    public void pause(boolean byPlayer) {
        // The pause button is toggled before any timer is paused.
        if (mPauseButton != null) {
            mPauseButton.toggle(true);
        }
        mPausedByPlayer = byPlayer;
        mPaused = true;

        if (mTimers != null) {
            for (int index = 0; index < mTimers.size(); index++) {
                // Only running timers are paused, so a timer already stopped stays stopped.
                if (mTimers.get(index).isRunning()) {
                    mTimers.get(index).pause();
                }
            }
        }
    }

    /**
     * @see IScene#resume()
     */
    @Override
    public void resume() {
        if (mPauseButton != null) {
            mPauseButton.toggle(false);
        }
        // Resuming always clears the by-player flag, whoever paused the screen.
        mPausedByPlayer = false;
        mPaused = false;

        if (mTimers != null) {
            for (int index = 0; index < mTimers.size(); index++) {
                // Only paused timers are resumed, so timers that were not running before pause()
                // stay as they were.
                if (mTimers.get(index).isPaused()) {
                    mTimers.get(index).resume();
                }
            }
        }
    }

    /**
     * @see IScene#addTimer(ITimer)
     */
    @Override
    public void addTimer(ITimer timer) {
        if (timer != null) {
            mTimers.add(timer);
            // The warning fires on every add once the count passes 50, which is also the list's
            // initial capacity.
            if (mTimers.size() > 50) {
                ErrorLogger
                        .warn("Warning: Number of timers for screen - " + mTimers.size()
                                + " - is too high, performance issues may persue.");
            }
        }
    }

    /**
     * @see IScene#addTimers(ITimer...)
     */
    @Override
    public void addTimers(ITimer... timers) {
        // Null entries are skipped. The size warning is checked once, after the whole batch has
        // been added.
        for (int index1 = 0; index1 < timers.length; index1++) {
            if (timers[index1] != null) {
                mTimers.add(timers[index1]);
            }
        }

        if (mTimers.size() > 50) {
            ErrorLogger.warn("Warning: Number of timers for screen - " + mTimers.size()
                    + " - is too high, performance issues may persue.");
        }
    }

    /**
     * @see IScene#removeTimer(ITimer)
     */
    @Override
    public void removeTimer(ITimer timer) {
        if (timer != null) {
            mTimers.removeItem(timer);
        }
    }

    /**
     * @see IScene#removeTimers(ITimer...)
     */
    @Override
    public void removeTimers(ITimer... timers) {
        for (int index1 = 0; index1 < timers.length; index1++) {
            if (timers[index1] != null) {
                mTimers.removeItem(timers[index1]);
            }
        }
    }

    /**
     * @see IScene#addDrawable(IDrawable)
     */
    @Override
    public void addDrawable(IDrawable drawable) {
        if (drawable != null) {
            // Drawables added without a layer go to the front layer.
            mDrawables.add(Layer.FRONT, drawable);
        }
    }

    /**
     * @see IScene#addDrawable(Layer, IDrawable)
     */
    @Override
    public void addDrawable(Layer layer, IDrawable drawable) {
        if (drawable != null) {
            mDrawables.add(layer, drawable);
        }
    }

    /**
     * @see IScene#addDrawables(IDrawable...)
     */
    @Override
    public void addDrawables(IDrawable... drawables) {
        mDrawables.addRange(Layer.FRONT, drawables);
    }

    /**
     * @see IScene#addDrawables(Layer, IDrawable...)
     */
    @Override
    public void addDrawables(Layer layer, IDrawable... drawables) {
        mDrawables.addRange(layer, drawables);
    }

    /**
     * @see IScene#removeDrawable(IDrawable)
     */
    @Override
    public void removeDrawable(IDrawable drawable) {
        if (drawable != null) {
            // Layers are searched front to back, and the search stops at the first layer that
            // removes the drawable. A drawable added to two layers loses only its frontmost copy.
            if (!mDrawables.remove(Layer.FRONT, drawable)) {
                if (!mDrawables.remove(Layer.MIDDLE, drawable)) {
                    if (!mDrawables.remove(Layer.BACK, drawable)) {
                        mDrawables.remove(Layer.BACKGROUND, drawable);
                    }
                }
            }
        }
    }

    /**
     * @see IScene#removeDrawable(Layer, IDrawable)
     */
    @Override
    public void removeDrawable(Layer layer, IDrawable drawable) {
        if (drawable != null) {
            mDrawables.remove(layer, drawable);
        }
    }

    /**
     * @see IScene#removeUIControl(Control)
     */
    @Override
    public void removeUIControl(Control control) {
        if (mUserInterface != null) {
            // The control is removed only when both the user interface and the control are
            // present; otherwise nothing happens.
            if (control != null) {
                mUserInterface.removeControl(control);
            }
        }
    }

    /**
     * @see IScene#getUserInterface()
     */
    @Override
    public IUserInterface getUserInterface() {
        return mUserInterface;
    }

    /**
     * @see IScene#setUserInterface(IUserInterface)
     */
    @Override
    public void setUserInterface(IUserInterface userInterface) {
        mUserInterface = userInterface;
    }

    /**
     * @see IScene#loadUserInterface(Object...)
     */
    @Override
    public void loadUserInterface(Object... obj) {
        if (mUserInterface != null) {
            mUserInterface.load(obj);
        }
    }

    @Override
    /**
     * @see IScene#isMultitouch()
     */
    public boolean isMultitouch() {
        return mIsMultitouch;
    }

    @Override
    /**
     * @see IScene#setMultitouch(boolean)
     */
    public void setMultitouch(boolean isMultitouch) {
        this.mIsMultitouch = isMultitouch;
    }

    @Override
    /**
     * @see IScene#isSeeThrough()
     */
    public boolean isSeeThrough() {
        return mIsSeeThrough;
    }

    @Override
    /**
     * @see IScene#setSeeThrough(boolean)
     */
    public void setSeeThrough(boolean isSeeThrough) {
        this.mIsSeeThrough = isSeeThrough;
    }

    @Override
    /**
     * @see IScene#addViewOnUIThread(View)
     */
    public void addViewOnUIThread(View view) {
        if (view != null) {
            ScreenManager.getInstance().addViewOnUIThread(view);
        }
    }

    @Override
    /**
     * @see IScene#runOnUIThread(Runnable)
     */
    public void runOnUIThread(Runnable runnable) {
        if (runnable != null) {
            ScreenManager.getInstance().runOnUIThread(runnable);
        }
    }

    @Override
    /**
     * @see IScene#removeViewOnUIThread(View)
     */
    public void removeViewOnUIThread(View view) {
        if (view != null) {
            ScreenManager.getInstance().removeViewOnUIThread(view);
        }
    }

    @Override
    /**
     * @see IScene#lockOrientation()
     */
    public boolean lockOrientation() {
        // The stored orientation is refreshed only when the lock succeeds. On failure, the value
        // kept from earlier stays.
        if (ScreenOrientation.lock(ScreenManager.getInstance().getActivity())) {
            setScreenOrientation();
            return true;
        }

        return false;
    }

    @Override
    /**
     * @see IScene#unlockOrientation()
     */
    public boolean unlockOrientation() {
        if (ScreenOrientation.unlock(ScreenManager.getInstance().getActivity())) {
            setScreenOrientation();
            return true;
        }

        return false;
    }

    @Override
    /**
     * @see IScene#setOrientation(ScreenOrientation)
     */
    public boolean setOrientation(ScreenOrientation orientation) {
        if (ScreenOrientation.rotate(ScreenManager.getInstance().getActivity(), orientation)) {
            setScreenOrientation();
            return true;
        }

        return false;
    }

    /**
     * Stores the current screen orientation.
     */
    private void setScreenOrientation() {
        // This reads from the manager's activity, while update() compares against the global
        // context.
        mScreenOrientation = ScreenOrientation.getCurrent(ScreenManager.getInstance().getActivity());
    }

    @Override
    /**
     * @see IScene#getScreenOrientation()
     */
    public ScreenOrientation getScreenOrientation() {
        return mScreenOrientation;
    }

    @Override
    /**
     * @see IScene#addKeyListener(IKeyListener)
     */
    public void addKeyListener(IKeyListener listener) {
        if (listener != null) {
            mKeyListenerManager.add(listener);
        }
    }

    @Override
    /**
     * @see IScene#removeKeyListener(IKeyListener)
     */
    public void removeKeyListener(IKeyListener listener) {
        if (listener != null) {
            mKeyListenerManager.remove(listener);
        }
    }

    @Override
    /**
     * @see IScene#addMotionListener(IMotionListener)
     */
    public void addMotionListener(IMotionListener listener) {
        if (listener != null) {
            mMotionListenerManager.add(listener);
        }
    }

    @Override
    /**
     * @see IScene#removeMotionListener(IMotionListener)
     */
    public void removeMotionListener(IMotionListener listener) {
        if (listener != null) {
            mMotionListenerManager.remove(listener);
        }
    }

    @Override
    /**
     * @see IScene#onGspSignInSucess
     */
    public boolean onGspSignInSucess(String userEmail) {
        // Sign-in events are not handled by a plain scene; false is always returned.
        return false;
    }

    @Override
    /**
     * @see IScene#onGspSignInFail
     */
    public boolean onGspSignInFail() {
        return false;
    }

    @Override
    /**
     * @see IScene#onGspSignInRequest
     */
    public boolean onGspSignInRequest(GameServiceActivity gpsActivity) {
        return false;
    }

    /**
     * Handled toString method.
     */
    @Override
    public String toString() {
        return ClassHelper.getName(this);
    }
}
