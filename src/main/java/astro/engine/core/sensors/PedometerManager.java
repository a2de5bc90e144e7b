/*
 * Step reporting singleton that prefers the platform step counter and step detector and falls back
 * to finding steps in raw accelerometer readings. initialise picks one source the first time
 * support is asked for while a system sensor manager exists. start and stop then register or
 * unregister whichever source was chosen. Counter and detector events are relayed to ScreenManager
 * as they arrive. Accelerometer samples go through a peak-and-valley detector whose state lives in
 * the fields below across calls, and each step it finds is reported both as a detection and as a
 * running count.
 */
package astro.engine.core.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import astro.engine.screens.ScreenManager;

public class PedometerManager
	extends SensorManager
{
	private static PedometerManager mInstance;

	private Sensor mStepCounterSensor;
	private Sensor mStepDetectorSensor;
	private Sensor mAccelerometerSensor;
	private boolean mCheckedSupport;
	private boolean mRunning;
	private boolean mPaused;

	/**
	 * Detector state: mLastExtremes holds the last valley (slot 0) and peak (slot 1). mLastMatch
	 * is the extreme type of the last counted step, or -1 after a rejected swing. mCount is the
	 * number of steps counted since initialise.
	 */
	private float mYOffset;
	private float mCurrentValue;
	private float mLastValue;
	private int mCurrentDirection;
	private int mLastDirection;
	private float mCurrentDifference;
	private float mLastDifference;
	private int mCurrentExtremeType;
	private int mLastMatch;
	private float[] mScale;
	private float[] mLastExtremes;
	private float mSensitivity;
	private float mVerticalSum;
	private int mCount;

	private PedometerManager()
	{
		mStepCounterSensor = null;
		mStepDetectorSensor = null;
		mAccelerometerSensor = null;
		mCheckedSupport = false;
		mRunning = false;
		mPaused = false;

		mYOffset = 0f;
		mCurrentValue = 0f;
		mLastValue = 0f;
		mCurrentDirection = 0;
		mLastDirection = 0;
		mCurrentDifference = 0f;
		mLastDifference = 0f;
		mCurrentExtremeType = 0;
		mLastMatch = 0;
		mScale = null;
		mLastExtremes = null;
		mSensitivity = 0f;
		mVerticalSum = 0f;
		mCount = 0;
	}

	public static PedometerManager getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new PedometerManager();
		}

		return mInstance;
	}

	@Override
	public void dispose()
	{
		super.dispose();

		mCheckedSupport = false;
		mInstance = null;
		mStepCounterSensor = null;
		mStepDetectorSensor = null;
		mAccelerometerSensor = null;
	}

	private void initialise()
	{
		if(mCheckedSupport == false)
		{
			if(super.hasSensorManager() == true)
			{
				mCheckedSupport = true;
				if(this.supportsStepCounter() == true)
				{
					mStepCounterSensor = super.getSensor(Sensor.TYPE_STEP_COUNTER);
					mStepDetectorSensor = super.getSensor(Sensor.TYPE_STEP_DETECTOR);
				}
				else if(this.supportsAccelerometer() == true)
				{
					// mYOffset is 240, so mScale[1] = -(240 / 60) = -4, and each axis value v in
					// m/s² becomes 240 - 4v in the sum below.
					mYOffset = 480 * 0.5f;
					mSensitivity = 11.3f;
					mLastValue = 0f;
					mLastDirection = 0;
					mLastDifference = 0f;
					mLastMatch = 0;
					mLastExtremes = new float[2];
					mScale = new float[2];
					mScale[0] = -1 * (mYOffset * (1.0f / (STANDARD_GRAVITY * 2)));
					mScale[1] = -1 * (mYOffset * (1.0f / MAGNETIC_FIELD_EARTH_MAX));
					mCount = 0;
					mAccelerometerSensor = super.getSensor(Sensor.TYPE_ACCELEROMETER);
				}
			}
		}
	}

	public boolean isSupported()
	{
		this.initialise();

		// Supported when both step sensors were found, or the accelerometer was.
		return (mStepCounterSensor != null && mStepDetectorSensor != null) ||  mAccelerometerSensor != null;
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
			if (mStepCounterSensor != null)
			{
				// Register both sensors, even if the first one succeeds
				mRunning = this.registerListener(mStepCounterSensor) | this.registerListener(mStepDetectorSensor);
			}
			else
			{
				mRunning = this.registerListener(mAccelerometerSensor);
			}
		}
		else
		{
			mRunning = false;
		}

		mPaused = !mRunning;
	}

	public void stop()
	{
		if(mRunning == true)
		{
			mRunning = false;
			if (mStepCounterSensor != null)
			{
				this.unregisterListener(mStepCounterSensor);
				this.unregisterListener(mStepDetectorSensor);
			}
			else
			{
				this.unregisterListener(mAccelerometerSensor);
			}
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

	@Override
	public void setSensorDelay(SensorDelay sensorDelay)
	{
		super.setSensorDelay(sensorDelay);

		this.restart();
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		super.onSensorChanged(event);
		if (event != null)
		{
			switch (event.sensor.getType())
			{
				case android.hardware.Sensor.TYPE_STEP_COUNTER:
					// The counter reports its total as a float, which is cast to int here.
					ScreenManager.getInstance().onStepCountEvent(event, (int) event.values[0]);
					break;

				case android.hardware.Sensor.TYPE_STEP_DETECTOR:
					ScreenManager.getInstance().onStepDetectedEvent(event);
					break;

				case android.hardware.Sensor.TYPE_ACCELEROMETER:
					// Example: at rest with values (0, 0, 9.81), the sum is 240 + 240 + 200.76 =
					// 680.76, and times 0.334 that gives about 227.4, roughly the mean of the
					// three scaled axes.
					mVerticalSum = 0;
					for (int loop = 0 ; loop < 3; loop++) {
						mVerticalSum+= (mYOffset + event.values[loop] * mScale[1]);
					}

					mCurrentValue = mVerticalSum * 0.334f;

					// Direction
					mCurrentDirection = (mCurrentValue > mLastValue ? 1 :(mCurrentValue < mLastValue? -1:0));

					// A flip in direction marks mLastValue as an extreme. A turn from falling to
					// rising stores a valley in slot 0, and a turn from rising to falling stores a
					// peak in slot 1. Two flat samples in a row (both directions 0) also pass this
					// test and store into slot 1.
					if (mCurrentDirection == -mLastDirection) {
						mCurrentExtremeType = mCurrentDirection > 0 ? 0 : 1;
						mLastExtremes[mCurrentExtremeType] = mLastValue;
						mCurrentDifference = Math.abs(mLastExtremes[mCurrentExtremeType] - mLastExtremes[1 - mCurrentExtremeType]);

						// A swing counts only if it exceeds mSensitivity (11.3) and lies between
						// 0.667 and about 3 times the previous swing. For example, previous 20 and
						// current 25 passes, since 25 > 13.34 and 20 > 8.35. It is also rejected
						// right after a step counted at the opposite extreme type, so steps are
						// counted at the same extreme type each cycle.
						if (mCurrentDifference > mSensitivity) {
							if ((mCurrentDifference > (mLastDifference * 0.667f))
									&& (mLastDifference > (mCurrentDifference * 0.334f))
									&& (mLastMatch != 1 - mCurrentExtremeType)
									) {
								ScreenManager.getInstance().onStepDetectedEvent(event);
								// Pre-increment, so the first detected step reports a count of 1.
								ScreenManager.getInstance().onStepCountEvent(event, ++mCount);
								mLastMatch = mCurrentExtremeType;
							} else {
								// A rejected swing sets mLastMatch to -1, so an extreme of either
								// type can count next.
								mLastMatch = -1;
							}
						}

						// The previous swing is updated at every extreme, including swings below
						// the sensitivity.
						mLastDifference = mCurrentDifference;
					}
					mLastDirection = mCurrentDirection;
					mLastValue = mCurrentValue;
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{

	}

}
