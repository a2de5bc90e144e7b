/*
 * Represents a duration by its total milliseconds together with a breakdown into days, hours,
 * minutes, seconds and milliseconds. Every constructor and set goes through initialise, which
 * stores the total and derives the parts by successive division and remainder, so the parts stay
 * consistent with the total. Equality and hashing use only the total.
 */
package astro.engine.core.time;

import astro.engine.utils.extensions.CSString;

public class TimeSpan {

    /**
     * 86,400,000 fits in an int, but multiplying it by a day count may not, which is why the
     * day-taking constructors widen to long first.
     */
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    public static final int MILLIS_PER_SECOND = 1000;
    private int days = 0;
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;
    private int milliseconds = 0;
    private long ticks = 0;

    public TimeSpan() {
    }

    /**
     * Parts need not be in range: 0 hours, 90 minutes and 0 seconds give 5,400,000 ms, read back
     * as 1 hour 30 minutes.
     */
    public TimeSpan(int hours, int minutes, int seconds) {
        long _millis = MILLIS_PER_HOUR * hours;
        _millis += MILLIS_PER_MINUTE * minutes;
        _millis += MILLIS_PER_SECOND * seconds;
        initialise(_millis);
    }

    public TimeSpan(int days, int hours, int minutes, int seconds) {
        // The cast makes the product long; 25 days would be 2,160,000,000, past the int maximum.
        long _millis = (long) MILLIS_PER_DAY * days;
        _millis += MILLIS_PER_HOUR * hours;
        _millis += MILLIS_PER_MINUTE * minutes;
        _millis += MILLIS_PER_SECOND * seconds;
        initialise(_millis);
    }

    public TimeSpan(int days, int hours, int minutes, int seconds, long milliseconds) {
        long _millis = (long) MILLIS_PER_DAY * days;
        _millis += MILLIS_PER_HOUR * hours;
        _millis += MILLIS_PER_MINUTE * minutes;
        _millis += MILLIS_PER_SECOND * seconds;
        _millis += milliseconds;
        initialise(_millis);
    }

    public TimeSpan(long totalMilliseconds) {
        initialise(totalMilliseconds);
    }

    /**
     * Example: 90,061,001 ms gives 1 day, the remainder 3,661,001 gives 1 hour, then 61,001 gives
     * 1 minute, 1,001 gives 1 second, and 1 ms remains. Java division truncates toward zero, so a
     * negative total gives non-positive parts: -1,500 gives -1 second and -500 ms.
     */
    private void initialise(long totalMilliseconds) {
        this.ticks = totalMilliseconds;
        this.days = (int) (totalMilliseconds / MILLIS_PER_DAY);
        long days_modulo = totalMilliseconds % MILLIS_PER_DAY;
        this.hours = (int) (days_modulo / MILLIS_PER_HOUR);
        long hours_modulo = days_modulo % MILLIS_PER_HOUR;
        this.minutes = (int) (hours_modulo / MILLIS_PER_MINUTE);
        long minutes_modulo = hours_modulo % MILLIS_PER_MINUTE;
        this.seconds = (int) (minutes_modulo / MILLIS_PER_SECOND);
        long seconds_modulo = minutes_modulo % MILLIS_PER_SECOND;
        this.milliseconds = (int) (seconds_modulo);
    }

    public void set(long totalMilliseconds) {
        initialise(totalMilliseconds);
    }

    public int Days() {
        return days;
    }

    public int Hours() {
        return hours;
    }

    public int Minutes() {
        return minutes;
    }

    public int Seconds() {
        return seconds;
    }

    public int Milliseconds() {
        return milliseconds;
    }

    public long TotalMilliseconds() {
        return this.ticks;
    }

    /**
     * Float division: 1,500 ms gives 1.5.
     */
    public float TotalSeconds() {
        return this.ticks / 1000f;
    }

    /**
     * The same millisecond count as TotalMilliseconds.
     */
    public long Ticks() {
        return this.ticks;
    }

    public static TimeSpan zero() {
        return new TimeSpan();
    }

    @Override
    public boolean equals(Object timeSpan) {
        // Two spans of equal length are equal however they were built, e.g. (0, 90, 0) and (1, 30,
        // 0).
        return timeSpan instanceof TimeSpan && this.ticks == ((TimeSpan) timeSpan).Ticks();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, matching equals, which compares only the
        // total.
        return (int) (ticks ^ (ticks >>> 32));
    }

    /**
     * The days and milliseconds segments are added only on request; hours, minutes and seconds
     * always appear, separated by colons.
     */
    public String toString(boolean showDays, boolean showMilliseconds) {
        return (showDays ? CSString.toTwoDigits(this.days) + ":" : "") + CSString.toTwoDigits(this.hours) + ":" +
                CSString.toTwoDigits(this.minutes) + ":" + CSString.toTwoDigits(this.seconds) +
                (showMilliseconds ? ":" + CSString.toTwoDigits(milliseconds) : "");
    }
}
