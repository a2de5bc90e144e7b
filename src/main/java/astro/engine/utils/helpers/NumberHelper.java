package astro.engine.utils.helpers;

import astro.engine.utils.primitives.CharString;

/**
 * Cleans a string so it is safe to be turned into a number
 */
public abstract class NumberHelper {

    /**
     * Removes any characters from a numeric field that
     * are not numbers
     *
     * @param values the string of characters to clean
     * @return any numberic characters in the string
     */
    public static String clean(String values) {
        return clean(new CharString(values));
    }

    /**
     * Removes any characters from a numeric field that
     * are not numbers
     *
     * @param values the string of characters to clean
     * @return any numberic characters in the string
     */
    public static String clean(CharString values) {
        boolean keepLeadingMinus = false;

        // Null or empty input gives an empty string, never null.
        if (values == null || values.length() == 0) {
            return "";
        }

        CharString temp = new CharString();

        // A leading minus lets exactly the first character through, so the sign survives. Any
        // later '-' is dropped.
        if (values.get(0) == '-') {
            keepLeadingMinus = true;
        }

        // Every non-digit is skipped, not just trailing ones. For example, "-12a3" gives "-123"
        // and "1-2" gives "12".
        for (Character c : values) {
            if (Character.isDigit(c) || keepLeadingMinus == true) {
                temp.append(c.charValue());

                keepLeadingMinus = false;
            }
        }

        return temp.toString();
    }

    /**
     * Removes any characters from a numeric field that
     * are not numbers.  Stops at the first decimal point.
     *
     * @param values the string of characters to clean
     * @return any numeric characters in the string
     */
    public static String cleanStopAtDecimal(String values) {
        return cleanStopAtDecimal(new CharString(values));
    }

    /**
     * Removes any characters from a numeric field that
     * are not numbers.  Stops at the first decimal point.
     *
     * @param values the string of characters to clean
     * @return any numberic characters in the string
     */
    public static String cleanStopAtDecimal(CharString values) {
        boolean keepLeadingMinus = false;

        if (values == null || values.length() == 0) {
            return "";
        }

        CharString temp = new CharString();

        if (values.get(0) == '-') {
            keepLeadingMinus = true;
        }

        // Non-digits before the point are skipped. For example, "a1.5" gives "1" and "-3.75" gives
        // "-3".
        for (Character c : values) {
            if (Character.isDigit(c) || keepLeadingMinus == true) {
                temp.append(c.charValue());
                keepLeadingMinus = false;
            } else if (c.equals('.')) {
                break;
            }
        }

        return temp.toString();
    }

    /**
     * Removes any characters from a numeric field that
     * are not numbers.  The first decimal point is kept.
     *
     * @param values the string of characters to clean
     * @return any numeric characters in the string
     */
    public static String cleanWithDecimal(String values) {
        return cleanWithDecimal(new CharString(values));
    }

    /**
     * Removes any characters from a numeric field that
     * are not numbers.  The first decimal point is kept.
     *
     * @param values the string of characters to clean
     * @return any numberic characters in the string
     */
    public static String cleanWithDecimal(CharString values) {
        boolean keepLeadingMinus = false;

        if (values == null || values.length() == 0) {
            return "";
        }

        CharString temp = new CharString();

        if (values.get(0) == '-') {
            keepLeadingMinus = true;
        }

        // Tracks whether a point has already been kept, so "1.2.3" gives "1.23" and ".5" stays
        // ".5".
        boolean pointKept = false;
        for (Character c : values) {
            if (Character.isDigit(c) || keepLeadingMinus == true) {
                temp.append(c.charValue());
                keepLeadingMinus = false;
            } else if (!pointKept && c.equals('.')) {
                pointKept = true;
                temp.append(c.charValue());
            }
        }

        return temp.toString();
    }
}
