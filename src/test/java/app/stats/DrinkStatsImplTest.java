/*
 * Checks DrinkStats on records placed on chosen days. It covers the old rate handed to update
 * listeners, removal dropping a day's target, and the daily, weekly, monthly and yearly figures
 * worked out against the intake goal. Records sit on whole hours in local time, either some days
 * back from today or on fixed dates in February 2020.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import app.drink.core.manager.ComponentFactory;
import app.settings.UserSettings;

import com.velmerex.cmlib.core.data.RecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrinkStatsImplTest {
    private final DrinkStats stats = ComponentFactory.getInstance().createInstance(DrinkStats.class);

    @Test
    public void updateHandsOnTheOldRateAndRemovingADaysLastRecordDropsItsTarget() {
        RecordBean first = add(0, 10, 400f);
        RecordBean second = add(0, 11, 600f);
        float[] oldRate = {0f};
        stats.addListener(new DrinkStatsListener() {
            @Override
            public void onRecordUpdated(float oldValue, RecordBean record) {
                oldRate[0] = oldValue;
            }
        });
        stats.updateRecord(first, 0.5f);
        // The update listener runs on the main looper, so the looper must be idled before the old
        // value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, oldRate[0], 0f);
        List<RecordBean> today = stats.getTodayRecords();
        assertEquals(2, today.size());
        assertEquals(0.5f, today.get(0).getRate(), 0f);

        stats.removeRecord(first);
        assertEquals(List.of(second), stats.getTodayRecords());
        // Each day with records holds one target: removing the first record leaves today's target,
        // and removing the last one drops it, so the count goes 1 then 0.
        assertEquals(1, stats.getTargetCount());
        stats.removeRecord(second);
        assertTrue(stats.getTodayRecords().isEmpty());
        assertEquals(0, stats.getTargetCount());
    }

    @Test
    public void statisticsOfRecordsOnChosenDays() {
        ComponentFactory.getInstance().createInstance(UserSettings.class).setIntakeGoal(1000f, false);
        add(0, 10, 600f);
        add(0, 11, 600f);
        add(1, 12, 500f);
        add(2, 12, 1500f);
        add(at(2020, Calendar.FEBRUARY, 10, 12), 2000f);
        add(at(2020, Calendar.FEBRUARY, 11, 12), 500f);

        assertEquals(2, stats.getTodayRecords().size());
        // With a 1000 ml goal, today's 600 + 600 reaches it, yesterday's 500 is half of it, and
        // the 1500 from two days back reaches it; five distinct days hold records.
        assertTrue(stats.isTodayGoalReached());
        assertEquals(5, stats.getTargetCount());
        assertEquals(0.5f, stats.getYesterdayRate(), 1e-6f);
        assertEquals(1 / 7f, stats.getWeeklyGoalRate(), 1e-6f);
        assertEquals(4 / 7f, stats.getCurrentWeekAverage(), 1e-6f);
        // These figures fit the 500 and 1500 ml of the two days before today: 2000 over 7 days and
        // over 30 days, and one goal met in those seven days, giving 1/7.
        assertEquals(2000 / 7f, stats.getLastWeekAverage(), 1e-3f);
        assertEquals(2000 / 30f, stats.getLastMonthAverage(), 1e-3f);

        List<Boolean> week = stats.getWeekGoalStatus();
        // DAY_OF_WEEK counts from 1 on Sunday, so today's slot is weekDay - 1 and holds null; the
        // guards skip yesterday or the day before when they fall in the previous week.
        int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        assertEquals(7, week.size());
        assertNull(week.get(weekDay - 1));
        if (weekDay > 1) assertEquals(Boolean.FALSE, week.get(weekDay - 2));
        if (weekDay > 2) assertEquals(Boolean.TRUE, week.get(weekDay - 3));

        SparseArray<Float> february = stats.getMonthProgress(2020, Calendar.FEBRUARY);
        assertEquals(29, february.size());
        // The month gives one entry per day, 29 for February 2020. Its 2000 ml against a 1000 ml
        // goal shows as 1, so a day's progress is capped; day 12 has no record, and its entry is
        // present but null.
        assertEquals(1f, february.get(10), 0f);
        assertEquals(0.5f, february.get(11), 1e-6f);
        assertTrue(february.indexOfKey(12) >= 0);
        assertNull(february.get(12));
        SparseArray<Float> year = stats.getYearProgress(2020);
        // February's figure is its capped daily rates summed, 1 + 0.5, over its 29 days.
        assertEquals(1.5f / 29, year.get(Calendar.FEBRUARY), 1e-6f);
        assertEquals(0f, year.get(Calendar.JANUARY), 0f);
    }

    private RecordBean add(int daysAgo, int hour, float amount) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return add(at(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), hour), amount);
    }

    private RecordBean add(long time, float amount) {
        RecordBean record = new RecordBean();
        record.setTime(time);
        record.setReferenceValue(amount);
        stats.addRecord(record);
        return record;
    }

    private static long at(int year, int month, int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(year, month, day, hour, 0);
        return time.getTimeInMillis();
    }
}
