/*
 * Implements UserSettings on the "drink_settings" SharedPreferences file. Every getter reads the
 * file fresh with a hardcoded default, so there is no cache to keep in sync. Setters write with
 * apply(), and goal- or unit-related setters then call notifyListener. The default intake goal
 * comes from weight times a gender factor.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;

import app.drink.core.manager.ComponentFactory;
import app.drink.main.AppStateApi;
import app.drink.core.utils.DateUtils;

public class UserSettingsImpl extends CMObserver<UserSettings.SettingsListener> implements UserSettings {

    /**
     * 设置提醒间隔
     */
    @Override
    public void setReminderInterval(int interval) {
        // Also stamps the change time under the key shared with the wake-up and sleep setters.
        getPrefs().edit().putInt("reminder_interval", interval).putLong("sp_key_changed_time_array_millis", DateUtils.currentTimeMillis()).apply();
    }

    @Override
    public float getWeight() {
        return getPrefs().getFloat("weight", 60);
    }

    @Override
    public boolean isShowNotificationBar() {
        // With no stored choice, the bar is shown only when the current process name is
        // "process_water_reminder".
        return getPrefs().getBoolean("show_notification_bar", "process_water_reminder".equals(ComponentFactory.getInstance().createInstance(AppStateApi.class).getProcessName()));
    }

    @Override
    public long getSleepTime() {
        // If wake-up is later than sleep, the sleep time is advanced with DateUtils.nextDay so it
        // follows wake-up. For example, wake-up 08:00 with sleep 01:00 moves sleep to the next
        // day, while the defaults 08:00 and 22:00 are returned as is.
        long time = DateUtils.toTodayTime(getPrefs().getLong("sleep_time", DateUtils.getTimeOfDay(22, 0)));
        if (getWakeupTime() > time) return DateUtils.nextDay(time);
        return time;
    }

    @Override
    public int getGender() {
        return getPrefs().getInt("gender", 1);
    }

    @Override
    public void setWeight(float weight, boolean synchronizeToServer) {
        // The default goal is read before the write so listeners get both values; for gender 1, a
        // weight change from 60 to 70 reports 2100 then 2450.
        float oldGoal = getDefaultIntakeGoal();
        getPrefs().edit().putFloat("weight", weight).apply();
        notifyListener(listener -> listener.onWeightChanged(oldGoal, getDefaultIntakeGoal(), synchronizeToServer));
    }

    /**
     * Null or empty input yields null and an unknown mode yields "", and setBreathingEnabled
     * ignores both.
     */
    public final String toBreathingPrefKey(String mode) {
        if (TextUtils.isEmpty(mode)) return null;
        switch (mode) {
            case "breath_morning":
                return "is_morning_breathing_on";
            case "breath_office":
                return "is_office_breathing_on";
            case "breath_bed":
                return "is_bedtime_breathing_on";
            default:
                return "";
        }
    }

    public float calculateIntakeGoal(int gender) {
        // Gender 1 uses a factor of 35 and any other value uses 40, so the default weight 60 gives
        // 2100 or 2400.
        float factor = (1 == gender) ? 35f : 40f;
        return getWeight() * factor;
    }

    public final SharedPreferences getPrefs() {
        return CMLibFactory.getApplication().getSharedPreferences("drink_settings", Context.MODE_PRIVATE);
    }

    @Override
    public void setShowNotificationBar(boolean show) {
        getPrefs().edit().putBoolean("show_notification_bar", show).apply();
    }

    @Override
    public int getReminderMode() {
        return getPrefs().getInt("reminder_mode", 3);
    }

    @Override
    public long getFurtherReminderDialogTime() {
        return getPrefs().getLong("show_further_reminder_dialog_time", -1L);
    }

    @Override
    public void setBreathingEnabled(String mode, boolean enabled) {
        if (TextUtils.isEmpty(toBreathingPrefKey(mode))) return;
        getPrefs().edit().putBoolean(toBreathingPrefKey(mode), enabled).apply();
    }

    /**
     * 设置饮水目标
     */
    @Override
    public void setIntakeGoal(float goal, boolean synchronizeToServer) {
        getPrefs().edit().putFloat("intake_goal", goal).apply();
        notifyListener(listener -> listener.onIntakeGoalChanged(goal, synchronizeToServer));
    }

    /**
     * @return 获取饮水目标
     */
    @Override
    public float getIntakeGoal() {
        // Falls back to the computed default, so the result follows weight and gender until
        // setIntakeGoal first stores a value.
        return getPrefs().getFloat("intake_goal", getDefaultIntakeGoal());
    }

    /**
     * 设置提醒模式
     */
    @Override
    public void setReminderMode(int mode) {
        getPrefs().edit().putInt("reminder_mode", mode).apply();
    }

    @Override
    public void setFurtherReminderDialogTime(long time) {
        getPrefs().edit().putLong("show_further_reminder_dialog_time", time).apply();
    }

    @Override
    public long getWakeupTime() {
        return DateUtils.toTodayTime(getPrefs().getLong("wakeup_time", DateUtils.getTimeOfDay(8, 0)));
    }

    @Override
    public void setWakeupTime(long wakeupTime) {
        getPrefs().edit().putLong("wakeup_time", wakeupTime).putLong("sp_key_changed_time_array_millis", DateUtils.currentTimeMillis()).apply();
    }

    @Override
    public void setSleepTime(long sleepTime) {
        getPrefs().edit().putLong("sleep_time", sleepTime).putLong("sp_key_changed_time_array_millis", DateUtils.currentTimeMillis()).apply();
    }

    @Override
    public void setUnitFlag(boolean isKG) {
        getPrefs().edit().putBoolean("flag_unit", isKG).apply();
        notifyListener(listener -> listener.onUnitChanged(isKG));
    }

    @Override
    public void setFurtherReminderEnabled(boolean enabled) {
        // Listeners hear only real changes, and they are notified before the write, so a listener
        // reading isFurtherReminderEnabled still sees the old value.
        if (enabled != isFurtherReminderEnabled()) {
            notifyListener(listener -> listener.onFurtherReminderChanged(enabled));
        }
        getPrefs().edit().putBoolean("further_reminder_flag", enabled).apply();
    }

    @Override
    public boolean isFurtherReminderEnabled() {
        return getPrefs().getBoolean("further_reminder_flag", true);
    }

    /**
     * 设置性别
     */
    @Override
    public void setGender(int gender, boolean synchronizeToServer) {
        int oldGender = getGender();
        getPrefs().edit().putInt("gender", gender).apply();
        // Both goals use the current weight; at weight 60, switching from gender 1 to 2 reports
        // 2100 then 2400.
        notifyListener(listener -> listener.onWeightChanged(calculateIntakeGoal(oldGender), calculateIntakeGoal(gender), synchronizeToServer));
    }

    @Override
    public long getReminderIntervalMillis() {
        int interval = getPrefs().getInt("reminder_interval", 60);
        // Converts minutes to milliseconds; the default 60 gives 3,600,000.
        return interval * (60 * 1000);
    }

    @Override
    public boolean isUnitFlag() {
        return getPrefs().getBoolean("flag_unit", true);
    }

    @Override
    public float getDefaultIntakeGoal() {
        return calculateIntakeGoal(getGender());
    }
}
