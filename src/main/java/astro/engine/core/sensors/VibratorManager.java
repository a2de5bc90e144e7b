/*
 * Lazy singleton around the system vibrator. The first support check requests the vibrate
 * permission, fetches the vibrator service and fires a 1 ms test vibration, treating any exception
 * as no vibrator. The result is cached in mCanVibrate and mCheckedSupport. Every vibrate and stop
 * call goes through that check and does nothing without support. dispose cancels any vibration and
 * clears the cached state and the instance.
 */
package astro.engine.core.sensors;

import android.os.Vibrator;

import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.VibrateRepeatType;
import astro.engine.files.IDisposable;
import astro.engine.utils.helpers.PackageHelper;

public class VibratorManager
	implements IDisposable
{
	private static VibratorManager mInstance;
	private Vibrator mVibrator;
	private boolean mCheckedSupport;
	private boolean mCanVibrate;
	private boolean mDisposed;

	private VibratorManager()
	{
		mVibrator = null;
		mCheckedSupport = false;
		mCanVibrate = false;

		if(GlobalContext.getInstance().isDisposed() == true)
		{
			mDisposed = true;
		}
		else
		{
			mDisposed = false;
		}
	}

	public static VibratorManager getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new VibratorManager();
		}

		return mInstance;
	}

	public void dispose()
	{
		mDisposed = true;

		if(mVibrator != null)
		{
			try
			{
				// Exceptions from cancel are ignored so that dispose always goes on to clear its
				// state.
				mVibrator.cancel();
			}
			catch(Exception e)
			{

			}
		}

		mInstance = null;
		mCheckedSupport = false;
		mCanVibrate = false;
		mVibrator = null;
	}

	public boolean isDisposed()
	{
		return mDisposed;
	}

	private void initialise()
	{
		if(mVibrator == null)
		{
			PackageHelper.getInstance().checkPermission(android.Manifest.permission.VIBRATE, true);

			mVibrator = (Vibrator) GlobalContext.getInstance().getSystemService(android.content.Context.VIBRATOR_SERVICE);

			if(mVibrator != null)
			{
				try
				{
					mVibrator.vibrate(1L);
				}
				catch(Exception e)
				{
					// Vibration failed, treat as unsupported
					mVibrator = null;

				}
			}
		}
	}

	public boolean isSupported()
	{
		// Either flag set means the probe already ran, so its result is reused; a failed probe is
		// not retried until dispose.
		if((mCanVibrate == true)
		|| (mCheckedSupport == true))
		{

		}
		else
		{
			this.initialise();

			mCanVibrate = (mVibrator != null);
			mCheckedSupport = true;
		}

		return mCanVibrate;
	}

	public boolean hasVibrator()
	{
		return (mVibrator != null);
	}

	public void stop()
	{
		if(this.isSupported() == true)
		{
			mVibrator.cancel();
		}
	}

	// Vibrate for 100 milliseconds
	public void vibrate()
	{
		this.vibrate(100);
	}

	// Vibrate for milliseconds
	public void vibrate(int milliseconds)
	{
		if(this.isSupported() == true)
		{
			mVibrator.vibrate(milliseconds);
		}
	}

	// Vibrate with a given pattern of alternating off/on durations in milliseconds.
	public void vibrate(long[] patterns, VibrateRepeatType repeat)
	{
		if(this.isSupported() == true)
		{
			// repeat.value() is passed as the platform repeat argument: the pattern index to loop
			// from, with -1 meaning play once.
			mVibrator.vibrate(patterns, repeat.value());
		}
	}
}
