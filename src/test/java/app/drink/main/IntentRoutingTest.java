/*
 * Tests how launch extras move through the app. SplashActivity copies "from", "scene" and
 * "auto_drink" onto the MainActivity intent and then finishes. A "popup pull" click is logged only
 * when from is "notification" and scene is "drink". Each parse replaces every stored value; a
 * missing "from" reads back as "icon" through the navigator while the raw field is null.
 * launchPage with false leaves the source activity running.
 */
package app.drink.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.drink.core.manager.ComponentFactory;

import cm.lib.utils.UtilsLog;

import com.velmerex.cmlib.SplashActivity;
import com.velmerex.cmlib.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IntentRoutingTest {
    private final AlertNavigatorApi navigator = ComponentFactory.getInstance().createInstance(AlertNavigatorApi.class);

    @Test
    public void splashForwardsTheLaunchExtrasAndLogsOnlyNotificationDrinkTaps() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()
                .putExtra("from", "notification").putExtra("scene", "drink").putExtra("auto_drink", true)).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("notification", home.getStringExtra("from"));
        assertEquals("drink", home.getStringExtra("scene"));
        assertTrue(home.getBooleanExtra("auto_drink", false));
        assertTrue(splash.isFinishing());
        // The splash launch with the notification/drink pair wrote exactly one click entry.
        assertEquals(1, clickLogs());

        // Neither the bar/drink pair nor the notification/water pair adds a click entry.
        navigator.handleIntent(new Intent().putExtra("from", "bar").putExtra("scene", "drink"));
        navigator.handleIntent(new Intent().putExtra("from", "notification").putExtra("scene", "water"));
        assertEquals(1, clickLogs());

        navigator.handleIntent(new Intent());
        // An intent with no extras yields "icon" from getFrom and no scene.
        assertEquals("icon", navigator.getFrom());
        assertNull(navigator.getScene());
        // The activity is only built, not set up, so launchPage runs on an instance that was never
        // created.
        SplashActivity source = Robolectric.buildActivity(SplashActivity.class).get();
        navigator.launchPage(source, MainActivity.class, false);
        Intent plain = shadowOf(source).getNextStartedActivity();
        assertEquals("icon", plain.getStringExtra("from"));
        assertFalse(plain.hasExtra("scene"));
        // The default is true, so the assertion passes only if the extra is present and false.
        assertFalse(plain.getBooleanExtra("auto_drink", true));
        assertFalse(source.isFinishing());
    }

    @Test
    public void eachParseResetsEveryValue() {
        IntentParamsImpl params = (IntentParamsImpl) ComponentFactory.getInstance().createInstance(IntentParamsApi.class);
        params.parseIntent(new Intent().putExtra("from", "bar").putExtra("scene", "drink")
                .putExtra("auto_drink", true).putExtra("from_guide", true));
        assertEquals("bar", params.from);
        assertEquals("drink", params.getScene());
        assertTrue(params.isAutoDrink());
        assertTrue(params.isFromGuide());

        // A null intent clears all four values rather than keeping the earlier ones.
        params.parseIntent(null);
        assertNull(params.from);
        assertNull(params.getScene());
        assertFalse(params.isAutoDrink());
        assertFalse(params.isFromGuide());

        // markFromMain sets "main", and clearFrom sets the field back to null.
        params.markFromMain();
        assertEquals("main", params.from);
        params.clearFrom();
        assertNull(params.from);
    }

    private static long clickLogs() {
        return ShadowLog.getLogsForTag(UtilsLog.TAG).stream()
                .filter(item -> item.msg.startsWith("popup pull ") && item.msg.contains("\"from\":\"notification\"")).count();
    }
}
