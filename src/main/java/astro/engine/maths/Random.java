package astro.engine.maths;

import astro.engine.components.enums.Direction;

/**
 * This class can be used to generate random values of multiple primitive types by using a randomly generated seed.
 *
 * Primitive types include boolean, int, float and double.
 */
public class Random
{
    /**
     * Created lazily by the first getInstance call and then shared by every caller.
     */
    private static Random mInstance = null;
    private java.util.Random mRandom = null;

    private Random()
    {
        // The default constructor seeds the generator itself, so each process run gives a
        // different sequence.
        mRandom = new java.util.Random();
    }

    /**
     * Gets an instance of this class using singleton design.
     * @return An instance of this class.
     */
    public static Random getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new Random();
        }

        return mInstance;
    }

    /**
     * Returns the next pseudorandom, uniformly distributed {@code boolean} value from this random number generator's sequence.<br>
     * @return A random true or false value.
     */
    public boolean getBool()
    {
        return mRandom.nextBoolean();
    }

    /**
     * Gets a random value of the direction enumeration.
     * @param withNeutral Whether to include neutral in the possible directions.
     * @return A random value of the direction enumeration.
     */
    public Direction getDirection(boolean withNeutral)
    {
        // Bound 5 can return index 4, which falls to the default branch; bound 4 never does, so
        // NEUTRAL appears only when withNeutral is true. Each direction has an equal chance.
        switch (getInt(withNeutral ? 5 : 4))
        {
            case 0:
                return Direction.DOWN;

            case 1:
                return Direction.LEFT;

            case 2:
                return Direction.RIGHT;

            case 3:
                return Direction.UP;

            default:
                return Direction.NEUTRAL;
        }
    }

    /**
     * Returns the next pseudorandom, uniformly distributed {@code int} value from this random number generator's sequence.
     * @return A random integer.
     */
    public int getInt()
    {
        return mRandom.nextInt();
    }

    /**
     * Returns a pseudo-random, uniformly distributed {@code int} value between 0 (inclusive) and the specified value (exclusive),
     * drawn from this random number generator's sequence.
     * @param max The bound on the random number to be returned.  Must be positive.
     * @return A random integer value between 0 (inclusive) and {@code max} (exclusive).
     */
    public int getInt(int max)
    {
        // java.util.Random.nextInt(bound) throws IllegalArgumentException when max is zero or
        // negative.
        return mRandom.nextInt(max);
    }

    /**
     * Returns a pseudo-random, uniformly distributed {@code int} value between the specified values, drawn from this random number generator's sequence.
     * @param min The lower bound on the random number to be returned.
     * @param max The upper bound on the random number to be returned.
     * @return A random integer value between {@code min} (inclusive) and {@code max} (exclusive).
     */
    public int getInt(int min, int max)
    {
        // Scales a float in [0, 1) over the span and truncates toward zero. For example, min 3 and
        // max 8 with a draw of 0.99 gives 4.95, then 4, then 7, so max itself is not returned. If
        // max equals min, the result is always min.
        return ((int) (mRandom.nextFloat() * (max - min))) + min;
    }

    /**
     * Returns the next pseudorandom, uniformly distributed {@code float} value between 0.0 and 1.0 from this random number generator's sequence.
     */
    public float getFloat()
    {
        return mRandom.nextFloat();
    }

    /**
     * Returns a pseudo-random, uniformly distributed {@code float} value between 0 (inclusive) and the specified value (exclusive), drawn from this random number generator's sequence.
     * @param max The upper bound on the random number to be returned.
     * @return A random float value between 0 (inclusive) and {@code max} (exclusive).
     */
    public float getFloat(float max)
    {
        // The result lies in [0, max); a negative max gives a result in (max, 0].
        return mRandom.nextFloat() * max;
    }

    /**
     * Returns a pseudo-random, uniformly distributed {@code float} value between the specified values, drawn from this random number generator's sequence.
     * @param min The lower bound on the random number to be returned.
     * @param max The upper bound on the random number to be returned.
     * @return A random float value between {@code min} (inclusive) and {@code max} (exclusive).
     */
    public float getFloat(float min, float max)
    {
        // For example, min 2 and max 6 with a draw of 0.5 gives 2.0 * 1 ... that is, 0.5 * 4 + 2 =
        // 4.0.
        return (mRandom.nextFloat() * (max - min)) + min;
    }

    /**
     * Returns the next pseudorandom, uniformly distributed {@code double} value between 0.0 and 1.0 from this random number generator's sequence.
     */
    public double getDouble()
    {
        return mRandom.nextDouble();
    }

    /**
     * Returns a pseudo-random, uniformly distributed {@code double} value between 0 (inclusive) and the specified value (exclusive), drawn from this random number generator's sequence.
     * @param max The upper bound on the random number to be returned.
     * @return A random double value between 0 (inclusive) and {@code max} (exclusive).
     */
    public double getDouble(double max)
    {
        // The result lies in [0, max); a negative max flips the range to (max, 0].
        return mRandom.nextDouble() * max;
    }

    /**
     * Returns a pseudo-random, uniformly distributed {@code double} value between the specified values, drawn from this random number generator's sequence.
     * @param min The lower bound on the random number to be returned.
     * @param max The upper bound on the random number to be returned.
     * @return A random double value between {@code min} (inclusive) and {@code max} (exclusive).
     */
    public double getDouble(double min, double max)
    {
        // For example, min -1 and max 1 with a draw of 0.25 gives 0.25 * 2 - 1 = -0.5.
        return (mRandom.nextDouble() * (max - min)) + min;
    }

    /**
     * Returns a random number string of characters with the given length.</br>
     * This method will create a string of randomly generated number characters.
     * @param length The length of the string to be returned.
     * @return A random number string of characters with the given length.
     */
    public String getRandomNumberString(int length)
    {
        // A zero or negative length skips the loop and returns an empty string.
        String numberString = "";

        for(int i = 0; i < length; i++)
        {
            numberString += Integer.toString(mRandom.nextInt(10));
        }

        return numberString;
    }
}
