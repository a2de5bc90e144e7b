/*
 * Contract shared by the sensor managers: support and state queries, the
 * start/stop/pause/resume/restart lifecycle, delay selection, access to the platform sensor
 * service, and the listener callbacks that receive readings.
 */
package astro.engine.core.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import astro.engine.files.IDisposable;

public interface ISensorManager
	extends IDisposable
{
	public boolean isSupported();
	public boolean isListening();
	public boolean isPaused();

	public void pause();
	public void resume();
	public void start();
	public void stop();
	public void restart();

	public SensorDelay getSensorDelay();
	public void setSensorDelay(SensorDelay val);
	public android.hardware.SensorManager getSensorManager();

	public void onSensorChanged(SensorEvent event);
	public void onAccuracyChanged(Sensor sensor, int accuracy);

}
