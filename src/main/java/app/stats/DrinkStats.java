/*
 * Contract for storing intake records and computing goal and average statistics from them. It is
 * also an observer registry: implementations notify DrinkStatsListener subscribers when records
 * are added, removed or updated, and when the number of daily targets changes.
 */
package app.stats;

import android.util.SparseArray;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.velmerex.cmlib.core.data.RecordBean;

import java.util.List;

public interface DrinkStats extends ICMObserver<DrinkStatsListener>, ICMMgr {

    void addRecord(RecordBean record);

    void removeRecord(RecordBean record);

    void updateRecord(RecordBean old, float amount);

    int getTargetCount();

    List<RecordBean> getTodayRecords();

    long getLatestDrinkTime();

    long getFirstDrinkTime();

    List<Boolean> getWeekGoalStatus();

    SparseArray<Float> getYearProgress(int year);

    SparseArray<Float> getMonthProgress(int year, int month);

    float getCurrentWeekAverage();

    float getLastWeekAverage();

    float getLastMonthAverage();

    float getWeeklyGoalRate();

    float getYesterdayRate();

    boolean isTodayGoalReached();

}
