/*
 * Lazily created singleton that wraps the device accelerometer on top of the shared SensorManager
 * base. The first support query looks up the default accelerometer once; start registers it at the
 * base's current delay. Each reading goes first to the base, which relays it as a generic sensor
 * event, and then to ScreenManager with its three axis values. The flags mRunning and mPaused
 * track state: pause acts only while running, and resume starts again only after a pause or a
 * failed start.
 */
package astro.engine.core.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import astro.engine.screens.ScreenManager;

public class AccelerometerManager
	extends SensorManager
{
	private static AccelerometerManager mInstance;
	private Sensor mSensor;
	private boolean mPaused;
	private boolean mCheckedSupport;
	private boolean mRunning;

	private AccelerometerManager()
	{
		mSensor = null;
		mPaused = false;
		mCheckedSupport = false;
		mRunning = false;
	}

	public static AccelerometerManager getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new AccelerometerManager();
		}

		return mInstance;
	}

	public void dispose()
	{
		// The base dispose calls this class's stop, so a running listener is unregistered and
		// mRunning cleared before the singleton is dropped.
		super.dispose();

		mCheckedSupport = false;
		mInstance = null;
		mSensor = null;
	}

	private void initialise()
	{
		if(mCheckedSupport == false)
		{
			if(super.hasSensorManager() == true)
			{
				if(mSensor == null)
				{
					// The check is marked done only once a system sensor manager exists, so a
					// missing manager leaves it open for a later call.
					mCheckedSupport = true;
					if(this.supportsAccelerometer() == true)
					{
						mSensor = super.getSensor(Sensor.TYPE_ACCELEROMETER);
					}
					else
					{
						mSensor = null;
					}
				}
			}
		}
	}

	public boolean isSupported()
	{
		this.initialise();

		return (mSensor != null);
	}

	public boolean isListening()
	{
		return mRunning;
	}

	public boolean isPaused()
	{
		return mPaused;
	}

	public void pause()
	{
		if((mPaused == false)
		&& (mRunning == true))
		{
			mPaused = true;
			this.stop();
		}
	}

	public void resume()
	{
		if(mPaused == true)
		{
			this.start();
		}
	}

	public void start()
	{
		if(this.isSupported() == true)
		{
			mRunning = this.registerListener(mSensor);
		}
		else
		{
			mRunning = false;
		}

		// A failed or unsupported start leaves mPaused true, so a later resume tries to register
		// again.
		mPaused = !mRunning;
	}

	public void stop()
	{
		if(mRunning == true)
		{
			mRunning = false;
			this.unregisterListener(mSensor);
		}
	}

	public void restart()
	{
		if(mRunning == true)
		{
			this.stop();
			this.start();
		}
	}

	public void setSensorDelay(SensorDelay sensorDelay)
	{
		super.setSensorDelay(sensorDelay);

		this.restart();
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		super.onSensorChanged(event);
		if(event != null)
		{
			// values[0], [1] and [2] are the x, y and z accelerations in m/s².
			ScreenManager.getInstance().onAccelerometerEvent(event, event.values[0], event.values[1], event.values[2]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{

	}

}
