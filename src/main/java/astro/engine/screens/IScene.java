package astro.engine.screens;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.components.enums.Layer;
import astro.engine.core.services.GameServiceActivity;
import astro.engine.core.time.GameTime;
import astro.engine.core.time.ITimer;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.controls.Control;
import astro.engine.graphics.controls.IPauseButton;
import astro.engine.handlers.keys.IKeyListener;
import astro.engine.handlers.motions.IMotionListener;
import astro.engine.screens.ui.IUserInterface;

/**
 * Contract for a scene: its visibility (show, hide and toggle, with an option to skip the
 * transition), focus, pause and orientation lock state; z-ordered drawables, timers and UI
 * controls; and key, motion, sensor, activity-result and game-service sign-in callbacks. Lifecycle
 * listeners can hook pre-load (before layers load, so extra layers can be added), exit, focus gain
 * and loss, and hide.
 */
public interface IScene
{
    /**
     * Sets the multitouch property of the scene.
     */
    void setMultitouch(boolean multitouch);

    /**
     * Gets the multitouch property of the scene.
     */
    boolean isMultitouch();

    /**
     * Sets the scene to be a popup or not.
     * @param isPopup True to make this scene into a popup scene. False to make it a full screen scene.
     */
    void setSeeThrough(boolean isPopup);

    /**
     * Determines whether this scene will be drawn as a popup or not.
     * @return True if this is a popup scene (transparent). False if its drawn full screen.
     */
    boolean isSeeThrough();

    /**
     * Sets the orientation to display the scene in.
     * @param screenOrientation The orientation to use for the scene.
     * @return Returns True if the orientation was changed successfully, or false if already locked.
     */
    boolean setOrientation(ScreenOrientation screenOrientation);

    /**
     * The screen orientation locked onto for the scene.
     */
    ScreenOrientation getScreenOrientation();

    /**
     * Locks the orientation of the screen to its current orientation.
     * @return False if already locked. True if locks successfully.
     */
    boolean lockOrientation();

    /**
     * Unlocks the orientation of the screen to sensor based orientation.
     * @return False if already unlocked. True if unlocks successfully.
     */
    boolean unlockOrientation();

    /**
     * Sets whether the scene is currently active or not.
     * @param active If true, this screen will display. If false, this scene is deactivated.
     */
    void setFocus(boolean active);

    /**
     * Determines whether this scene is currently active or not.
     */
    boolean isActive();

    /**
     * Determines whether the game is currently in a paused state.
     */
    boolean isPaused();

    /**
     * Sets whether the scene is currently paused or not.
     * @param paused If true, the screen will pause. If false, the screen will resume.
     */
    void pause(boolean paused);

    /**
     * Shows the current scene. The drawing thread will continue to execute.
     */
    void show();

    /**
     * Shows the current scene.
     * @param skipTransition If true, show transition effect is skipped even if defined.
     */
    void show(boolean skipTransition);

    /**
     * Hides the current scene and pauses its thread. If a scene transition is available, it shall be used for the hiding.
     */
    void hide();

    /**
     * Hides the current scene and pauses its thread.
     * @param skipTransition If true, hide transition effect even if defined.
     */
    void hide(boolean skipTransition);

    /**
     * Opens the current screen if closed, and closes the current screen if open.
     */
    void toggle();

    /**
     * Opens the current screen if closed, and closes the current screen if open.
     * @param skipTransition If true, toggle effect is skipped even if defined.
     */
    void toggle(boolean skipTransition);

    /**
     * Returns whether the player has paused this scene or not.
     * @return True if the game has been specifically paused by the player. Otherwise, false.
     */
    boolean isPausedByPlayer();

    /**
     * Sets the pause button associated with the scene.
     */
    void setPauseButton(IPauseButton pauseButton);

    /**
     * Returns whether this scene is a popup or not.
     * @return True if this scene is a popup scene. Otherwise, false.
     */
    boolean isPopup();

    /**
     * Returns whether the scene is hidden or not.
     * @return True if the scene is hidden. False if the scene is shown.
     */
    boolean isHidden();

    /**
     * Returns whether the scene has had its contents loaded or not.
     * @return True if the scene's contents are loaded. Otherwise, false.
     */
    boolean isContentLoaded();

    /**
     * Returns the scene's user interface.
     */
    IUserInterface getUserInterface();

    /**
     * Sets the scene's user interface.
     * @param userInterface The new user interface.
     */
    void setUserInterface(IUserInterface userInterface);

    /**
     * Adds the specified key listener to the scene, received key events that fall through to the scene.
     * @param keyListener The IKeyListener.
     */
    void addKeyListener(IKeyListener keyListener);

    /**
     * Removes the specified key listener from the scene, stops receiving key events that fall through to the scene.
     * @param keyListener The IKeyListener.
     */
    void removeKeyListener(IKeyListener keyListener);

    /**
     * Adds the specified motion listener to the scene, received motion events that fall through to the scene.
     * @param motionListener The IMotionListener.
     */
    void addMotionListener(IMotionListener motionListener);

    /**
     * Removes the specified motion listener from the scene, stops receiving motion events that fall through to the scene.
     * @param motionListener The IMotionListener.
     */
    void removeMotionListener(IMotionListener motionListener);

    /**
     * Event that is fired when the scene is created.
     */
    void load();

    /**
     * Event that is fired when the scene is about to be destroyed.
     */
    void unload();

    /**
     * Event that is fired to redraw the scene at the same time the layout is redrawn.
     */
    void reload();

    /**
     * Event that is fired to re-create the scene at the same time the layout is redrawn.
     */
    void reload(Configuration newConfig);

    /**
     * Event that is fired prior to the layer manager loading the layers. Allows the scene to add additional layers to the stack.
     */
    interface OnPreLoadListener
    {
        /**
         * Event that is fired prior to the layer manager loading the layers. Allows the scene to add additional layers to the stack.
         */
        void onPreLoad();
    }

    /**
     * Sets an instance of object that implements interface OnPreLoadListener.
     * @param preLoad Instance of OnPreLoadListener to add.
     */
    void setOnPreLoadListener(OnPreLoadListener preLoad);

    /**
     * Fired when a screen is removed from the screen manager (ie. when the screen manager wishes to disable/destroy the screen).
     */
    interface OnExitListener
    {
        /**
         * Fired when a screen is removed from the screen manager (ie. when the screen manager wishes to disable/destroy the screen).
         */
        void onExit();
    }

    /**
     * Sets an instance of object that implements OnExitListener.
     * @param exit Instance of OnExitListener to add.
     */
    void setOnExitListener(OnExitListener exit);

    /**
     * Fired when a screen goes out of focus (is replaced).
     */
    interface OnLoseFocusListener
    {
        /**
         * Fired when a screen goes out of focus (is replaced).
         */
        public void onLoseFocus();
    }

    /**
     * Sets an instance of object that implements OnLoseFocusListener.
     * @param loseFocus Instance of OnLoseFocusListener to add.
     */
    void setOnLoseFocusListener(OnLoseFocusListener loseFocus);

    /**
     * Fired when a scene has its focus toggled.
     */
    interface OnFocusListener
    {
        /**
         * Fired when a screen gains focus (becomes active).
         */
        public void onFocus();
    }

    /**
     * Sets an instance of object that implements OnFocusListener.
     * @param focus Instance of OnFocusListener to add.
     */
    void setOnFocusListener(OnFocusListener focus);

    /**
     * Fired when a screen gets hidden (scene transition made visible).
     */
    interface OnHideListener
    {
        /**
         * Fired when a screen gets hidden (scene transition made visible).
         * @param transition Whether a transition effect was used for the hide.
         * @param hidden The current value of hidden (to determine whether the scene is just been hidden or un-hidden).
         */
        public void onHide(boolean transition, boolean hidden);
    }

    /**
     * Sets an instance of object that implements interface OnHidListener
     * @param hide Instance of OnHidListener to add.
     */
    void setOnHideListener(OnHideListener hide);

    /**
     * Default update function for the scene manager.
     * @param gameTime Temporal statistics of the amount of time passed between updates.
     * @param otherSceneHasFocus Boolean variable of whether another scene has focus.
     * @param coveredByOtherScene Boolean variable of whether the scene is covered by another scene.
     */
    int update(GameTime gameTime, boolean otherSceneHasFocus, boolean coveredByOtherScene);

    /**
     * Draws the necessary items to the canvas for this particular scene.
     * @param canvas The canvas to do the drawing on.
     */
    void draw(Canvas canvas);

    /**
     * Draws the UI to the canvas for this particular scene.
     * @param canvas The canvas to do the drawing on.
     */
    void drawUI(Canvas canvas);

    /**
     * Runs the following code on the UI thread.
     * @param runnable The code to execute on the run thread.
     */
    void runOnUIThread(Runnable runnable);

    /**
     * Adds the specified drawable to the use interface.
     * @param drawable The drawable to add to the user interface.
     */
    void addViewOnUIThread(final View drawable);

    /**
     * Removes the specified drawable from the use interface.
     * @param drawable The drawable to remove from the user interface.
     */
    void removeViewOnUIThread(final View drawable);

    /**
     * Adds the specified drawable to a z-order layer of the scene.
     * @param layer The layer to add the drawable to.
     * @param drawable The drawable to add.
     */
    void addDrawable(Layer layer, IDrawable drawable);

    /**
     * Adds the specified drawables to a z-order layer of the scene.
     * @param layer The layer to add the drawables to.
     * @param drawables The drawables to add.
     */
    void addDrawables(Layer layer, IDrawable... drawables);

    /**
     * Removes the specified drawable from a z-order layer of the scene.
     * @param layer The layer to remove the drawable from.
     * @param drawable The drawable to remove.
     */
    void removeDrawable(Layer layer, IDrawable drawable);

    /**
     * Adds the specified timer to the scene.
     * @param timer The timer to add.
     */
    void addTimer(ITimer timer);

    /**
     * Adds the specified timers to the scene.
     * @param timers The timers to add.
     */
    void addTimers(ITimer... timers);

    /**
     * Removes the specified timer from the scene.
     * @param timer The timer to remove.
     */
    void removeTimer(ITimer timer);

    /**
     * Removes the specified timers from the scene.
     * @param timers The timers to remove.
     */
    void removeTimers(ITimer... timers);

    /**
     * Populates the drawing layers of the scene.
     */
    void loadUserInterface(Object... extras);

    /**
     * Removes the specified UI control from the scene and unlinks it from any child UI controls.
     * @param control The control to remove from the scene.
     */
    void removeUIControl(Control control);

    /**
     * Resumes playing the scene and user interface.
     */
    void resume();

    /**
     * Exit the screen. Fires OnExitListener, destroying the current screen from view.
     */
    void exit();

    /**
     * Returns the class name of the screen.
     * @return Returns a string containing the class name of the screen.
     */
    String toString();

    /**
     * Indicates to the implementing class that the accelerometer has been updated, providing the data for x, y, z axis movements and the SensorEvent object.
     * @param event Sensor event data object.
     * @param x Delta acceleration in the x axis since the last reading (measured in m/s^2).
     * @param y Delta acceleration in the y axis since the last reading (measured in m/s^2).
     * @param z Delta acceleration in the z axis since the last reading (measured in m/s^2).
     */
    void onAccelerometerEvent(SensorEvent event, float x, float y, float z);

    /**
     * Indicates to the implementing class that the linear accelerometer has been updated, providing the total number of steps taken so far.
     * @param event Sensor event data object.
     * @param stepCount The total number of steps taken according to the linear accelerometer, since the last reboot.
     */
    void onStepCountEvent(SensorEvent event, int stepCount);

    /**
     * Indicates to the implementing class that the step counter sensor has just incremented.
     * @param event Sensor event data object.
     */
    void onStepDetectedEvent(SensorEvent event);

    /**
     * Indicates to the implementing class that a sensor has been updated.
     * @param event Sensor event data object.
     */
    void onSensorEvent(SensorEvent event);

    /**
     * Occurs when a new motion event occurs outside of regular touch events.
     * @param event The motion event.
     */
    boolean onGenericMotionEvent(MotionEvent event);

    /**
     * Occurs when the user interface system bars have their visibility changed.
     * @param visibility The new flags that define the visibility state.
     */
    boolean onSystemUiVisibilityChange(int visibility);

    /**
     * Occurs when a key on the device has been pressed.
     * @param keyCode The key code.
     * @param event The KeyEvent event object.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * Occurs when a key on the device has been released.
     * @param keyCode The key code.
     * @param event The KeyEvent event object.
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * Occurs when a key has been held down.
     * @param keyCode The key code.
     * @param event The KeyEvent event object.
     */
    boolean onKeyLongPress(int keyCode, KeyEvent event);

    /**
     * Occurs when a screen touch event is received.
     * @param event Contains the data defining the touch event.
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * Indicates to the implementing class that the activity has received the result from an activity it launched.
     * @param requestCode The request code.
     * @param resultCode The result code.
     * @param data The result data.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Fired when google play services has successfully signed in the user.
     * @param accountName The account name retrieved from the sign in.
     */
    boolean onGspSignInSucess(String accountName);

    /**
     * Fired when google play services has failed to sign in the user.
     */
    boolean onGspSignInFail();

    /**
     * Fired when google play services has requested an attempt to sign in the user.
     * @param gspView The view containing the GPS services.
     */
    boolean onGspSignInRequest(GameServiceActivity gspView);
}
