package astro.engine.maths;

import java.util.List;

public abstract class MathsHelper
{
    public static int clamp(int value, int min, int max)
    {
        return (value < min) ? min : (value > max) ? max : value;
    }

    public static float clamp(float value, float min, float max)
    {
        return (value < min) ? min : (value > max) ? max : value;
    }

    /**
     * Wraps value into min..max, both inclusive: wrap(5, 0, 4) gives 0 and wrap(-1, 0, 4) gives 4.
     */
    public static int wrap(int value, int min, int max)
    {
        return min + Math.floorMod(value - min, max - min + 1);
    }

    /**
     * Maps the string's hash onto 0 (inclusive) to range (exclusive); a range of 0 gives 0.
     */
    public static int hash(String value, int range)
    {
        return (int) (((value.hashCode() & 0x7FFFFFFFL) / 2147483648.0) * range);
    }

    /**
     * Rolls once in [0, 1) and walks the events' probabilities as consecutive slices of that
     * range. Returns null when the roll lands past their sum (which should be at most 1).
     */
    public static <T extends IProbable> T getRandomEvent(List<T> events)
    {
        float roll = Random.getInstance().getFloat();
        float total = 0f;

        for (T event : events)
        {
            total += event.getProbability();

            if (roll < total)
            {
                return event;
            }
        }

        return null;
    }
}
