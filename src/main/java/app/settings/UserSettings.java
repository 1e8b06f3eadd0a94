/*
 * Defines the user settings contract: reminder interval and mode, weight and gender, wake-up and
 * sleep times, the unit flag, the intake goal, and the notification-bar and breathing switches. It
 * is also an observer host, so implementers notify registered SettingsListener instances when
 * units, weight-derived goals, the intake goal or the further-reminder switch change. The interval
 * is set in minutes but read back in milliseconds.
 */
package app.settings;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface UserSettings extends ICMObserver<UserSettings.SettingsListener>, ICMMgr {

    /**
     * 设置提醒间隔
     *
     * @param interval 间隔（分钟）
     */
    void setReminderInterval(int interval);

    /**
     * @return 获取提醒间隔
     */
    long getReminderIntervalMillis();

    /**
     * @return 获取健康数据参数
     */
    float getWeight();

    /**
     * 是否显示通知栏
     */
    boolean isShowNotificationBar();

    /**
     * @return 获取睡眠时间
     */
    long getSleepTime();

    /**
     * In UserSettingsImpl, onWeightChanged also fires on a gender change and carries default
     * intake goals rather than weights. The synchronizeToServer flag is forwarded from the setter
     * that caused the event.
     */
    interface SettingsListener {
        void onUnitChanged(boolean isKG);

        void onFurtherReminderChanged(boolean enabled);

        void onWeightChanged(float oldGoal, float newGoal, boolean synchronizeToServer);

        void onIntakeGoalChanged(float goal, boolean synchronizeToServer);
    }

    /**
     * @return 获取性别
     */
    int getGender();

    /**
     * 设置健康数据参数
     */
    void setWeight(float weight, boolean synchronizeToServer);

    /**
     * 设置是否显示通知栏
     */
    void setShowNotificationBar(boolean show);

    /**
     * 当前提醒模式
     */
    int getReminderMode();

    /**
     * 弹出further reminder弹窗的时间
     */
    long getFurtherReminderDialogTime();

    /**
     * 设置呼吸练习开关
     */
    void setBreathingEnabled(String key, boolean enabled);

    /**
     * In UserSettingsImpl, a stored goal replaces the weight-and-gender default returned by
     * getIntakeGoal.
     */
    void setIntakeGoal(float goal, boolean synchronizeToServer);

    /**
     * @return 获取饮水目标
     */
    float getIntakeGoal();

    /**
     * 通过数据参数计算出来的
     */
    float getDefaultIntakeGoal();

    /**
     * 设置提醒模式
     */
    void setReminderMode(int mode);


    /**
     * Until a value is stored, the implementation's getter returns -1.
     */
    void setFurtherReminderDialogTime(long time);

    /**
     * @return 获取起床时间
     */
    long getWakeupTime();

    /**
     * 设置起床时间
     */
    void setWakeupTime(long wakeupTime);

    /**
     * 设置睡眠时间
     */
    void setSleepTime(long sleepTime);

    /**
     * @return 当前单位标记
     */
    boolean isUnitFlag();

    /**
     * 设置单位标记
     */
    void setUnitFlag(boolean isKG);

    void setFurtherReminderEnabled(boolean enabled);

    boolean isFurtherReminderEnabled();

    /**
     * 设置性别
     */
    void setGender(int gender, boolean synchronizeToServer);
}
