package astro.engine.maths;

import java.util.UUID;

/**
 * Provides a randomizing function that generates a new random UUID as a seed on every call.
 * Currently, only int is supported.
 */
public abstract class SuperRandom
{
    /**
     * Overwritten with a fresh random UUID on every getInt call. Every caller shares this one
     * static field.
     */
    private static String uuid = "";

    private static void generate()
    {
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Gets a randomized value.
     * @param min A positive value.
     * @param max A positive value.
     * @return A randomized value.
     */
    public static int getInt(int min, int max)
    {
        generate();

        // The fresh UUID string is hashed against the span max - min, and the result is then
        // shifted up by min.
        return MathsHelper.hash(uuid, max - min) + min;
    }
}
