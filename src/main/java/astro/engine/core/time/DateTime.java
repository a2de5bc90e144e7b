/*
 * Holds a calendar date and time to the second as six integer fields, with months counted from 1.
 * Every construction path goes through set, which throws InvalidDateTimeException on any
 * out-of-range field. Values come from explicit fields, a Calendar, parsed text, epoch
 * milliseconds or a Date, and the static factories catch failures and fall back to min(). All
 * conversions use Calendar instances built for GlobalLocale's locale, and toMillis is the common
 * ground for comparison and arithmetic.
 */
package astro.engine.core.time;

import astro.engine.core.locale.GlobalLocale;
import astro.engine.handlers.exceptions.InvalidDateTimeException;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * DateTime. Implementation of date/time class with limited functionality to support specific requirements of this engine.
 * <p>
 * DateTime is internally synchronised to GlobalLocale's locale.
 * <p>
 * DateTime.min() is equivalent to 0-1-1 00:00:00 and DateTime.max() is equivalent to 9999-12-31 23:59:59.<br/> Default
 * constructor DateTime() is initialised to the current time.
 * <p>
 */
public class DateTime implements Comparable<DateTime> {

    /**
     * Log tag for conversion failures in toMillis.
     */
    private static String TAG = DateTime.class.getSimpleName();
    private int mSecond = 0;
    private int mMinute = 0;
    private int mHour = 0;
    private int mDay = 0;
    private int mMonth = 0;
    private int mYear = 0;

    /**
     * Copies its fields from now(), so the current time is validated like any other input.
     */
    public DateTime() {
        DateTime current = now();
        set(current.mYear, current.mMonth, current.mDay, current.mHour, current.mMinute, current.mSecond);
    }

    public DateTime(int year, int month, int day) {
        set(year, month, day, 0, 0, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        set(year, month, day, hour, minute, second);
    }

    /**
     * Calendar months start at 0, hence the +1; milliseconds are dropped.
     */
    public DateTime(Calendar calendar) {
        set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /**
     * Checks the month first because the day limit depends on it, and assigns fields only after
     * every check passes; the year is never range-checked.
     */
    private void set(int year, int month, int day, int hour, int minute, int second) {
        if (month < 1 || month > 12) {
            throw new InvalidDateTimeException("Month must be a value between 1 and 12, but got '" + month + "'.");
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                if (day < 1 || day > 31) {
                    throw new InvalidDateTimeException("Day must be a value between 1 and 31, but got '" + day + "'.");
                }
                break;
            case 2:
                // Gregorian leap rule: 2024 and 2000 give 29 days, while 1900 gives 28 because it
                // is divisible by 100 but not by 400.
                int days = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? 29 : 28;
                if (day < 1 || day > days) {
                    throw new InvalidDateTimeException("Day must be a value between 1 and " + days + ", but got '" + day + "'.");
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                if (day < 1 || day > 30) {
                    throw new InvalidDateTimeException("Day must be a value between 1 and 30, but got '" + day + "'.");
                }
                break;
        }
        if (hour < 0 || hour > 23) {
            throw new InvalidDateTimeException("Hour must be a value between 0 and 23, but got '" + hour + "'.");
        }
        if (minute < 0 || minute > 59) {
            throw new InvalidDateTimeException("Minute must be a value between 0 and 59, but got '" + minute + "'.");
        }
        if (second < 0 || second > 59) {
            throw new InvalidDateTimeException("Second must be a value between 0 and 59, but got '" + second + "'.");
        }
        mYear = year;
        mMonth = month;
        mDay = day;
        mHour = hour;
        mMinute = minute;
        mSecond = second;
    }

    public static DateTime now() {
        return new DateTime(Calendar.getInstance(GlobalLocale.getInstance().getLocale()));
    }

    /**
     * Year 0 passes validation because set places no bound on the year.
     */
    public static DateTime min() {
        return new DateTime(0, 1, 1);
    }

    public static DateTime max() {
        return new DateTime(9999, 12, 31, 23, 59, 59);
    }

    public int day() {
        return mDay;
    }

    public int month() {
        return mMonth;
    }

    public int year() {
        return mYear;
    }

    public int hour() {
        return mHour;
    }

    public int minute() {
        return mMinute;
    }

    public int second() {
        return mSecond;
    }

    /**
     * Parses date/time in the following formats:
     * <ul>
     * <li>yyyy-MM-dd HH:mm:ss
     * </ul>
     *
     * @param dateTime Date/time string
     * @return DateTime, or DateTime.min() if the string cannot be parsed
     */
    public static DateTime parse(String dateTime) {
        // The quoted space matches a literal space, so '2024-03-05 14:07:09' yields 2024, 3, 5,
        // 14, 7, 9. SimpleDateFormat is lenient by default, so an overflowing field such as day 30
        // in February rolls forward instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", GlobalLocale.getInstance()
                .getLocale());
        DateTime dateTimeRet;
        try {
            Calendar cal = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
            cal.setTime(dateFormat.parse(dateTime));
            dateTimeRet = new DateTime(cal);
        } catch (Exception ex) {
            dateTimeRet = min();
        }
        return dateTimeRet;
    }

    /**
     * Formats the instant as text and parses it back, so the value passes through the same
     * second-precision pattern as parse and loses its milliseconds.
     */
    public static DateTime fromEpoch(long epochInMillis) {
        Date epoch = new Date(epochInMillis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", GlobalLocale.getInstance()
                .getLocale());
        DateTime dateTimeRet;
        try {
            String dateTime = dateFormat.format(epoch);
            Calendar cal = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
            cal.setTime(dateFormat.parse(dateTime));
            dateTimeRet = new DateTime(cal);
        } catch (Exception ex) {
            dateTimeRet = min();
        }
        return dateTimeRet;
    }

    /**
     * Reads the instant straight into a Calendar; the Calendar constructor then drops the
     * milliseconds.
     */
    public static DateTime fromMillis(long millis) {
        DateTime dateTime;
        try {
            Calendar cal = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
            cal.setTimeInMillis(millis);
            dateTime = new DateTime(cal);
        } catch (Exception ex) {
            dateTime = min();
        }
        return dateTime;
    }

    /**
     * Any exception while reading the Date falls back to min().
     */
    public static DateTime fromDate(Date date) {
        DateTime dateTime;
        try {
            Calendar cal = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
            cal.setTime(date);
            dateTime = new DateTime(cal);
        } catch (Exception ex) {
            dateTime = min();
        }
        return dateTime;
    }

    /**
     * Second precision only, so two values with equal fields give equal results.
     */
    public long toMillis() {
        long retVal;
        try {
            Calendar cal = Calendar.getInstance(GlobalLocale.getInstance().getLocale());
            // Calendar months are zero-based
            cal.set(mYear, mMonth - 1, mDay, mHour, mMinute, mSecond);
            // Without this, the millisecond of Calendar.getInstance's current time would leak into
            // the result.
            cal.set(Calendar.MILLISECOND, 0);
            retVal = cal.getTimeInMillis();
        } catch (Exception ex) {
            LogCat.ilog(TAG, ex.getMessage(), ex);
            // Failure is signalled by -1 after logging rather than by an exception.
            retVal = -1;
        }
        return retVal;
    }

    /**
     * Difference in milliseconds: 2024-1-1 00:00:10 minus 2024-1-1 00:00:00 gives a TimeSpan of
     * 10000 ms, and the result is negative when the argument is later.
     */
    public TimeSpan sub(DateTime dateTime) {
        return new TimeSpan(toMillis() - dateTime.toMillis());
    }

    /**
     * Sums the millisecond values of both instants.
     */
    public TimeSpan add(DateTime dateTime) {
        return new TimeSpan(toMillis() + dateTime.toMillis());
    }

    /**
     * Returns a string representation of the time portion of this DateTime instance.
     *
     * @param withColon        Adds colon notation
     * @param withSeconds      Shows seconds in string if true, else only hour and minute, if false.
     * @param is12HourTimeZone Converts display time to 12 hour format.
     * @return Time as a string in the format, HOUR:MINUTE or HOUR:MINUTE:SECOND.
     */
    public String toTimeString(boolean withColon, boolean withSeconds, boolean is12HourTimeZone) {
        // Only hours above 12 are shifted: 15 becomes 03, while 12 and 0 are shown as 12 and 00.
        int h = is12HourTimeZone && mHour > 12 ? mHour - 12 : mHour;
        String hs = h < 10 ? "0" + h : "" + h;
        String ms = mMinute < 10 ? "0" + mMinute : "" + mMinute;
        // Without colons the parts are separated by spaces, e.g. 14:07:09 gives '14 07 09'.
        String sep = withColon ? ":" : " ";
        return withSeconds ? hs + sep + ms + sep + (mSecond < 10 ? "0" + mSecond : "" + mSecond) : hs + sep + ms;
    }

    public String toStringNoSpaces() {
        return CSString.format("{0}-{1}-{2}_{3}-{4}-{5}", mYear, mMonth, mDay, mHour, mMinute, mSecond);
    }

    @Override
    public String toString() {
        return CSString.format("{0}-{1}-{2} {3}:{4}:{5}", mYear, mMonth, mDay, mHour, mMinute, mSecond);
    }

    @Override
    public int compareTo(DateTime another) {
        // Orders by toMillis, so instants equal to the second compare as 0.
        long my = toMillis();
        long other = another.toMillis();
        return my < other ? -1 : my > other ? 1 : 0;
    }
}
