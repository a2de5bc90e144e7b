package astro.engine.maths;

/**
 * Angle helpers working in degrees.
 */
public class AngleHelper
{
    private static AngleHelper mInstance = null;

    private AngleHelper()
    {
    }

    public static AngleHelper getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new AngleHelper();
        }

        return mInstance;
    }

    /**
     * Brings the angle into 0 (inclusive) to 360 (exclusive): -90 gives 270 and 450 gives 90.
     */
    public float constrainAngle(float degrees)
    {
        float angle = degrees % 360f;
        return (angle < 0f) ? angle + 360f : angle;
    }

    public float sin(float degrees)
    {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    public float cos(float degrees)
    {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
