/*
 * Checks the app-state component and ad preloading under Robolectric. The state object is cast to
 * AppStateMgrImpl where the tests need its foreground count or process name, and the ad manager is
 * cast so its recorded request and release lists can be read. In the main process, a
 * NotificationService start is already queued when a test begins. The state tracks which exact
 * activity classes are live, leaves alert and pixel pages out of the foreground count, and tracks
 * nothing in other processes.
 */
package app.drink.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.drink.core.manager.ComponentFactory;

import base.ui.app.HostActivity;

import cm.lib.alive.AlivePixelActivity;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.velmerex.cmlib.core.notification.NotificationService;
import com.velmerex.cmlib.main.alert.ReminderBreathingAlert;
import com.velmerex.cmlib.main.alert.ReminderDrinkingAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStateAndAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppStateApi state = ComponentFactory.getInstance().createInstance(AppStateApi.class);
    /**
     * The cast exposes the requests and released lists that the assertions below read.
     */
    private final CMMediationFactory.MediationMgr ads = (CMMediationFactory.MediationMgr)
            CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

    @Test
    public void mainProcessStartsTheBarServiceAndTracksLivePagesOfTheExactClass() {
        // No test code starts a service before this line, so the queued start came from
        // application startup.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        ActivityController<HostActivity> destroyed = Robolectric.buildActivity(HostActivity.class).setup();
        assertTrue(state.isActivityShowing(HostActivity.class));
        // Tracking goes by exact class, so HostActivity's superclass does not count as showing.
        assertFalse(state.isActivityShowing(AppCompatActivity.class));
        destroyed.pause().stop().destroy();
        // A destroyed page no longer counts.
        assertFalse(state.isActivityShowing(HostActivity.class));

        HostActivity finishing = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertTrue(state.isActivityShowing(HostActivity.class));
        // finish alone, with no destroy, already removes the page from the showing set.
        finishing.finish();
        assertFalse(state.isActivityShowing(HostActivity.class));
    }

    @Test
    public void alertAndPixelPagesDoNotCountAsForeground() {
        AppStateMgrImpl impl = (AppStateMgrImpl) state;
        Robolectric.buildActivity(ReminderDrinkingAlert.class).setup();
        Robolectric.buildActivity(ReminderBreathingAlert.class).setup();
        Robolectric.buildActivity(AlivePixelActivity.class).setup();
        // All three pages reached the resumed state through setup, yet none raised the count.
        assertEquals(0, impl.foregroundCount);
        ActivityController<HostActivity> page = Robolectric.buildActivity(HostActivity.class).setup();
        assertEquals(1, impl.foregroundCount);
        // Stopping the only tracked page brings the count back to 0.
        page.pause().stop();
        assertEquals(0, impl.foregroundCount);
    }

    @Test
    public void otherProcessesStartNothingAndTrackNoPages() {
        shadowOf(app).clearStartedServices();
        // With a non-main process name, a separately initialised manager must behave as a
        // secondary process.
        ShadowApplication.setProcessName(app.getPackageName() + ":remote");
        AppStateMgrImpl other = new AppStateMgrImpl();
        other.init(app, "process_water_reminder");
        // init in another process queues no service start.
        assertNull(shadowOf(app).getNextStartedService());
        Robolectric.buildActivity(HostActivity.class).setup();
        // The manager in the other process ignores pages created afterwards.
        assertFalse(other.isActivityShowing(HostActivity.class));
    }

    @Test
    public void adsPreloadAndRelease() {
        AdRequestApi adRequest = ComponentFactory.getInstance().createInstance(AdRequestApi.class);
        adRequest.requestAds();
        // In the main process, requestAds asks for the interstitial twice and the view once, each
        // with the key main_create.
        assertEquals(List.of("interstitial_drink_complete main_create", "interstitial_drink_complete main_create",
                "view_got main_create"), ads.requests);

        ads.requests.clear();
        ((AppStateMgrImpl) state).processName = "process_body_building";
        adRequest.requestAds();
        assertEquals(List.of("interstitial_drink_complete main_create", "view_got main_create"), ads.requests);

        ComponentFactory.getInstance().createInstance(IntentParamsApi.class).onDestroy();
        // onDestroy of the intent params releases only the interstitial.
        assertEquals(List.of("interstitial_drink_complete"), ads.released);
    }
}
