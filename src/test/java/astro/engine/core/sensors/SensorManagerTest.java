package astro.engine.core.sensors;

import astro.engine.testing.GameHost;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Vibrator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.VibrateRepeatType;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SensorManagerTest
{
	private final Context mContext = RuntimeEnvironment.getApplication();
	private final List<String> mLog = new ArrayList<String>();
	private ActivityController<GameScreenActivity> mController;
	private ShadowSensorManager mSensors;

	@Before
	public void setUp() throws Exception
	{
		GameHost.endEarlierRuns();
		ScreenManager.getInstance().clear();
		GlobalContext.createInstance(mContext);
		SensorFactory.getInstance().dispose();
		VibratorManager.getInstance().dispose();
		mSensors = shadowOf((android.hardware.SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE));
		mController = Robolectric.buildActivity(GameScreenActivity.class).setup();
		GameHost.created(mController.get()).getSurface().destroyThread();
		ScreenManager.getInstance().add(new Scene(false, null)
		{
			@Override
			public void onSensorEvent(SensorEvent event)
			{
				mLog.add("sensor " + event.sensor.getType());
			}

			@Override
			public void onAccelerometerEvent(SensorEvent event, float x, float y, float z)
			{
				mLog.add("accel " + x + "," + y + "," + z);
			}

			@Override
			public void onStepCountEvent(SensorEvent event, int stepCount)
			{
				mLog.add("steps " + stepCount);
			}

			@Override
			public void onStepDetectedEvent(SensorEvent event)
			{
				mLog.add("step");
			}
		});
	}

	@After
	public void tearDown()
	{
		ScreenManager.getInstance().clear();
		SensorFactory.getInstance().dispose();
	}

	private Sensor sensor(int type, String feature)
	{
		shadowOf(mContext.getPackageManager()).setSystemFeature(feature, true);
		Sensor sensor = ShadowSensor.newInstance(type);
		mSensors.addSensor(sensor);
		return sensor;
	}

	private void send(Sensor sensor, float... values)
	{
		mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
	}

	@Test
	public void accelerometerReachesTheTopSceneWhileTheActivityRuns()
	{
		Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER, "android.hardware.sensor.accelerometer");
		AccelerometerManager manager = AccelerometerManager.getInstance();
		manager.start();
		assertTrue(manager.isListening());

		send(accelerometer, 1f, 2f, 9.8f);
		assertEquals("[sensor 1, accel 1.0,2.0,9.8]", mLog.toString());

		// Pausing the activity stops the sensor, resuming starts it again.
		mController.pause();
		assertTrue(manager.isPaused());
		assertFalse(mSensors.hasListener(manager));
		mController.resume();
		assertTrue(mSensors.hasListener(manager, accelerometer));
		manager.setSensorDelay(SensorDelay.UI);
		assertTrue(mSensors.hasListener(manager, accelerometer));
	}

	@Test
	public void pedometerCountsStepsFromTheAccelerometerOrTheStepCounter()
	{
		Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER, "android.hardware.sensor.accelerometer");
		PedometerManager pedometer = PedometerManager.getInstance();
		pedometer.start();
		// Small jitter is no step; each full swing of about 20 m/s2 after the first is one.
		for (int i = 0; i < 6; i++)
			send(accelerometer, 0f, 0f, i % 2 == 0 ? 9f : 11f);
		assertFalse(mLog.toString(), mLog.contains("step"));
		mLog.clear();
		for (int i = 0; i < 6; i++)
		{
			send(accelerometer, 0f, 0f, 0f);
			send(accelerometer, 0f, 0f, 20f);
		}
		assertEquals(5, countOf("step"));
		assertTrue(mLog.contains("steps 5"));
		assertFalse(mLog.contains("steps 6"));

		pedometer.dispose();
		mLog.clear();
		Sensor counter = sensor(Sensor.TYPE_STEP_COUNTER, "android.hardware.sensor.stepcounter");
		Sensor detector = sensor(Sensor.TYPE_STEP_DETECTOR, "android.hardware.sensor.stepdetector");
		pedometer = PedometerManager.getInstance();
		pedometer.start();
		assertTrue(mSensors.hasListener(pedometer, counter));
		assertTrue(mSensors.hasListener(pedometer, detector));
		send(detector, 1f);
		send(counter, 1234f);
		assertEquals("[sensor 18, step, sensor 19, steps 1234]", mLog.toString());
	}

	private int countOf(String entry)
	{
		int count = 0;
		for (String s : mLog)
			if (s.equals(entry))
				count++;
		return count;
	}

	@Test
	public void vibratorVibratesForTheTimeOrPatternGiven()
	{
		ShadowVibrator vibrator = shadowOf((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE));
		VibratorManager manager = VibratorManager.getInstance();
		assertTrue(manager.isSupported());
		manager.vibrate(250);
		assertEquals(250, vibrator.getMilliseconds());
		manager.vibrate();
		assertEquals(100, vibrator.getMilliseconds());
		manager.vibrate(new long[] { 0, 100, 50, 100 }, VibrateRepeatType.REPEAT);
		assertArrayEquals(new long[] { 0, 100, 50, 100 }, vibrator.getPattern());
		assertEquals(0, vibrator.getRepeat());
		manager.stop();
		assertTrue(vibrator.isCancelled());
	}
}
