/*
 * A SurfaceView that runs the game through ScreenManager. On a single-core device it uses one
 * GameThread, and otherwise it uses a RenderThread paired with a LogicThread. The surfaceCreated
 * callback sets mIsSurfaceCreated, and initialise sets mIsScreenManagerSet. load needs both flags
 * before it loads ScreenManager and sets mIsContentLoaded, and update, draw and input forwarding
 * reach ScreenManager only after that. startThread dereferences the fields that createThread
 * fills, so createThread must run first. Focus loss and surface destruction pause whichever
 * threads exist, and destroyThread flags them to close and then waits on each one.
 */
package astro.engine.components.surfaces;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import astro.engine.components.Size;
import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.time.GameTime;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.GameThread;
import astro.engine.threads.IThread;
import astro.engine.threads.LogicThread;
import astro.engine.threads.RenderThread;
import astro.engine.utils.helpers.PackageHelper;

public class GameScreenSurface extends SurfaceView implements SurfaceHolder.Callback, IGameSurface {
	//-----------------------------------------------------------------------------
	// Class Variables
	//
	// - mLogicThread			IThread
	// - mRenderThread			IThread
	// - mGameThread			IThread
	// - mSurfaceHolder			SurfaceHolder
	// - mIsScreenManagerSet	boolean
	// - mIsSurfaceCreated		boolean
	// - mIsContentLoaded		boolean
	// - mScreenSize			Size
	// - mOnSurfaceLoadedListener	OnSurfaceLoadedListener
	//-----------------------------------------------------------------------------
	private IThread 							mLogicThread = null;
	private IThread 							mRenderThread = null;
	/**
	 * createThread fills either this field or the render/logic pair and never clears the other.
	 * getScreenshot chooses its source by whether this field is null, and load chooses by whether
	 * mLogicThread is null.
	 */
	private IThread								mGameThread = null;
	private SurfaceHolder 						mSurfaceHolder = null;
	/**
	 * Set once by initialise. Together with mIsContentLoaded it gates every call into
	 * ScreenManager, so input that arrives before loading falls back to the default View handling
	 * and frames are skipped.
	 */
	private boolean 							mIsScreenManagerSet = false;
	/**
	 * Rebuilt from the view's width and height on surface creation and again on each load, then
	 * passed to ScreenManager.load.
	 */
	private Size								mScreenSize = null;
	/**
	 * Set by surfaceCreated and never cleared in this class, and load will not run until it is
	 * true.
	 */
	private boolean 							mIsSurfaceCreated = false;
	/**
	 * Set by load only after ScreenManager.load has returned.
	 */
	private boolean 							mIsContentLoaded = false;
	private OnSurfaceLoadedListener				mOnSurfaceLoadedListener = null;


	//-----------------------------------------------------------------------------
	// Constructor
	//
	// Set and adds the holders callback
	//-----------------------------------------------------------------------------
	public GameScreenSurface(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Get the holder and add the callback
		mSurfaceHolder = getHolder();
		// Registering this object as the callback makes Android call surfaceCreated and
		// surfaceDestroyed, which drive the created flag and thread pausing.
		mSurfaceHolder.addCallback(this);

		// Add onSystemUiVisibilityChangeListener if the API level supports it
		if (PackageHelper.getInstance().apiVersion() >= Build.VERSION_CODES.HONEYCOMB) {
			this.setOnSystemUiVisibilityChangeListener( new View.OnSystemUiVisibilityChangeListener(){
				@Override
				public void onSystemUiVisibilityChange( int visibility ) {
					// Visibility changes that arrive before content is loaded are dropped, because
					// ScreenManager has not loaded yet.
					if ( mIsScreenManagerSet && mIsContentLoaded ) {
						ScreenManager.getInstance().onSystemUiVisibilityChange( visibility );
					}
				}
			});
		}

		// Set focus to be true
		setFocusable(true);
	}

	public void createThread() {
		// Any existing threads are flagged to close first, because a Java Thread cannot be started
		// twice and fresh objects are needed.
		stopThreads();
		// A single-core device gets one combined thread. Once the global context is disposed, the
		// two-thread path is taken even on a single core.
		if ( !GlobalContext.getInstance().isDisposed()
				&& GlobalDevice.getInstance().isSingleCore() ) {
			mGameThread = new GameThread( mSurfaceHolder, this );
		} else {
			mRenderThread = new RenderThread( mSurfaceHolder, this );
			// The logic thread receives the render thread so that the two work as a pair.
			mLogicThread = new LogicThread( this, (RenderThread) mRenderThread );
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

	}

	public synchronized boolean isContentLoaded() {
		return mIsContentLoaded;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Losing focus pauses the threads rather than closing them, so the same threads carry on
		// when focus returns.
		if (!hasWindowFocus) {
			pauseThreads();
		} else {
			resumeThreads();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The size is read before the created flag is set, so a load that sees the flag already
		// has a size.
		getSize();
		mIsSurfaceCreated = true;
	}

	public void getSize() {
		mScreenSize = new Size( getWidth(), getHeight() );
	}

	@Override
	public Bitmap getScreenshot() {
		// Uses the single game thread when one exists, and otherwise the render thread. For
		// example, on a multi-core device mGameThread stays null, so RenderThread supplies the
		// screenshot.
		return mGameThread == null ? mRenderThread.getScreenshot() : mGameThread.getScreenshot();
	}

	public void startThread() {
		// Uses the same test as createThread, so the branch matches the threads that were built.
		boolean isSingleCore = !GlobalContext.getInstance().isDisposed()
				&& GlobalDevice.getInstance().isSingleCore();
		try {
			if ( isSingleCore ) {
				// isAlive stops a running thread from being started twice. A thread that has
				// already finished is not alive, so start throws and control moves to the catch.
				if ( !mGameThread.isAlive() ) {
					mGameThread.start();
				}
			} else {
				if ( !mLogicThread.isAlive() && !mRenderThread.isAlive() ) {
					mRenderThread.start();
					mLogicThread.start();
				}
			}
		} catch ( IllegalThreadStateException e ) {
			// Threads cannot be restarted, so create fresh ones and start them
			LogCat.ilog( "GameScreenSurface", e.getMessage() );
			// createThread also flags the old threads to close before replacing them.
			createThread();
			if ( isSingleCore ) {
				mGameThread.start();
			} else {
				mRenderThread.start();
				mLogicThread.start();
			}
		}
	}

	public IThread getLogicThread() {
		return mLogicThread;
	}

	public IThread getRenderThread() {
		return mRenderThread;
	}

	public IThread getGameThread() {
		return mGameThread;
	}

	public void initialise( GameScreenActivity activity ){
		// Only the first call passes an activity to ScreenManager, and later calls are ignored
		// even if they pass a different activity.
		if ( !mIsScreenManagerSet ) {
			ScreenManager.getInstance().setActivity( activity );
			mIsScreenManagerSet = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Pauses rather than closes the threads, leaving closing to stopThreads and destroyThread.
		pauseThreads();
	}

	/**
	 * The null checks cover the thread set that createThread did not build, as well as calls made
	 * before createThread.
	 */
	private void pauseThreads() {
		if ( mLogicThread != null ) {
			mLogicThread.setPause();
		}
		if ( mRenderThread != null ) {
			mRenderThread.setPause();
		}
		if ( mGameThread != null ) {
			mGameThread.setPause();
		}
	}

	private void resumeThreads() {
		if ( mLogicThread != null ) {
			mLogicThread.setResume();
		}
		if ( mRenderThread != null ) {
			mRenderThread.setResume();
		}
		if ( mGameThread != null ) {
			mGameThread.setResume();
		}
	}

	@Override
	public void stopThreads() {
		if ( mLogicThread != null ) {
			mLogicThread.setClosing();
		}
		if ( mRenderThread != null ) {
			mRenderThread.setClosing();
		}
		if ( mGameThread != null ) {
			mGameThread.setClosing();
		}
	}

	public void destroyThread() {
		stopThreads();
		LogCat.ilog( "Terminating threads" );
		// The threads are waited on one after another: logic, then render, then game.
		closeThread( mLogicThread );
		closeThread( mRenderThread );
		closeThread( mGameThread );
		LogCat.ilog( "Threads terminated" );
	}

	/**
	 * Waits up to 1500 ms for the thread to end. A thread still running after that is flagged to
	 * close again and left behind, so this never blocks without limit. An interrupt during join
	 * starts the wait again, and the loop exits after the first join that completes.
	 */
	private void closeThread( IThread thread ) {
		if ( thread != null ) {
			while ( true ) {
				try {
					thread.join( 1500 );
					if ( !thread.isTerminated() ) {
						thread.setClosing();
						LogCat.ilog( thread.getClass().getSimpleName() + " not yet terminated" );
						break;
					} else {
						LogCat.ilog( thread.getClass().getSimpleName() + " terminated" );
						break;
					}
				} catch (InterruptedException e) {

				}
			}
		}
	}

	@SuppressLint( "ClickableViewAccessibility" )
	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		// Before loading, events go only to the default View handling. After loading,
		// ScreenManager sees each event first, and the default handling runs only when
		// ScreenManager returns false.
		return mIsScreenManagerSet && mIsContentLoaded
				? ( ScreenManager.getInstance().onTouchEvent( event ) || super.onTouchEvent( event ) )
						: super.onTouchEvent( event );
	}

	@Override
	public boolean onGenericMotionEvent( MotionEvent event ) {
		// Applies the same gating as onTouchEvent to generic motion events, such as joystick or
		// mouse events.
		return mIsScreenManagerSet && mIsContentLoaded
				? ( ScreenManager.getInstance().onGenericMotionEvent( event ) || super.onGenericMotionEvent( event ) )
						: super.onGenericMotionEvent( event );
	}

	@Override
	public synchronized boolean isSurfaceCreated() {
		return mIsSurfaceCreated;
	}

	public void setOnSurfaceLoadedListener( OnSurfaceLoadedListener onSurfaceLoadedListener ) {
		this.mOnSurfaceLoadedListener = onSurfaceLoadedListener;
	}

	@Override
	public void load() {
		// A call made before both initialise and surfaceCreated does nothing and leaves
		// mIsContentLoaded false.
		if ( mIsScreenManagerSet && mIsSurfaceCreated && getResources() != null ) {
			// The size is read again here, so ScreenManager gets the view's current width and
			// height at load time.
			getSize();
			// ScreenManager gets the logic thread in two-thread mode and the single game thread
			// otherwise.
			ScreenManager.getInstance().load( mLogicThread != null ? mLogicThread : mGameThread, mScreenSize );
			// The flag is set only after loading, so update, draw and input stay off until
			// ScreenManager is ready.
			mIsContentLoaded = true;
			if ( mOnSurfaceLoadedListener != null ) {
				// The listener runs on whichever thread called load.
				mOnSurfaceLoadedListener.onSurfaceLoaded();
			}
		}
	}

	@Override
	public void update( GameTime gameTime ) {
		// Frames that arrive before content is loaded are skipped.
		if ( mIsScreenManagerSet && mIsContentLoaded ) {
			ScreenManager.getInstance().update( gameTime );
		}
	}

	@Override
	public void draw( Canvas canvas ) {
		if ( mIsScreenManagerSet && mIsContentLoaded ) {
			ScreenManager.getInstance().draw( canvas );
		}
	}
}
