/*
 * Stores water intake entries and per-day targets in ObjectBox and computes daily, weekly, monthly
 * and yearly statistics from them. Add, remove and update write to the record box, then post
 * listener callbacks to the main thread. Add and remove also keep the per-day target table in
 * step: a target row is created when a day gets its first record and deleted once the day's total
 * falls to zero. The statistics methods aggregate on demand through queryRecords and sumAmount
 * over local-midnight ranges, and look up day targets by formatted day string. First and latest
 * drink times are kept in default SharedPreferences rather than the database.
 */
package app.stats;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.manager.db.BoxStoreHolder;
import app.settings.UserSettings;
import app.drink.core.utils.DateUtils;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;

import com.velmerex.cmlib.core.data.DailyTargetValueBean;
import com.velmerex.cmlib.core.data.DailyTargetValueBean_;
import com.velmerex.cmlib.core.data.RecordBean;
import com.velmerex.cmlib.core.data.RecordBean_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DrinkStatsImpl extends CMObserver<DrinkStatsListener> implements DrinkStats {

    /**
     * Posts listener callbacks onto the main looper, so observers run on the UI thread whichever
     * thread called the mutating method.
     */
    public Handler mainHandler;

    /**
     * Individual intake entries; each entry's time selects it into ranges, and its scaled value
     * feeds the sums.
     */
    public final Box<RecordBean> recordBox;
    /**
     * One row per day that has a target, matched by its dayString; the number of rows is what
     * getTargetCount reports.
     */
    public final Box<DailyTargetValueBean> targetBox;
    /**
     * Holds key_first_drink_time and latest_drink_time, both read as -1 when unset.
     */
    public final SharedPreferences prefs;
    /**
     * Supplies the current intake goal, which is copied into a new day's target and used directly
     * by isTodayGoalReached.
     */
    public final UserSettings goals;

    /**
     * All collaborators are resolved in the constructor, so the box store and the application must
     * already be available when this is created.
     */
    public DrinkStatsImpl() {
        BoxStore boxStore = BoxStoreHolder.getBoxStore();
        recordBox = boxStore.boxFor(RecordBean.class);
        targetBox = boxStore.boxFor(DailyTargetValueBean.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(CMLibFactory.getApplication());
        goals = ComponentFactory.getInstance().createInstance(UserSettings.class);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void addRecord(RecordBean record) {
        if (record == null) return;
        recordBox.put(record);
        mainHandler.post(() -> notifyListener(l -> l.onRecordAdded(record)));
        // refresh prefs
        // first drink time
        long firstTime = getFirstDrinkTime();
        long nowTime = System.currentTimeMillis();
        if (firstTime == -1 || nowTime < firstTime) {
            this.prefs.edit().putLong("key_first_drink_time", nowTime).apply();
        }
        // latest drink time
        long latestTime = getLatestDrinkTime();
        if (latestTime == -1 || latestTime < nowTime) {
            this.prefs.edit().putLong("latest_drink_time", nowTime).apply();
        }

        // add new target
        String formattedDate = DateUtils.formatDay(record.getTime());
        QueryBuilder<DailyTargetValueBean> builder = this.targetBox.query();
        builder.equal(DailyTargetValueBean_.dayString, formattedDate);
        List<DailyTargetValueBean> valueBeans = builder.build().find();
        if (valueBeans == null || valueBeans.size() == 0) {
            DailyTargetValueBean bean = new DailyTargetValueBean();
            bean.setDayString(formattedDate);
            bean.setTargetValue(Math.round(goals.getIntakeGoal()));
            targetBox.put(bean);
            // Listeners hear about the new count of target days only when a row was actually
            // created.
            mainHandler.post(() -> notifyListener(l -> l.onTargetCountChanged(getTargetCount())));
        }
    }

    @Override
    public void removeRecord(RecordBean record) {
        if (record == null) return;
        this.recordBox.remove(record);
        mainHandler.post(() -> notifyListener(l -> l.onRecordRemoved(record)));

        // Recompute what remains on the removed record's calendar day; any non-zero remaining
        // total means the day keeps its target.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        long[] millis = dayRange(year, month, day);
        float sum = sumAmount(millis[0], millis[1]);
        if (sum != 0) return;
        // remove target with exact the same day
        DailyTargetValueBean valueBean = null;
        // A failing query is logged and treated as no target, so nothing is removed.
        try {
            QueryBuilder<DailyTargetValueBean> query = this.targetBox.query();
            query.equal(DailyTargetValueBean_.dayString, DateUtils.formatDay(record.getTime()));
            valueBean = query.build().findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (valueBean != null) {
            targetBox.remove(valueBean);
            mainHandler.post(() -> notifyListener(l -> l.onTargetCountChanged(getTargetCount())));
        }
    }

    @Override
    public void updateRecord(RecordBean record, float newAmount) {
        if (record == null) return;
        // The previous rate is captured before it is overwritten, so listeners receive both the
        // old amount and the updated record.
        float oldAmount = record.getRate();
        record.setRate(newAmount);
        recordBox.put(record);
        mainHandler.post(() -> notifyListener(l -> l.onRecordUpdated(oldAmount, record)));
    }

    @Override
    public int getTargetCount() {
        // Counts every target row, which is the number of days that currently hold a target.
        List<DailyTargetValueBean> values = targetBox.getAll();
        return values == null ? 0 : values.size();
    }

    @Override
    public List<RecordBean> getTodayRecords() {
        // Spans local midnight today to midnight tomorrow.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long from = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return queryRecords(from, calendar.getTimeInMillis());
    }

    @Override
    public long getLatestDrinkTime() {
        return this.prefs.getLong("latest_drink_time", -1);
    }

    @Override
    public long getFirstDrinkTime() {
        return this.prefs.getLong("key_first_drink_time", -1);
    }
    @Override
    public List<Boolean> getWeekGoalStatus() {
        List<Boolean> statuses = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Stepping back weekDay days lands on
        // the Saturday before this week's Sunday, so the first increment reaches Sunday.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_YEAR, -weekDay);
        // Seven slots, Sunday first. Days before today become true if that day's summed intake met
        // its stored target, and false if the day had no target or fell short; today and later
        // days stay null. On a Wednesday (weekDay 4), i = 1..3 fill Sunday to Tuesday and i = 4..7
        // add null.
        for (int i = 1; i < 8; i++) {
            if (i < weekDay) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                DailyTargetValueBean valueBean = findTarget(DateUtils.formatDay(calendar.getTimeInMillis()));
                if (valueBean == null) {
                    statuses.add(Boolean.FALSE);
                } else {
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    long[] millis = dayRange(year, month, day);
                    statuses.add(sumAmount(millis[0], millis[1]) >= valueBean.getTargetValue());
                }
            } else {
                statuses.add(null);
            }
        }
        return statuses;
    }

    /**
     *
     * @param year
     * @return sparse with array key is the month, the value is the progress rate
     */
    @Override
    public SparseArray<Float> getYearProgress(int year) {
        SparseArray<Float> progress = new SparseArray<>();
        for (int i = 0; i < 12; i++) {
            SparseArray<Float> months = getMonthProgress(year, i);
            // getMonthProgress puts a key for every day, with null for days without a target, so
            // days equals the month's length and empty days count as 0 below.
            float days = months.size();
            if (days == 0) {
                progress.put(i, 0F);
                continue;
            }
            float count = 0;
            for (int j = 0; j < months.size(); j++) {
                Float dayRate = months.get(months.keyAt(j));
                if (dayRate == null) {
                    dayRate = 0F;
                }
                count += dayRate;
            }
            // Mean of the capped daily rates over the whole month. An April with two days at 1.0
            // and one at 0.5 gives 2.5 / 30 ≈ 0.083.
            progress.put(i, count / days);
        }
        return progress;
    }

    @Override
    public float getCurrentWeekAverage() {
        long firstDrinkTime = getFirstDrinkTime();
        if (firstDrinkTime == -1) return 0F;
        Calendar calendar = Calendar.getInstance();
        // Start of tomorrow minus seven days gives a window from six days ago through the end of
        // today.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.setTimeInMillis(startOfDay(calendar.getTimeInMillis()));
        long to = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        List<RecordBean> records = queryRecords(calendar.getTimeInMillis(), to);
        // This averages the number of entries per day, not their amounts: 14 entries in the window
        // give 2.0.
        float count = 0;
        if (records != null) {
            count = records.size();
        }
        return count / 7F;
    }

    @Override
    public float getLastWeekAverage() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(calendar.getTimeInMillis()));
        long to = calendar.getTimeInMillis();
        // Covers the seven whole days before today, leaving today out. The total scaled amount is
        // divided by 7, so 14000 gives 2000 per day.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        return sumAmount(calendar.getTimeInMillis(), to) / 7F;
    }

    @Override
    public float getLastMonthAverage() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(calendar.getTimeInMillis()));
        long to = calendar.getTimeInMillis();
        // Same calculation as the weekly average, over the 30 whole days before today.
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        return sumAmount(calendar.getTimeInMillis(), to) / 30F;
    }

    @Override
    public float getWeeklyGoalRate() {
        Calendar calendar = Calendar.getInstance();
        // Starting eight days back and adding one day before each check covers seven days ago
        // through yesterday. Days with no target count as misses, so 3 days that met their target
        // give 3/7 ≈ 0.43.
        calendar.add(Calendar.DAY_OF_YEAR, -8);
        int count = 0;
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            DailyTargetValueBean valueBean = findTarget(DateUtils.formatDay(calendar.getTimeInMillis()));
            if (valueBean == null) continue;
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            long[] millis = dayRange(year, month, day);
            if (sumAmount(millis[0], millis[1]) >= valueBean.getTargetValue()) {
                ++count;
            }
        }
        return count / 7F;
    }

    @Override
    public float getYesterdayRate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        String dayString = DateUtils.formatDay(calendar.getTimeInMillis());
        DailyTargetValueBean valueBean = null;
        try {
            QueryBuilder<DailyTargetValueBean> query = this.targetBox.query();
            query.equal(DailyTargetValueBean_.dayString, dayString);
            valueBean = query.build().findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a target row for yesterday, the rate is 0.
        if (valueBean == null) return 0;

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        long[] millis = dayRange(year, month, day);
        // Unlike getMonthProgress, this ratio is not capped, so 3000 drunk against a 2000 target
        // returns 1.5.
        return sumAmount(millis[0], millis[1]) / valueBean.getTargetValue();
    }

    /**
     * Compares against the current intake goal rather than today's stored target row, and sums
     * rounded per-entry values. Entries of 250.4 and 249.6 add up to 250 + 250 = 500.
     */
    @Override
    public boolean isTodayGoalReached() {
        // total intake
        int intake = 0;
        // target intake
        int target = Math.round(goals.getIntakeGoal());
        List<RecordBean> records = getTodayRecords();
        if (records != null) {
            for (RecordBean record : records) {
                intake += Math.round(record.getScaledValue());
            }
        }
        return intake >= target;
    }

    /**
     * Local midnight of the given instant's day, in the default time zone.
     */
    public final long startOfDay(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns {start, end} of a local calendar day, with a 0-based month. End is the next day's
     * midnight, and add() rolls over month ends, so the last day of a month gets the first of the
     * next month as its end.
     */
    public final long[] dayRange(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long from = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long to = calendar.getTimeInMillis();
        return new long[]{
                from, to
        };
    }

    /**
     *
     * @param year
     * @param month start from 0
     * @return sparse with array key is the day, the value is the progress rate
     */
    @Override
    public SparseArray<Float> getMonthProgress(int year, int month) {
        SparseArray<Float> progress = new SparseArray<>();
        int count = daysInMonth(year, month);

        // Keys are the day numbers 1 through the length of the month.
        for (int i = 1; i < count + 1; i++) {
            long[] millis = dayRange(year, month, i); // calendar.set(month) start from 0
            // The lookup string comes from DateUtils.formatDate, so it must match what
            // DateUtils.formatDay stored in addRecord, or the day is not found.
            DailyTargetValueBean valueBean = findTarget(DateUtils.formatDate(year, month, i));
            if (valueBean == null) {
                progress.put(i, null);
            } else {
                float target = valueBean.getTargetValue();
                float rate = sumAmount(millis[0], millis[1]) / target;
                // Rates are capped at 1, so 2500 against a 2000 target shows 1 rather than 1.25,
                // and month and year averages stay at or below 1.
                if (rate > 1) {
                    rate = 1;
                }
                progress.put(i, rate);
            }
        }
        return progress;
    }

    public final int daysInMonth(int year, int month) {
        // The month is 0-based. February gets 29 days under the Gregorian rule: a year divisible
        // by 4 but not by 100, or divisible by 400.
        int[] days = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // leap year
        if (((year % 100 != 0) && (year % 4 == 0)) || (year % 400 == 0)) {
            days[1] = 29;
        }
        return days[month];
    }

    /**
     * Sums the amount of the records between from and to.
     */
    public float sumAmount(long from, long to) {
        List<RecordBean> records = queryRecords(from, to);
        // Adds getScaledValue of each entry whose time falls in the range; with no entries the
        // result is 0.
        float total = 0;
        if (records != null) {
            for (RecordBean record : records) {
                total += record.getScaledValue();
            }
        }
        return total;
    }

    /**
     * Filters on the record time field between from and to. Callers pass local-midnight boundaries
     * from dayRange or startOfDay.
     */
    public List<RecordBean> queryRecords(long from, long to) {
        QueryBuilder<RecordBean> query = recordBox.query();
        query.between(RecordBean_.time, from, to);
        return query.build().find();
    }

    /**
     * An empty date string returns null without querying. A query exception is logged and also
     * yields null, which callers treat the same as a day with no target.
     */
    public DailyTargetValueBean findTarget(String dateString) {
        if (TextUtils.isEmpty(dateString)) return null;
        DailyTargetValueBean valueBean = null;
        try {
            QueryBuilder<DailyTargetValueBean> query = this.targetBox.query();
            query.equal(DailyTargetValueBean_.dayString, dateString);
            valueBean = query.build().findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valueBean;
    }
}
