/*
 * Tests the ongoing notification with id 21 that NotificationService posts. Each test first
 * replays the service start queued at app launch. To read the drink total and target, the bar's
 * RemoteViews are inflated into a FrameLayout. The first test follows a tap on the bar into
 * MainActivity, which records a drink by itself, and checks the refreshed bar in ml and then in fl
 * oz. The second test turns the bar off and on from the settings row and checks that, while it is
 * off, neither showOngoing nor a service restart brings it back.
 */
package app.drink.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.drink.core.manager.ComponentFactory;
import app.settings.UserSettings;
import app.stats.DrinkStats;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.core.notification.NotificationService;
import com.velmerex.cmlib.main.MainActivity;
import com.velmerex.cmlib.main.home.HomeScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class OngoingBarTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentFactory factory = ComponentFactory.getInstance();
    private final ShadowNotificationManager bars =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void launchShowsTheBarWhoseTapDrinksAndWhichCountsTheDrink() throws Exception {
        startServiceAsLaunched();
        Notification bar = bars.getNotification(21);
        // The bar must carry FLAG_ONGOING_EVENT.
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Nothing has been drunk yet, and the target is shown with its unit appended.
        assertEquals("0", text(bar, R.id.tv_drink_complete));
        assertEquals("2100ml", text(bar, R.id.tv_drink_target));

        // getSavedIntent returns the intent wrapped in the bar's PendingIntent, which is what a
        // tap would send.
        Intent tap = shadowOf(bar.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("bar", tap.getStringExtra("from"));
        assertEquals("drink", tap.getStringExtra("scene"));
        assertTrue(tap.getBooleanExtra("auto_drink", false));

        DrinkStats stats = factory.createInstance(DrinkStats.class);
        // Starting MainActivity with that intent, auto_drink set, records a drink with no further
        // input.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        // The record is written asynchronously, so the test polls until it appears.
        HomeScreenTest.waitFor(() -> !stats.getTodayRecords().isEmpty());
        assertEquals(1, stats.getTodayRecords().size());
        // The scaled value of the one record is taken as today's total.
        float drunk = stats.getTodayRecords().get(0).getScaledValue();

        ReminderNotifyMgr notifyMgr = factory.createInstance(ReminderNotifyMgr.class);
        // showOngoing reposts id 21 with the current totals.
        notifyMgr.showOngoing();
        View views = views(bars.getNotification(21));
        assertEquals(String.valueOf(Math.round(drunk)), ((TextView) views.findViewById(R.id.tv_drink_complete)).getText());
        ProgressBar progress = views.findViewById(R.id.notification_drink_progress);
        // The bar's maximum is the 2100 ml target, and its progress is the total rounded to whole
        // millilitres.
        assertEquals(2100, progress.getMax());
        assertEquals(Math.round(drunk), progress.getProgress());

        // Switching units makes the bar show fluid ounces. The total is divided by 29.5735, and
        // 2100 / 29.5735 ≈ 71.01 rounds to "71fl oz".
        factory.createInstance(UserSettings.class).setUnitFlag(false);
        notifyMgr.showOngoing();
        bar = bars.getNotification(21);
        assertEquals(String.valueOf(Math.round(drunk / 29.5735f)), text(bar, R.id.tv_drink_complete));
        assertEquals("71fl oz", text(bar, R.id.tv_drink_target));
    }

    @Test
    public void settingsRowTakesTheBarDownAndNothingShowsWhileOff() throws Exception {
        startServiceAsLaunched();
        MainActivity home = HomeScreenTest.start(null).get();
        assertNotNull(bars.getNotification(21));
        home.showSettings();
        // Idling lets the settings screen finish appearing before its row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View row = home.findViewById(R.id.lly_notification_bar_container);

        // One click on the row stops the service and removes the bar.
        row.performClick();
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(bars.getNotification(21));
        // While the bar is off, showOngoing posts nothing.
        factory.createInstance(ReminderNotifyMgr.class).showOngoing();
        // A new start command, startId 2, makes the service stop itself without posting.
        NotificationService restarted = Robolectric.buildService(NotificationService.class).create().startCommand(0, 2).get();
        assertTrue(shadowOf(restarted).isStoppedBySelf());
        assertNull(bars.getNotification(21));

        // on again from the row, then off: the bar goes though no service posted it
        shadowOf(Looper.getMainLooper()).idle();
        row.performClick();
        assertNotNull(bars.getNotification(21));
        // Idling again lets the debounced row listener accept the next click.
        shadowOf(Looper.getMainLooper()).idle();
        row.performClick();
        assertNull(bars.getNotification(21));
        // ButterKnife's clicks stay off in every later test until the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startServiceAsLaunched() {
        Intent started = shadowOf(app).getNextStartedService();
        // Replays the launch-time start intent with flags 0 and startId 1.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    }

    private View views(Notification bar) {
        // apply inflates the RemoteViews into a real view tree, so its text and progress can be
        // read.
        return bar.contentView.apply(app, new FrameLayout(app));
    }

    private String text(Notification bar, int id) {
        return ((TextView) views(bar).findViewById(id)).getText().toString();
    }
}
