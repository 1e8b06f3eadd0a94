/*
 * Plain JUnit checks of the date and unit helpers. formatDay on a timestamp must match formatDate
 * for the same calendar day, even in the day's first and last minutes. toTodayTime must keep only
 * the hour and minute of an old time, and nextDay must move forward one day at the same clock
 * time. The millilitre/fluid-ounce and kilogram/pound pairs must round-trip within 0.01.
 */
package app.drink.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateAndUnitUtilsTest {

    @Test
    public void dayStringIsTheSameFromATimeAndFromItsDate() {
        Calendar calendar = Calendar.getInstance();
        // 23:59 and 00:01 sit next to day boundaries, where a timezone or rounding slip would show
        // up as the wrong day.
        calendar.set(2026, Calendar.JANUARY, 5, 23, 59);
        assertEquals(DateUtils.formatDay(calendar.getTimeInMillis()), DateUtils.formatDate(2026, Calendar.JANUARY, 5));
        calendar.set(2026, Calendar.DECEMBER, 31, 0, 1);
        assertEquals(DateUtils.formatDay(calendar.getTimeInMillis()), DateUtils.formatDate(2026, Calendar.DECEMBER, 31));
    }

    @Test
    public void timesOfDayMoveToTodayAndTheNextDay() {
        Calendar lastYear = Calendar.getInstance();
        // A year back, so the date is wrong and only the hour and minute can carry over.
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.HOUR_OF_DAY, 7);
        lastYear.set(Calendar.MINUTE, 30);
        long today = DateUtils.toTodayTime(lastYear.getTimeInMillis());
        assertEquals(DateUtils.getTimeOfDay(7, 30), today);
        assertEquals("07:30", DateUtils.formatTime(today));
        // The moved time falls on the current day.
        assertEquals(DateUtils.formatDay(System.currentTimeMillis()), DateUtils.formatDay(today));
        assertEquals("07:30", DateUtils.formatTime(DateUtils.nextDay(today)));
        // The expected day is now plus 86,400,000 ms, and the time of day must stay 07:30.
        assertEquals(DateUtils.formatDay(System.currentTimeMillis() + 24 * 3600_000L), DateUtils.formatDay(DateUtils.nextDay(today)));
    }

    @Test
    public void unitsConvertBothWays() {
        // 500 ml is about 16.907 fl oz.
        assertEquals(16.907f, UnitUtils.mlToFlOz(500f), 0.01f);
        assertEquals(500f, UnitUtils.flOzToMl(UnitUtils.mlToFlOz(500f)), 0.01f);
        // 60 kg is about 132.28 lb.
        assertEquals(132.28f, UnitUtils.kgToLbs(60f), 0.01f);
        assertEquals(60f, UnitUtils.lbsToKg(UnitUtils.kgToLbs(60f)), 0.01f);
    }
}
