/*
 * Checks the about page inside MagnifierActivity: its two legal links and a hidden app-info toast.
 * JUnit makes a new test object for each test, so each test starts its own activity from the
 * field.
 */
package app.magnify.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.magnify.MagnifierActivity;

import com.candy.cmmagnify.R;
import com.candy.cmmagnify.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    private final MagnifierActivity activity = Robolectric.setupActivity(MagnifierActivity.class);

    @Test
    public void legalLinksOpenTheirPageUnderTheToolbarAndBackCloses() {
        // Each row holds the link's view id, the address the web page must load and the title the
        // toolbar must show.
        Object[][] rows = {
                {R.id.tv_privacy_policy, "http://docs.example/privacy/magnify_privacy_Q1.html", "隐私政策"},
                {R.id.tv_user_agreement, "http://docs.example/user/magnify_use_Q1.html", "用户协议"}};
        for (Object[] row : rows) {
            activity.findViewById((Integer) row[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            // The intent fired by the click is replayed into a real WebViewActivity so its title
            // and loaded page can be checked.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            TextView title = web.findViewById(R.id.tv_center_title);
            assertEquals(row[2], title.getText().toString());
            // The web view is taken as the second child of the title's grandparent, so this
            // depends on the layout placing it right after the bar that holds the title.
            WebView page = (WebView) ((ViewGroup) title.getParent().getParent()).getChildAt(1);
            assertEquals(row[1], shadowOf(page).getLastLoadedUrl());
            web.findViewById(R.id.iv_back).performClick();
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void sixQuickTapsOnTheVersionShowTheAppInfoAndASlowTapStartsAgain() {
        View version = activity.findViewById(R.id.tv_version);
        HiddenInfoTapper tapper = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).map(f -> ((MyFragment) f).hiddenInfoTapper)
                .findFirst().get();
        tap(version, 3);
        // Moving the last tap a second into the past makes the next tap slow, so the count
        // restarts; that slow tap counts as the first of a new run, so five taps give no toast and
        // the sixth does.
        tapper.lastTapTime -= 1000;
        tap(version, 5);
        assertNull(ShadowToast.getTextOfLatestToast());
        version.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("applicationId:com.show.high.magnifier"));
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }
}
