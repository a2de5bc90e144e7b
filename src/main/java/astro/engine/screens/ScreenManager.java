package astro.engine.screens;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.audio.MusicManager;
import astro.engine.audio.SoundManager;
import astro.engine.components.Size;
import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.services.GameServiceActivity;
import astro.engine.core.time.GameTime;
import astro.engine.core.time.events.TimedEventManager;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.threads.IThread;
import astro.engine.utils.ReadOnly;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.primitives.Arrays;

import java.util.ArrayList;

/**
 * Screen Manager
 */
public class ScreenManager {

    /**
     * Log Tag
     */
    private static final String TAG = "ScreenManager";

    /**
     * Default Screen Size
     */
    public static final Size DEFAULT_SIZE = new Size(854, 480);

    /**
     * Screen Manager Instance
     */
    private static ScreenManager mInstance = null;

    /**
     * Return The Instance Of The Screen Manager, Creating And Returning It If Not Already Created.
     */
    public static ScreenManager getInstance() {
        // Created on first use. quit() nulls mInstance, so the next call after a quit builds a
        // fresh manager with an empty stack.
        if (mInstance == null) {
            mInstance = new ScreenManager();
        }
        return mInstance;
    }

    /**
     * Screens List
     */
    private CSArrayList<IScene> mScreens = null;

    /**
     * Screens Being Updated List
     */
    private CSArrayList<IScene> mScreensToUpdate = null;

    /**
     * Screen Count
     */
    private int mScreenCount = 0;

    /**
     * Screen Width
     */
    private float mScreenWidth = 0;

    /**
     * Screen Height
     */
    private float mScreenHeight = 0;

    /**
     * Screen Size (Read Only)
     */
    private ReadOnly<Size> mScreenSize;

    /**
     * Screen Size Mapped To Enum
     */
    private ScreenSize mScreenSizeAsEnum;

    /**
     * Screen Centre (Read Only)
     */
    private ReadOnly<Vector2d> mScreenCentre;

    /**
     * Screen Scales (Read Only)
     */
    private ReadOnly<Size> mScreenScales;

    /**
     * Screen Scale (Read Only)
     */
    private ReadOnly<Float> mScreenScale;

    /**
     * Game Screen Activity
     */
    private GameScreenActivity mActivity = null;

    /**
     * Current Game Thread
     */
    private IThread mThread = null;

    /**
     * Current Scene
     */
    private IScene mCurrentScene = null;

    /**
     * Scene That Is Currently Being Updated
     */
    private IScene mCurrentUpdatingScene = null;

    /**
     * Scene That Currently Has, Or Owns, Touch Focus
     */
    private IScene mCurrentlyTouchedScene = null;

    /**
     * Screen Manager Listener
     */
    private OnScreenManagerListener mOnScreenManagerListener = null;

    /**
     * Whether Quit Had Been Initiated
     */
    private boolean mQuitting = false;

    /**
     * Default Construct To Force Instantiation Via getInstance()
     */
    private ScreenManager() {
        mScreens = new CSArrayList<IScene>();
        mScreensToUpdate = new CSArrayList<IScene>();
        mScreenCount = 0;
    }

    // Setters

    public void setOnScreenManagerListener(OnScreenManagerListener managerListener) {
        mOnScreenManagerListener = managerListener;
    }

    public void setActivity(GameScreenActivity activity) {
        mActivity = activity;
    }

    /**
     * Load Current Screen Manager With An Initial Screen Size.
     *
     * @param thread       Current Game Thread
     * @param initialScale Initial Scale To Calculate Screen Size
     */
    public void load(IThread thread, Size initialScale) {
        // Must run before any size getter. Until then the ReadOnly size fields are null, and calls
        // such as getScreenSize, getScreenScale, getScaledValue or drawCentrePoint throw
        // NullPointerException.
        mThread = thread;

        // Set Screen Size
        mScreenSize = new ReadOnly<Size>(initialScale);
        // The size category comes from map with isPortrait false, so the height decides it;
        // 854x480 has height 480 and maps to NORMAL.
        mScreenWidth = initialScale.Width;
        mScreenHeight = initialScale.Height;

        // Set Screen Size As Enum
        mScreenSizeAsEnum = ScreenSize.map(initialScale, false);

        // Set Screen Centre
        Vector2d centre = initialScale.mulScalar(0.5f).asVector2d();
        // The centre is half the size, so 854x480 gives a centre of (427, 240).
        mScreenCentre = new ReadOnly<Vector2d>(centre);

        // Set Screen Scale (Single Float)
        mScreenScales = new ReadOnly<Size>(initialScale.div(DEFAULT_SIZE));
        // The single scale is the mean of the two axis scales, so scales of 1.5 and 1.4 give 1.45.
        // A size equal to DEFAULT_SIZE should give 1.
        mScreenScale = new ReadOnly<Float>((mScreenScales.get().Width + mScreenScales.get().Height) * 0.5f);

        // Log Screen Size
        LogCat.ilog(TAG, "Screen Size: " + initialScale.toString());

        // Load All Screens
        for (int k = 0; k < mScreenCount; k++) {
            // Screens added before load() are loaded again here, now that the size values exist.
            // Each screen's own load may read them.
            mScreens.get(k).load();
        }

        // Call On Load Listener
        if (mOnScreenManagerListener != null) {
            // The listener runs after every screen in the stack has been loaded.
            mOnScreenManagerListener.onLoad(this);
        }
    }

    // Events

    /**
     * System UI Visibility Change
     *
     * @param visibility The new system visibility
     */
    public synchronized boolean onSystemUiVisibilityChange(int visibility) {
        // Every input and system callback below reaches only the top of the stack, and only while
        // it is active. Lower screens, popups or not, never see input.
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.getLast().isActive()) {
                mScreens.getLast().onSystemUiVisibilityChange(visibility);
            }
        }
        // Always reports the change as unhandled.
        return false;
    }

    /**
     * Activity Result
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param data        The data intent
     */
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.getLast().isActive()) {
                mScreens.getLast().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Touch Event
     *
     * @param event Touch Event To Be Handled
     */
    public synchronized boolean onTouchEvent(MotionEvent event) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.getLast().isActive()) {
                // Determine Touch Scene
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press binds the touch to the scene that was current at that moment.
                        // mCurrentScene is refreshed only in update(), so it may lag behind a
                        // screen added since the last frame.
                        mCurrentlyTouchedScene = mCurrentScene;
                        break;
                    case MotionEvent.ACTION_UP:
                        mCurrentlyTouchedScene = null;
                        break;
                    default:
                        // If current screen is not currently touched, ignore message
                        if (mCurrentlyTouchedScene != mCurrentScene) {
                            // Moves and extra pointers that belong to a touch started on a
                            // different scene are swallowed and reported handled, so a new top
                            // screen does not get half a gesture.
                            return true;
                        }
                        break;
                }
                // UP and DOWN are always forwarded, so the top screen sees every press start and
                // end.
                return mScreens.getLast().onTouchEvent(event);
            }
        }
        return false;
    }

    /**
     * Generic Motion Event
     *
     * @param event The motion event
     */
    public synchronized boolean onGenericMotionEvent(MotionEvent event) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.getLast().isActive()) {
                return mScreens.getLast().onGenericMotionEvent(event);
            }
        } else {
            // With no screens, generic motion is still reported as handled. It is also reported
            // handled when the top screen is inactive.
            return true;
        }
        return true;
    }

    /**
     * Sensor Event
     *
     * @param event The Sensor Event
     */
    public synchronized void onSensorEvent(SensorEvent event) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.getLast().isActive()) {
                mScreens.getLast().onSensorEvent(event);
            }
        }
    }

    /**
     * Accelerometer Event
     *
     * @param event The Sensor Event
     * @param x     X-Axis Accelerometer Event
     * @param y     Y-Axis Accelerometer Event
     * @param z     Z-Axis Accelerometer Event
     */
    public synchronized void onAccelerometerEvent(SensorEvent event, float x, float y, float z) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.getLast().isActive()) {
                mScreens.getLast().onAccelerometerEvent(event, x, y, z);
            }
        }
    }

    /**
     * Step Count Event
     *
     * @param event The Sensor Event
     * @param steps The Steps Taken
     */
    public synchronized void onStepCountEvent(SensorEvent event, int steps) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.getLast().isActive()) {
                mScreens.getLast().onStepCountEvent(event, steps);
            }
        }
    }

    /**
     * On Step Detected
     *
     * @param event The Sensor Event
     */
    public synchronized void onStepDetectedEvent(SensorEvent event) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.getLast().isActive()) {
                mScreens.getLast().onStepDetectedEvent(event);
            }
        }
    }

    /**
     * Key Event Down
     *
     * @param keyCode Key Code
     * @param event   Key Event
     */
    public synchronized boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mScreens != null) {
            if (mScreens.isEmpty()) {

                if (mQuitting) {
                    // Quit Already Initiated
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_BACK ||
                        (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled() &&
                                keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
                    quit();
                    return false;
                }
            }

            // Keys go only to an active top screen. Otherwise false is returned, reporting the key
            // as unhandled.
            if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
                return mScreens.getLast().onKeyDown(keyCode, event);
            }

        }
        return false;
    }

    /**
     * Key Event Long Press
     *
     * @param keyCode Key Code
     * @param event   Key Event
     */
    public synchronized boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.isEmpty()) {

                if (mQuitting) {
                    // Quit Already Initiated
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_BACK ||
                        (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled() &&
                                keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
                    quit();
                    return false;
                }
            }

            if (mScreens.getLast().isActive()) {
                return mScreens.getLast().onKeyLongPress(keyCode, event);
            }

        }
        return false;
    }

    /**
     * Key Event Up
     *
     * @param keyCode Key Code
     * @param event   Key Event
     */
    public synchronized boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mScreens != null && !mScreens.isEmpty()) {
            if (mScreens.isEmpty()) {

                if (mQuitting) {
                    // Quit Already Initiated
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_BACK ||
                        (!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().isOuyaEnabled() &&
                                keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
                    quit();
                    return false;
                }
            }

            if (mScreens.getLast().isActive()) {
                return mScreens.getLast().onKeyUp(keyCode, event);
            }

        }
        return false;
    }

    /**
     * Update Current Screen
     *
     * @param gameTime Game Time Provider
     */
    public synchronized void update(GameTime gameTime) {
        // Flag Whether The Lower Screens Are Covered By Another Screen
        boolean stopUpdate = false;

        // Make Sure Timed Event Manager Is Updated
        TimedEventManager.getInstance().update(gameTime);

        // Create A New List Of The Screens
        // Using The Initial List
        mScreensToUpdate.clear();
        // Screens are updated from a snapshot, so a scene may add or remove screens during its own
        // update without breaking the loop. remove() also drops the scene from this snapshot, so a
        // removed screen is not updated later in the same frame.
        mScreensToUpdate.addAll(mScreens);

        // Update Screens From Top To Bottom
        // Until The List Is Empty
        while (!mScreensToUpdate.isEmpty()) {

            // Get The Latest Screen
            mCurrentUpdatingScene = mScreensToUpdate.getLast();

            // If Current Screen Exists
            if (mCurrentUpdatingScene != null) {

                // Remove Screen From Update Array
                mScreensToUpdate.removeLast();

                // Update Screen
                mCurrentUpdatingScene.update(gameTime, mThread.isPaused(), stopUpdate);

                // Check If Screen Needs Pausing
                if (!mCurrentUpdatingScene.isActive() && !mCurrentUpdatingScene.isPaused()) {
                    // Passing false marks the pause as not player-initiated, so the resume branch
                    // below may undo it once the screen is active again.
                    mCurrentUpdatingScene.pause(false);
                }

                // Check If Screen Needs Resuming
                else if (mCurrentUpdatingScene.isActive() && mCurrentUpdatingScene.isPaused()) {
                    // A pause the player asked for sticks even when the screen becomes active.
                    // Only an explicit resume() clears it.
                    if (!mCurrentUpdatingScene.isPausedByPlayer()) {
                        mCurrentUpdatingScene.resume();
                    }
                }

                // If Screen Is Active Check Whether It
                // Covers The Lower Screens
                if (mCurrentUpdatingScene.isActive()) {

                    // Lower Screens Are Covered Unless Scene Is A Popup
                    if (!mCurrentUpdatingScene.isPopup()) {
                        // Once an active, non-popup screen has updated, every screen below it
                        // receives stopUpdate true. Popups leave the screens beneath them updating
                        // normally.
                        stopUpdate = true;
                    }
                }
            }
        }

        // Update Current Scene
        mCurrentScene = mScreens.getLast();
    }

    // Drawing

    /**
     * Draw Current Screen
     *
     * @param canvas Scene Render Canvas
     */
    public void draw(Canvas canvas) {
        // The frame is cleared to black first, because screens are drawn over whatever was left
        // from the previous frame.
        canvas.drawColor(Color.BLACK);

        // Loop Through All Screens
        // Of The ArrayList
        for (int i = 0; i < mScreenCount; i++) {
            // Get The Current Scene
            IScene currScene;
            try {
                // Drawing runs bottom to top, so the top screen is painted last and appears in
                // front. draw is not synchronized and reads by index up to mScreenCount.
                currScene = mScreens.get(i);
            } catch (Exception e) {
                // If the stack shrank during drawing, get throws, and the rest of this frame is
                // skipped instead of crashing the render thread.
                return;
            }

            // Check Whether The Scene Should Be Drawn
            if (currScene != null && (! currScene.isHidden())) {
                // Check If Current Scene Is Not Empty
                if (currScene != null) {
                    // Draw The World
                    currScene.draw(canvas);

                    // Draw The UI Without Messing With The Main World
                    currScene.drawUI(canvas);
                }
            }
        }
    }

    /**
     * Draw Centre Point of Screen
     *
     * @param canvas Scene Render Canvas
     */
    public void drawCentrePoint(Canvas canvas) {
        // A new Paint is built on every call.
        Paint redPaint = new Paint();
        redPaint.setColor(Color.RED);
        // The radius grows with the screen scale: 7 at scale 1, and 10.5 at scale 1.5.
        canvas.drawCircle(getScreenCentre().X, getScreenCentre().Y, 7f * getScreenScale(), redPaint);
    }

    // Actions

    /**
     * Add Game Screen
     *
     * @param screen Current Screen
     */
    public synchronized void add(IScene screen) {

        // Set The Current Game Screen
        if (!mScreens.isEmpty() && mScreens.getLast().isActive() && (!screen.isPopup())) {
            // Set The Second Last Screen As Not Focused
            mScreens.getLast().setFocus(false);
        }

        // Add Screen To Top
        mScreens.add(screen);

        // Recalculate Screen Count
        mScreenCount = mScreens.size();

        // Call Screen On Load Function
        screen.load();
    }

    /**
     * Bring Cached Game Screen To Focus
     *
     * @param screen Scene To Check Against Screen Stack
     */
    public synchronized void focus(IScene screen) {
        // Check Whether Screen List Is Not Empty
        if (!mScreens.isEmpty()) {

            // Check Whether Screen Is In
            // The Screen Stack
            if (mScreens.contains(screen)) {

                // Remove Existing Screen
                remove(screen);

                // Set The Current Game Screen
                if (!mScreens.isEmpty() && mScreens.getLast().isActive() && (!screen.isPopup())) {
                    // Set The Second Last Screen As Not Focused
                    mScreens.getLast().setFocus(false);
                }

                // Add Screen To Top
                mScreens.add(screen);

                // Recalculate Screen Count
                mScreenCount = mScreens.size();
            }
        }
    }

    /**
     * Remove Game Screen
     *
     * @param screen Current Screen
     */
    public synchronized void remove(IScene screen) {
        // The scene is removed from both the stack and the pending update list, so removing it
        // mid-update also stops it being updated this frame.
        mScreens.removeItem(screen);

        // Recalculate Screen Count
        mScreenCount = mScreens.size();

        mScreensToUpdate.removeItem(screen);
    }

    /**
     * Remove Game Screen
     *
     * @param index Current Screen Position
     */
    public synchronized void remove(int index) {
        // If Item Argument Is Out Of Bounds Of The Object
        if (index < 0 || index >= mScreens.size()) {
            // Indexes are checked against the live stack, not mScreenCount.
            throw new IndexOutOfBoundsException();
        }
        // Remove Item From Both Lists
        else {

            // removeAt returns the removed scene, which is then also dropped from the pending
            // update list.
            mScreensToUpdate.removeItem(mScreens.removeAt(index));
            // Recalculate Screen Count
            mScreenCount = mScreens.size();
        }
    }

    /**
     * Remove Game Screen
     *
     * @param screens List Of Screens To Be Removed
     */
    public synchronized void removeAll(ArrayList<IScene> screens) {
        // The update list is pruned as well, as with the single-item remove.
        mScreens.removeAll(screens);

        // Recalculate Screen Count
        mScreenCount = mScreens.size();

        mScreensToUpdate.removeAll(screens);
    }

    /**
     * Remove All Items
     */
    public synchronized void clear() {
        mScreens.clear();
        mScreensToUpdate.clear();
        mScreenCount = 0;
    }

    /**
     * Count Of Items In The Collection
     */
    public int size() {
        // Returns the cached count, which add, focus and the remove methods refresh.
        return mScreenCount;
    }

    /**
     * Pause Current Screen
     *
     * @param pausedByPlayer Whether The Screen Is Being Paused By The Player
     */
    public synchronized void pause(boolean pausedByPlayer) {
        // Only an active top screen is paused. Screens below keep their state.
        if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
            mScreens.getLast().pause(pausedByPlayer);
        }
    }

    /**
     * Resume Current Screen
     */
    public synchronized void resume() {
        if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
            mScreens.getLast().resume();
        }
    }

    /**
     * Reload Current Screen Manager
     */
    public synchronized void reload(GameScreenActivity activity, Configuration config) {
        mActivity = activity;

        if (mOnScreenManagerListener != null) {
            // The listener runs before the top screen reloads, so it can adjust shared state the
            // screen may read in reload(config).
            mOnScreenManagerListener.onReload(this);
        }

        if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
            mScreens.getLast().reload(config);
        }
    }

    /**
     * Quit Current Screen Manager
     */
    public synchronized void quit() {
        // The flag is set first, so key handling that checks it sees the quit as already in
        // progress during the rest of this method.
        mQuitting = true;

        LogCat.ilog(TAG, "Screen Manager Quitting");

        if (mOnScreenManagerListener != null) {
            // The listener runs while the screens are still in the stack. mActivity must be set
            // before quit(), because it is dereferenced without a null check further down.
            mOnScreenManagerListener.onQuit(this);
        }

        // Unload All Screens, Top First
        for (int k = mScreenCount - 1; k >= 0; k--) {
            // Screens are unloaded from top to bottom, the reverse of the order in which they were
            // stacked.
            mScreens.get(k).unload();
        }

        // Clear Scenes
        mScreens.clear();
        mScreensToUpdate.clear();

        // Remove All Views
        mActivity.removeAllViewsOnUIThread();

        // Quit The Activity
        mActivity.quit();

        // Destroy The Sound Manager
        SoundManager.getInstance().dispose();

        // Destroy The Music Manager
        MusicManager.getInstance().dispose();

        // Destroy Texture Manager Textures And Instance
        TextureManager.getInstance().dispose();

        // Set The Activity To Null
        mActivity = null;

        // Nullify Current Instance
        mInstance = null;

        // Log Quit Success
        LogCat.ilog(TAG, "Screen Manager Quit Successfully");
    }

    public void fadeToBlack(int duration) {

    }

    // Getters

    public synchronized IScene[] getScreens() {
        return mScreens.toArray(new IScene[0]);
    }

    public synchronized String getScreenStack() {
        if (mScreens != null && !mScreens.isEmpty()) {
            return Arrays.toString(mScreens.toArray(new IScene[0]));
        } else {
            return "[]";
        }
    }

    public synchronized IScene getCurrentScreen() {
        // Returns null both for an empty stack and for a top screen that is not active.
        if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
            return mScreens.getLast();
        } else {
            return null;
        }
    }

    public GameScreenActivity getActivity() {
        return mActivity;
    }

    public float getHeight() {
        return mScreenHeight;
    }

    public float getWidth() {
        return mScreenWidth;
    }

    public Size getScreenSize() {
        return mScreenSize.get();
    }

    public ScreenSize getScreenSizeAsEnum() {
        return mScreenSizeAsEnum;
    }

    public Vector2d getScreenCentre() {
        return mScreenCentre.get();
    }

    public float getScreenCentreX() {
        return mScreenCentre.get().X;
    }

    public float getScreenCentreY() {
        return mScreenCentre.get().Y;
    }

    public Size getScreenScales() {
        return mScreenScales.get();
    }

    public float getScreenScale() {
        return mScreenScale.get();
    }

    /**
     * Adjusts a base size by screen category and then, optionally, by the screen scale. LARGE
     * screens receive no category adjustment.
     */
    public float getScaledValue(
            float defaultValue, boolean carryOverSmallOnToNormal, boolean carryOverExtraLargeOnToExtraExtraLarge, boolean applyScale) {
        switch (getScreenSizeAsEnum()) {
            case VERY_SMALL:
            case SMALL:
            case NORMAL:
                if (!carryOverSmallOnToNormal) {
                    // VERY_SMALL, SMALL and NORMAL grow by 15% unless carried over, so 10 becomes
                    // 11.5.
                    defaultValue = defaultValue + (0.15f * defaultValue);
                }
                break;
            case EXTRA_LARGE:
            case EXTRA_EXTRA_LARGE:
                if (!carryOverExtraLargeOnToExtraExtraLarge) {
                    // EXTRA_LARGE and EXTRA_EXTRA_LARGE shrink to 66.5% unless carried over, so 10
                    // becomes 6.65.
                    defaultValue = defaultValue * 0.665f;
                }
                break;
        }
        // Determine Whether Scale Should Be Applied
        if (applyScale) {
            // With scale 1.5, an adjusted 11.5 returns 17.25.
            return defaultValue * getScreenScale();
        } else {
            return defaultValue;
        }
    }

    public Vector2d getTopLeft(float border) {
        return mScreenSize.get().getTopLeft(border);
    }

    public Vector2d getTopRight(float border) {
        return mScreenSize.get().getTopRight(border);
    }

    public Vector2d getBottomLeft(float border) {
        return mScreenSize.get().getBottomLeft(border);
    }

    public Vector2d getBottomRight(float border) {
        return mScreenSize.get().getBottomRight(border);
    }

    public float getTop(float border) {
        return mScreenSize.get().getTop(border);
    }

    public float getBottom(float border) {
        return mScreenSize.get().getBottom(border);
    }

    public float getLeft(float border) {
        return mScreenSize.get().getLeft(border);
    }

    public float getRight(float border) {
        return mScreenSize.get().getRight(border);
    }

    public synchronized void addViewOnUIThread(View view) {
        if (mActivity != null) {
            mActivity.addViewOnUIThread(view);
        }
    }

    public synchronized void runOnUIThread(Runnable action) {
        // A null action is ignored instead of being posted to the UI thread.
        if (mActivity != null && action != null) {
            mActivity.runOnUiThread(action);
        }
    }

    public synchronized void removeViewOnUIThread(View view) {
        if (mActivity != null) {
            mActivity.removeViewOnUIThread(view);
        }
    }

    public synchronized void removeAllViewsOnUIThread() {
        if (mActivity != null) {
            mActivity.removeAllViewsOnUIThread();
        }
    }

    // Google Service Provider Callbacks

    /**
     * Call Google Services Provider Sign In
     */
    public void callGspSignIn() {
        if (mActivity != null) {
            mActivity.beginUserInitiatedSignIn();
        }
    }

    /**
     * Call Google Services Provider Sign Out
     */
    public void callGspSignOut() {
        if (mActivity != null) {
            mActivity.signOut();
        }
    }

    /**
     * Call When Google Services Provider Sign In Is A Success
     */
    public boolean onGspSignInSuccess(String displayName) {
        // Sign-in results reach only an active top screen. Otherwise false is returned.
        if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
            return mScreens.getLast().onGspSignInSucess(displayName);
        } else {
            return false;
        }
    }

    /**
     * Call When Google Services Provider Sign In Fails
     */
    public boolean onGspSignInFail() {
        if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
            return mScreens.getLast().onGspSignInFail();
        } else {
            return false;
        }
    }

    /**
     * Call When Google Services Provider Sign In Has Been Requested By User
     */
    public boolean onGspSignInRequest(GameServiceActivity activity) {
        if (!mScreens.isEmpty() && mScreens.getLast().isActive()) {
            return mScreens.getLast().onGspSignInRequest(activity);
        } else {
            return false;
        }
    }

    /**
     * Screen Manager Listener; Specifies Callbacks For Screen Manager Callback Calls
     */
    public interface OnScreenManagerListener {

        /**
         * Call On Load Event After Screen Is Initialised In Screen Manager
         *
         * @param screenManager The Current Screen Manager Instance
         */
        void onLoad(ScreenManager screenManager);

        /**
         * Call On Quit Event After Screen Is Deinitialised In Screen Manager
         *
         * @param screenManager The Current Screen Manager Instance
         */
        void onQuit(ScreenManager screenManager);

        /**
         * Call On Reload Event After Screen Is Reinitialised In Screen Manager
         *
         * @param screenManager The Current Screen Manager Instance
         */
        void onReload(ScreenManager screenManager);
    }
}
