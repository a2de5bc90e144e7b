package astro.engine.core.sensors;

/**
 * Values are the Android SENSOR_DELAY codes, which do not follow declaration order.
 */
public enum SensorDelay {
    FASTEST(0),
    GAME(1),
    NORMAL(3),
    UI(2);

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
