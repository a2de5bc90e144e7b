/*
 * A SurfaceView that drives a single IStage directly, without ScreenManager, using a LogicThread
 * paired with a RenderThread. setStage supplies the stage once, and surfaceCreated records the
 * size in the static ScreenSize and ScreenCentre. load needs both before it loads the stage and
 * sets contentLoaded, and update, draw and touch input reach the stage only after that.
 * createThread must run before startThread, onWindowFocusChanged, surfaceDestroyed, stopThreads
 * and destroyThread, because these use the thread fields without null checks.
 */
package astro.engine.components.surfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import astro.engine.components.Size;
import astro.engine.components.stages.IStage;
import astro.engine.core.time.GameTime;
import astro.engine.threads.LogicThread;
import astro.engine.threads.RenderThread;

public class GameSurface extends SurfaceView implements SurfaceHolder.Callback, IGameSurface {
	//-----------------------------------------------------------------------------
	// Class Variables
	//
	// - thread					LogicThread
	// - stages					IStage
	// - holder					SurfaceHolder
	// - stagesSet				boolean
	// - surfaceCreated			boolean
	// - contentLoaded			boolean
	// - ScreenSize				Size
	// - ScreenCentre			Size
	// - mOnSurfaceLoadedListener	OnSurfaceLoadedListener
	//-----------------------------------------------------------------------------
	private LogicThread							thread = null;
	private RenderThread						renderThread = null;
	private IStage								stages = null;
	private SurfaceHolder						holder = null;
	/**
	 * Declared volatile, so a flag written on one thread is seen by other threads without locking.
	 */
	private volatile boolean							stagesSet = false;
	private volatile boolean							surfaceCreated = false;
	private volatile boolean							contentLoaded = false;
	/**
	 * Static and public, so the last GameSurface to be created or loaded sets the value that every
	 * reader sees. ScreenCentre is derived from it through mulScalar(0.5f).
	 */
	public static Size							ScreenSize = null;
	public static Size							ScreenCentre = null;
	private OnSurfaceLoadedListener				mOnSurfaceLoadedListener = null;


	//-----------------------------------------------------------------------------
	// Constructor
	//
	// Set and adds the holders callback
	//-----------------------------------------------------------------------------
	public GameSurface(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Get the holder and add the callback
		holder = getHolder();
		holder.addCallback(this);

		// Set focus to be true
		setFocusable(true);
	}

	public void createThread() {
		// The logic thread requests frames from a render thread that draws this surface.
		renderThread = new RenderThread(holder, this);
		thread = new LogicThread(this, renderThread);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

	}

	public boolean isContentLoaded() {
		return contentLoaded;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (!hasWindowFocus) {
			// Only the logic thread is paused or resumed here, and the render thread is left as it
			// is.
			thread.setPause();
		} else {
			thread.setResume();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		ScreenSize = new Size(getWidth(), getHeight());
		ScreenCentre =  ScreenSize.mulScalar(0.5f);
		surfaceCreated = true;
	}

	public void getSize() {
		ScreenSize = new Size(getWidth(), getHeight());
		ScreenCentre =  ScreenSize.mulScalar(0.5f);
	}

	//-----------------------------------------------------------------------------
	// Public Methods
	//-----------------------------------------------------------------------------
	public void startThread() {
		// The render thread is flagged as running before it starts. Neither thread has an isAlive
		// check, so a second call throws IllegalThreadStateException.
		renderThread.setRunning();
		renderThread.start();
		thread.start();
	}

	public void setStage(IStage stage) {
		// Only the first stage is kept and later calls are ignored, so the stage cannot be swapped
		// on this surface.
		if (!stagesSet) {
			stages = stage;
			stagesSet = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		thread.setResume();
	}

	public void destroyThread() {
		// Both threads are told to stop, but only the logic thread is joined, with no timeout. An
		// interrupt simply starts the join again.
		boolean retry = true;
		renderThread.setStop();
		thread.setStop();
		while(retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}
		// The stage is loaded afresh by the next thread.
		contentLoaded = false;
	}

	public LogicThread getThread() {
		return thread;
	}

	@Override
	public void stopThreads() {
		renderThread.setStop();
		thread.setStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that arrive before loading are consumed by returning true, instead of going to
		// the default View handling.
		return stagesSet && contentLoaded ? stages.handleTouchInput(event) : true;
	}

	@Override
	public boolean isSurfaceCreated() {
		return surfaceCreated;
	}

	public void setOnSurfaceLoadedListener( OnSurfaceLoadedListener onSurfaceLoadedListener ) {
		this.mOnSurfaceLoadedListener = onSurfaceLoadedListener;
	}

	@Override
	public void load() {
		// A call made before both setStage and surfaceCreated does nothing.
		if(stagesSet && surfaceCreated) {
			getSize();
			// The stage receives the freshly read static ScreenSize.
			stages.load( getResources(), ScreenSize );
			contentLoaded = true;
			if ( mOnSurfaceLoadedListener != null ) {
				mOnSurfaceLoadedListener.onSurfaceLoaded();
			}
		}
	}

	@Override
	public void update(GameTime gameTime) {
		if ( stagesSet && contentLoaded ) {
			stages.update(gameTime);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Passes 1.0f as the interpolation, which the two-argument draw does not read.
		draw( canvas, 1.0f );
	}

	public void draw(Canvas canvas, float interpolation) {
		if( stagesSet && contentLoaded ) {
			// drawUI runs after draw, so the UI paints over the scene.
			stages.draw(canvas);
			stages.drawUI(canvas);
		}
	}

	@Override
	public Bitmap getScreenshot() {
		// Callers of IGameSurface.getScreenshot have to handle null from this surface.
		return null;
	}
}
