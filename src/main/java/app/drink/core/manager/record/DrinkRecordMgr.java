/*
 * Saves a drink as a RecordBean on a pool thread, then tells listeners whether today's goal has
 * just been reached. The goal flag is reported true at most once per day. isAchievedToday and
 * saveAchievedToday keep a day string and a boolean in default SharedPreferences, and recordDrink
 * checks the first before writing the second.
 */
package app.drink.core.manager.record;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.manager.db.BoxStoreHolder;
import app.rating.RatingManager;
import app.stats.DrinkStats;
import app.drink.core.utils.DateUtils;
import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;

import com.velmerex.cmlib.core.data.RecordBean;

public class DrinkRecordMgr extends CMObserver<DrinkRecordApi.DrinkRecordListener> implements DrinkRecordApi {
    public final DrinkStats recordStore;
    public final ICMThreadPool threadPool;
    public final RatingManager ratingMgr;
    public final SharedPreferences prefs;

    public DrinkRecordMgr() {
        BoxStoreHolder.getInstance().register(RecordBean.class);
        recordStore = ComponentFactory.getInstance().createInstance(DrinkStats.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(CMLibFactory.getApplication());
        this.threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        this.ratingMgr = ComponentFactory.getInstance().createInstance(RatingManager.class);
    }

    @Override
    public void recordDrink(float referenceValue, int cupSize) {
        // The record is built on the caller's thread and stamped with the current time. Only
        // storing it and the goal check run on the pool.
        final RecordBean record = new RecordBean();
        record.setReferenceValue(referenceValue);
        record.setTime(System.currentTimeMillis());
        // The stored rate is always 1.0.
        record.setCupSize(cupSize);
        record.setRate(1.0f);
        this.threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
            }
        });
        this.threadPool.run(new ICMThreadPoolListener() {
            // Kept as a field because the lambda passed to notifyListener cannot capture a local
            // variable that is reassigned.
            public boolean achieved;

            @Override
            public void onRun() {
                recordStore.addRecord(record);
                // When the rating check passes, listeners get onEmpty instead of onResult, and the
                // goal state is neither read nor saved.
                if (ratingMgr.shouldShowRating()) {
                    notifyListener(DrinkRecordListener::onEmpty);
                    return;
                }
                achieved = recordStore.isTodayGoalReached();
                if (achieved) {
                    // report the goal only once per day
                    if (isAchievedToday()) {
                        achieved = false;
                    } else {
                        // On the first hit of the day the flag is stored, so a later drink on the
                        // same day reports false.
                        saveAchievedToday();
                    }
                }
                notifyListener(listener -> listener.onResult(achieved));
            }
        });
    }

    /**
     * Returns the stored flag only when the stored day equals today's formatDay string. On any
     * other day, or with nothing stored, it resets the flag to false, stamps today and returns
     * false. For example, a true saved yesterday reads as false today. apply writes asynchronously
     * but updates the in-memory prefs at once, so the next read sees the change.
     */
    public final boolean isAchievedToday() {
        String currentDay = DateUtils.formatDay(System.currentTimeMillis());
        String prefDay = prefs.getString("achieve_day", null);
        if (TextUtils.equals(currentDay, prefDay)) {
            return prefs.getBoolean("achieve_result", false);
        }
        prefs.edit().putBoolean("achieve_result", false).putString("achieve_day", currentDay).apply();
        return false;
    }

    /**
     * Marks today as achieved, so later isAchievedToday calls on the same day return true.
     */
    public final void saveAchievedToday() {
        String currentDay = DateUtils.formatDay(System.currentTimeMillis());
        prefs.edit().putBoolean("achieve_result", true).putString("achieve_day", currentDay).apply();
    }
}
