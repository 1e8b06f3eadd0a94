/*
 * Rereads UserSettings on every start command. A start after the setting changes therefore either
 * refreshes the foreground notification or stops the service.
 */
package com.velmerex.cmlib.core.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.drink.core.manager.ComponentFactory;
import app.drink.notify.ReminderNotifyMgr;
import app.settings.UserSettings;

/**
 * Foreground service whose notification is the ongoing drink bar, kept while the notification-bar
 * setting is on.
 */
public class NotificationService extends Service {
    /**
     * The id given to startForeground; a later start with the same id replaces the shown
     * notification.
     */
    public static final int ONGOING_ID = 21;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ComponentFactory.getInstance().createInstance(UserSettings.class).isShowNotificationBar()) {
            ReminderNotifyMgr notifyMgr = ComponentFactory.getInstance().createInstance(ReminderNotifyMgr.class);
            startForeground(ONGOING_ID, notifyMgr.buildOngoingNotification(System.currentTimeMillis()));
            // START_STICKY lets the system recreate the service after killing it; START_NOT_STICKY
            // below keeps a stopped service from coming back.
            return START_STICKY;
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
