/*
 * Contract for showing, building and cancelling the ongoing drink bar and for cancelling the
 * reminder notification.
 */
package app.drink.notify;

import android.app.Notification;

import cm.lib.core.in.ICMMgr;

public interface ReminderNotifyMgr extends ICMMgr {

    void stopOngoingService();

    void cancelOngoing();

    void showOngoing();

    void cancelReminder();

    Notification buildOngoingNotification(long nextReminderTime);

}
