/*
 * Abstract base that holds the platform sensor service handle and the chosen sampling delay for a
 * concrete manager, and acts as its SensorEventListener. Subclasses look up sensors with getSensor
 * and register them with registerListener, which applies the current delay. Each method that uses
 * the handle does nothing, or returns null or false, once the handle is absent. The handle is
 * absent when the global context was already disposed at construction, or after dispose. Every
 * reading first reaches ScreenManager here as a generic sensor event, before subclasses add their
 * own handling.
 */
package astro.engine.core.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.helpers.PackageHelper;

public abstract class SensorManager
implements SensorEventListener, ISensorManager
{

	public final static float STANDARD_GRAVITY = 9.80665f;
	public final static float MAGNETIC_FIELD_EARTH_MAX = 60.0f;

	private android.hardware.SensorManager mSensorManager;
	private SensorDelay mSensorDelay;
	private boolean mIsDisposed;

	protected SensorManager()
	{
		if(GlobalContext.getInstance().isDisposed() == true)
		{
			mIsDisposed = true;
			mSensorManager = null;
		}
		else
		{
			mIsDisposed = false;
			mSensorManager = (android.hardware.SensorManager)GlobalContext.getInstance().getSystemService(android.content.Context.SENSOR_SERVICE);
		}

		mSensorDelay = SensorDelay.GAME;
	}

	public void dispose()
	{
		mIsDisposed = true;
		// The subclass's stop runs here while the handle still exists; clearing the handle first
		// would turn its unregister calls into no-ops.
		this.stop();
		mSensorManager = null;

	}

	public boolean isDisposed()
	{
		return mIsDisposed;
	}

	public void stop()
	{
		if(mSensorManager != null)
		{
			mSensorManager.unregisterListener(this);
		}
	}

	public boolean hasSensorManager()
	{
		return (mSensorManager != null);
	}

	public SensorDelay getSensorDelay()
	{
		return mSensorDelay;
	}

	public void setSensorDelay(SensorDelay val)
	{
		mSensorDelay = val;

		// restart re-registers only a listener that is running, so the new delay applies at once
		// to a live listener.
		this.restart();
	}

	public android.hardware.SensorManager getSensorManager()
	{
		return mSensorManager;
	}

	public Sensor getSensor(int type)
	{
		return mSensorManager != null ? mSensorManager.getDefaultSensor(type) : null;
	}

	public boolean registerListener(Sensor sensor)
	{
		return mSensorManager != null ? mSensorManager.registerListener(this, sensor, mSensorDelay.getValue()) : false;
	}

	public void unregisterListener()
	{
		// A null sensor takes the branch that removes this listener from every sensor.
		this.unregisterListener(null);
	}

	public void unregisterListener(Sensor sensor)
	{
		if(mSensorManager != null)
		{
			if(sensor == null)
			{
				mSensorManager.unregisterListener(this);
			}
			else
			{
				mSensorManager.unregisterListener(this, sensor);
			}
		}
	}

	public boolean supportsStepCounter()
	{
		// Step sensors need API level 19 (KITKAT) or later, and the device must report both step
		// features.
		return	(GlobalDevice.getInstance().getApiVersion() >= Build.VERSION_CODES.KITKAT)
			&&  PackageHelper.getInstance().supportsFeature("android.hardware.sensor.stepcounter")
			&&  PackageHelper.getInstance().supportsFeature("android.hardware.sensor.stepdetector");
	}

	public boolean supportsAccelerometer()
	{
		return PackageHelper.getInstance().supportsFeature("android.hardware.sensor.accelerometer");
	}

	public void onSensorChanged(SensorEvent event)
	{
		if(event != null)
		{
			ScreenManager.getInstance().onSensorEvent(event);
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{

	}

}
