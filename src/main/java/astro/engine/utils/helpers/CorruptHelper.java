/*
 * Static helpers that cut bytes from, or overwrite bytes in, a byte array at its start, its end, a
 * fractional point or one index. The remove methods build a new, shorter array; the alter methods
 * write into the caller's array and return that same array.
 */
package astro.engine.utils.helpers;

public abstract class CorruptHelper {

    public static byte[] removeFirst(byte[] input, int count) {
        // count must be between 0 and input.length; a larger count gives a negative size and
        // throws NegativeArraySizeException.
        byte[] output = new byte[input.length - count];
        for (int i = count; i < input.length; i++) {
            output[i - count] = input[i];
        }

        return output;
    }

    public static byte[] removeLast(byte[] input, int count) {
        byte[] output = new byte[input.length - count];
        for (int i = 0; i < input.length - count; i++) {
            output[i] = input[i];
        }

        return output;
    }

    public static byte[] removeMiddle(byte[] input, int count, double point) {
        if (point < 0) {
            point = 0d;
        }

        // point is clamped to 0..1, so the cut starts at input.length * point; point 0 makes the
        // divider infinite and the cut start at 0. Example: length 10, count 2, point 0.5 keeps
        // bytes 0-4 and 7-9 in an 8-byte result.
        double divider = 1d / (point > 1 ? 1 : point);
        byte[] output = new byte[input.length - count];
        int i;

        for (i = 0; i < (int) (input.length / divider) && i < output.length; i++) {
            output[i] = input[i];
        }

        for (i = (int) (input.length / divider) + count; i < input.length; i++) {
            output[i - count] = input[i];
        }

        return output;
    }

    public static byte[] alterFirst(byte[] input, int count, byte to) {
        for (int i = 0; i < count; i++) {
            input[i] = to;
        }

        return input;
    }

    public static byte[] alterLast(byte[] input, int count, byte to) {
        for (int i = input.length - count; i < input.length; i++) {
            input[i] = to;
        }

        return input;
    }

    public static byte[] alterMiddle(byte[] input, int count, byte to, double point) {
        if (point < 0) {
            point = 0d;
        }

        double divider = 1d / (point > 1 ? 1 : point);

        for (int i = (int) (input.length / divider); i < (int) (input.length / divider) + count && i < input.length; i++) {
            input[i] = to;
        }

        return input;
    }

    public static byte[] alter(byte[] input, int index, byte to) {
        input[index] = to;

        return input;
    }
}
