/*
 * Singleton that passes lifecycle calls to both the accelerometer and pedometer singletons.
 * dispose marks the factory disposed, drops its instance and disposes both managers, after which
 * getInstance builds a new factory.
 */
package astro.engine.core.sensors;

import astro.engine.files.IDisposable;

public class SensorFactory
		implements IDisposable {
	private static SensorFactory mInstance = null;
	private boolean mIsDisposed;

	private SensorFactory() {
		mIsDisposed = false;
	}

	public static SensorFactory getInstance() {
		if (mInstance == null) {
			mInstance = new SensorFactory();
		}

		return mInstance;
	}

	public void dispose() {
		mIsDisposed = true;
		mInstance = null;

		// getInstance creates a manager if none exists, and that manager is then disposed at once.
		AccelerometerManager.getInstance().dispose();
		PedometerManager.getInstance().dispose();
	}

	public boolean isDisposed() {
		return mIsDisposed;
	}

	public void pause() {
		AccelerometerManager.getInstance().pause();
		PedometerManager.getInstance().pause();
	}

	public void resume() {
		AccelerometerManager.getInstance().resume();
		PedometerManager.getInstance().resume();
	}

	public void restart() {
		AccelerometerManager.getInstance().restart();
		PedometerManager.getInstance().restart();
	}
}
