/*
 * Static helpers built on SimpleDateFormat, String.format and Calendar, all in the device's
 * default time zone. Each formatter is created per call and uses Locale.ENGLISH, so the output
 * keeps ASCII digits in any device language.
 */
package app.drink.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day strings ("yyyy-MM-dd", the key of a day's records) and times of day, in the local time zone.
 */
public class DateUtils {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String formatDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(time));
    }

    /**
     * The same day string as formatDay, from a zero-based month.
     */
    public static String formatDate(int year, int month, int day) {
        // The month is zero-based, as in Calendar, so month 0 prints as "01"; the year is padded
        // to four digits.
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
    }

    /**
     * 24-hour "HH:mm".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(time));
    }

    public static String formatHourMinute(int hourOfDay, int minute) {
        return String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute);
    }

    /**
     * Today at hourOfDay:minute.
     */
    public static long getTimeOfDay(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Zeroing seconds and milliseconds makes two calls within the same minute return the same
        // value.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Today at the hour and minute of time, whatever day time is on.
     */
    public static long toTodayTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // A time at 08:30 on any earlier day gives 08:30 today; its seconds are dropped.
        return getTimeOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static long nextDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Adds one calendar day, so across a daylight-saving change the step is 23 or 25 hours
        // rather than 24.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }
}
