/*
 * Maps each delay choice to the platform SensorManager rate constant, which getValue supplies to
 * registerListener.
 */
package astro.engine.core.sensors;

public enum SensorDelay {
    FASTEST(android.hardware.SensorManager.SENSOR_DELAY_FASTEST),
    GAME(android.hardware.SensorManager.SENSOR_DELAY_GAME),
    NORMAL(android.hardware.SensorManager.SENSOR_DELAY_NORMAL),
    UI(android.hardware.SensorManager.SENSOR_DELAY_UI);

    private final int mValue;

    private SensorDelay(int value)
    {
        mValue = value;
    }

    public final int getValue()
    {
        return mValue;
    }
}
