/*
 * Builds and shows the ongoing drink-progress bar and cancels notifications by id.
 * buildOngoingNotification sums today's records from DrinkStats and converts them to fl oz unless
 * the unit flag is set. It fills a RemoteViews layout whose tap opens the home page with bar,
 * drink and auto_drink extras. A channel is created on first use of its id and then keeps the
 * settings it was created with.
 */
package app.drink.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cm.lib.CMLibFactory;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.SplashActivity;
import com.velmerex.cmlib.core.data.RecordBean;
import com.velmerex.cmlib.core.notification.NotificationService;

import app.drink.core.manager.ComponentFactory;
import app.drink.main.AppStateApi;
import app.settings.UserSettings;
import app.stats.DrinkStats;
import app.drink.core.utils.DateUtils;
import app.drink.core.utils.UnitUtils;

import java.util.List;

public class NotificationMgrImpl implements ReminderNotifyMgr {
    public Context appContext;
    public NotificationManager notificationManager;
    public UserSettings notifySettings;
    public DrinkStats recordStore;
    public NotificationMgrImpl() {
        appContext =   CMLibFactory.getApplication();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notifySettings = ComponentFactory.getInstance().createInstance(UserSettings.class);
        recordStore = ComponentFactory.getInstance().createInstance(DrinkStats.class);
    }

    @Override
    public void stopOngoingService() {
        // Any exception from stopService is ignored, so the cancel below still runs.
        try {
            Intent serviceIntent = new Intent(appContext, NotificationService.class);
            appContext.stopService(serviceIntent);
        } catch (Exception ignore) {
        }
        // A bar that showOngoing posted while no service ran does not go with the service.
        notificationManager.cancel(NotificationService.ONGOING_ID);
    }

    @Override
    public void cancelOngoing() {
        notificationManager.cancel(11);
    }

    @Override
    public void showOngoing() {
        // Nothing is posted while the bar setting is off, and a bar already shown is left in
        // place.
        if (!notifySettings.isShowNotificationBar()) {
            return;
        }
        Notification notification = buildOngoingNotification(System.currentTimeMillis());
        notificationManager.notify(NotificationService.ONGOING_ID, notification);
    }


    @Override
    public void cancelReminder() {
        notificationManager.cancel(31);
    }

    @Override
    public Notification buildOngoingNotification(long time) {
        String channelId = appContext.getPackageName() + ".drinking_ongoing_bar";
        // The channel is low importance, so the bar is silent. The builder's empty vibrate pattern
        // and null sound cover versions without channels.
        createChannel(channelId, appContext.getPackageName() + "Drinking Reminder OnGoing", true);
        // A true unit flag means metric (ml). Otherwise every amount goes through
        // UnitUtils.mlToFlOz and is shown as fl oz.
        boolean isMetric = notifySettings.isUnitFlag();
        int dailyCurrent = 0;
        int dailyTarget;
        List<RecordBean> records = recordStore.getTodayRecords();
        if (records != null) {
            // Each record is rounded on its own before summing. For example, metric values 250.4
            // and 100.4 give 250 + 100 = 350, while rounding their sum would give 351.
            for (RecordBean record : records) {
                float value = record.getScaledValue();
                if (!isMetric) {
                    value = UnitUtils.mlToFlOz(value);
                }
                dailyCurrent += Math.round(value);
            }
        }
        // The goal gets the same conversion and is rounded once. A null records list leaves the
        // current amount at 0.
        float goal = notifySettings.getIntakeGoal();

        if (!isMetric) {
            goal = UnitUtils.mlToFlOz(goal);
        }
        String unit = "fl oz";
        if (isMetric) {
            unit = "ml";
        }
        dailyTarget = Math.round(goal);


        Class<?> homeClass = ComponentFactory.getInstance().createInstance(AppStateApi.class).getHomeClass();
        // If AppStateApi.init has set no home class, a tap opens SplashActivity.
        if (homeClass == null) {
            homeClass = SplashActivity.class;
        }
        Intent openIntent = new Intent(appContext, homeClass);
        openIntent.putExtra("from", "bar");
        openIntent.putExtra("scene", "drink");
        openIntent.putExtra("auto_drink", true);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take these extras.
        PendingIntent openPendingIntent = PendingIntent.getActivity(appContext, 12, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews rv = new RemoteViews(appContext.getPackageName(), R.layout.layout_notification_ongoing);
        rv.setTextViewText(R.id.tv_drink_complete, String.valueOf(dailyCurrent));
        // The current amount is shown without a unit, and the target has the unit attached
        // directly, as in 2000ml.
        rv.setTextViewText(R.id.tv_drink_target, dailyTarget + unit);
        // The next-time field shows the time passed in. showOngoing passes the current time.
        rv.setTextViewText(R.id.tv_reminder_next_time, DateUtils.formatTime(time));
        // dailyTarget is the progress maximum and dailyCurrent the position, both in the display
        // unit.
        rv.setProgressBar(R.id.notification_drink_progress, dailyTarget, dailyCurrent, false);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
        builder.setContent(rv);
        builder.setContentIntent(openPendingIntent);
        builder.setSmallIcon(R.drawable.ic_drink_alarm);
        builder.setVibrate(new long[0]);
        builder.setSound(null);
        builder.setOngoing(true);
        return builder.build();
    }

    public final Uri getSoundUri() {
        return Uri.parse("android.resource://" + appContext.getPackageName() + "/" + R.raw.d);
    }

    public final long[] getVibratePattern() {
        // Read as a delay followed by on and off times: wait 1000 ms, vibrate 500 ms, pause 2000
        // ms.
        return new long[]{1000L, 500L, 2000L};
    }


    /**
     * Returns before O, where channels do not exist. An id that already has a channel is left
     * unchanged, so later calls with another name or importance have no effect.
     */
    public final void createChannel(String id, String name, boolean lowImportance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }


        if (notificationManager.getNotificationChannel(id) == null) {
            NotificationChannel channel = new NotificationChannel(id, name, lowImportance ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            // Low-importance channels are silent. High ones get the custom sound with notification
            // usage and the vibration pattern.
            if (lowImportance) {
                channel.setSound(null, null);
                channel.enableVibration(false);
            } else {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                channel.setSound(getSoundUri(), audioAttributes);
                channel.setVibrationPattern(getVibratePattern());
            }
            notificationManager.createNotificationChannel(channel);
        }
    }

}
