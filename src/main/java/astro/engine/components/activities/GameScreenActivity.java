package astro.engine.components.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import astro.engine.components.surfaces.GameScreenSurface;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.IThread;

/**
 * Fullscreen activity of the scene path: hosts a GameScreenSurface whose threads drive
 * ScreenManager, and hands ScreenManager the activity's input and lifecycle. A game adds its first
 * scene in onLoad, which ScreenManager.load calls once the surface exists.
 */
public class GameScreenActivity extends CSFullActivity implements ScreenManager.OnScreenManagerListener
{
	protected GameScreenSurface mSurface = null;
	protected RelativeLayout mLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mLayout = new RelativeLayout(this);
		mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mSurface = new GameScreenSurface(this, null);
		mSurface.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mLayout.addView(mSurface);
		setContentView(mLayout);

		ScreenManager.getInstance().setOnScreenManagerListener(this);
		mSurface.initialise(this);

		// A thread that is not set running leaves its loop at once, so it is set before it starts
		mSurface.createThread();
		setRunning(mSurface.getLogicThread());
		setRunning(mSurface.getRenderThread());
		setRunning(mSurface.getGameThread());
		mSurface.startThread();
	}

	private void setRunning(IThread thread)
	{
		if (thread != null)
			thread.setRunning();
	}

	public GameScreenSurface getSurface()
	{
		return mSurface;
	}

	@Override
	public void onLoad(ScreenManager screenManager)
	{
	}

	@Override
	public void onQuit(ScreenManager screenManager)
	{
	}

	@Override
	public void onReload(ScreenManager screenManager)
	{
	}

	public void addViewOnUIThread(final View view)
	{
		runOnUiThread(new Runnable()
		{
			public void run() { mLayout.addView(view); }
		});
	}

	public void removeViewOnUIThread(final View view)
	{
		runOnUiThread(new Runnable()
		{
			public void run() { mLayout.removeView(view); }
		});
	}

	/**
	 * Removes every view but the game surface.
	 */
	public void removeAllViewsOnUIThread()
	{
		runOnUiThread(new Runnable()
		{
			public void run() { mLayout.removeViews(1, mLayout.getChildCount() - 1); }
		});
	}

	/**
	 * Called by ScreenManager.quit, which holds its lock: the threads are told to close, not joined,
	 * since the logic thread may be waiting for that lock.
	 */
	public void quit()
	{
		mSurface.stopThreads();

		runOnUiThread(new Runnable()
		{
			public void run() { finish(); }
		});
	}

	/**
	 * Keys reach ScreenManager until the game quits: after ScreenManager.quit, a new manager would
	 * have no activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return (!isFinishing() && ScreenManager.getInstance().onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		return (!isFinishing() && ScreenManager.getInstance().onKeyLongPress(keyCode, event)) || super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return (!isFinishing() && ScreenManager.getInstance().onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
	}

	@Override
	public void onActivityResult(int request, int response, Intent data)
	{
		super.onActivityResult(request, response, data);
		ScreenManager.getInstance().onActivityResult(request, response, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		ScreenManager.getInstance().reload(this, newConfig);
	}

	@Override
	protected void onPause()
	{
		ScreenManager.getInstance().pause(false);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ScreenManager.getInstance().resume();
	}

	@Override
	public void onSignInSuccess(String username)
	{
		ScreenManager.getInstance().onGspSignInSuccess(username);
	}

	@Override
	public void onSignInFail()
	{
		ScreenManager.getInstance().onGspSignInFail();
	}

	@Override
	public void onSignInRequest()
	{
		if (!ScreenManager.getInstance().onGspSignInRequest(this))
			super.onSignInRequest();
	}
}
