/*
 * Decides when to prompt the user for an app rating and schedules the next prompt, keeping all its
 * state in the default SharedPreferences. shouldShowRating reads the rated flag and the stored
 * next prompt time; postponeRating writes the time that shouldShowRating later compares against
 * the clock.
 */
package app.rating;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.manager.db.BoxStoreHolder;
import app.drink.main.AppStateApi;

import cm.lib.CMLibFactory;

import com.velmerex.cmlib.core.data.RecordBean;

import java.util.Calendar;
import java.util.List;

public class RatingManagerImpl implements RatingManager {
    public final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CMLibFactory.getApplication());
    @Override
    public boolean shouldShowRating() {
        // 只在 process_water_reminder 进程中判断
        if (!"process_water_reminder".equals(ComponentFactory.getInstance().createInstance(AppStateApi.class).getProcessName())) {
            return false;
        }

        boolean rated = prefs.getBoolean("is_rated", false);
        long nextRatingTime = prefs.getLong("next_rating_time", -1);
        if (!rated) {
            // No stored time (-1) means the prompt was never postponed. In that case it shows only
            // while exactly two records exist in total, so a third or later record no longer
            // triggers it.
            if (nextRatingTime == -1) {
                // 首次弹出标准
                // 用户有过两次打卡记录
                List<RecordBean> recordBeans = BoxStoreHolder.getBoxStore().boxFor(RecordBean.class).getAll();
                return recordBeans != null && recordBeans.size() == 2;
            }
            // Once postponed, the prompt returns on any check at or after the stored time, until
            // the rated flag is set.
            if (System.currentTimeMillis() >= nextRatingTime) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void postponeRating() {
        // Sets the next prompt to local midnight three days ahead. A call at any hour today yields
        // the midnight that starts the third day from now.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, 3);
        prefs.edit().putLong("next_rating_time", calendar.getTimeInMillis()).apply();
    }
}
