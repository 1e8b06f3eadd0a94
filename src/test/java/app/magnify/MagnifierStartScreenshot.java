/*
 * Checks the magnifier's tab pages and its start screen. The first test feeds a scene config
 * through the shared SceneConfigApi component and reads back the pager adapter that
 * TabPagesProvider builds from it. The second test starts MagnifierActivity with no config, so the
 * pager follows the fallback tab list, and then draws the window into a PNG.
 */
package app.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.drink.core.manager.ComponentFactory;
import app.garletro.ui.GarletroMainFragment;
import app.magnify.about.MyFragment;
import app.magnify.config.SceneConfigApi;
import app.magnify.tabs.TabPagerAdapter;
import app.magnify.tabs.TabPagesProvider;

import com.candy.cmmagnify.R;
import com.candy.cmmagnify.middle.TabType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The magnifier's start; also saves it as target/screens/magnifier.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagnifierStartScreenshot {

    @Test
    public void pagesFollowConfiguredTabsLeavingOutUnknownAndPageless() throws Exception {
        // Of the four names, "nope" is not a tab type and "news" has no page, so only two tabs
        // remain, in config order.
        ComponentFactory.getInstance().createInstance(SceneConfigApi.class).applyConfig(new JSONObject(
                "{\"config\":{\"tab_list\":[\"my\",\"nope\",\"news\",\"magnifier_main\"]}}"));
        TabPagerAdapter adapter = (TabPagerAdapter) TabPagesProvider.instance.createPagerAdapter();
        assertEquals(List.of(TabType.my, TabType.magnifier_main), adapter.tabs);
        assertTrue(adapter.getPage(0) instanceof MyFragment);
        assertTrue(adapter.getPage(1) instanceof GarletroMainFragment);
    }

    @Test
    public void startShowsTheTabsFirstPage() throws Exception {
        MagnifierActivity activity = Robolectric.setupActivity(MagnifierActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_magnify_tabs);
        // No config was applied in this test, so the two pages come from the fallback tab list of
        // magnifier_main then my; the start view being shown means the first page is the magnifier
        // one.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.garletro_start).isShown());

        View decor = activity.getWindow().getDecorView();
        // Native graphics mode lets the decor view draw real pixels, and the decor view already
        // has a size because setupActivity laid it out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/magnifier.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
