/*
 * Checks how SceneConfigManager reads a scene config. Only the object under "config" counts: each
 * nested object there becomes a scene keyed by its name, and the known plain keys fill the ad,
 * video, channel, tab and a_p settings. Each test gets its own manager because the test
 * application clears the component instances first.
 */
package app.magnify.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.drink.core.manager.ComponentFactory;

import com.candy.cmmagnify.core.config.SceneConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneConfigManagerTest {
    private final SceneConfigManager manager =
            (SceneConfigManager) ComponentFactory.getInstance().createInstance(SceneConfigApi.class);

    @Test
    public void configGivesOneScenePerObjectAndItsSettings() throws Exception {
        manager.applyConfig(new JSONObject("{\"config\":{\"ad_main\":0.5,\"cool\":{\"n\":1},\"ad_tab\":0.25,"
                + "\"ad_tab_limit\":2,\"ks_video_enable\":false,\"bdnews_channel_id\":[7,9],"
                + "\"battery\":{\"n\":2},\"tab_list\":[\"my\"],\"a_p\":false}}"));
        // Only "cool" and "battery" hold objects, so there are two scenes; the numbers, booleans
        // and arrays beside them are settings, not scenes.
        assertEquals(2, manager.sceneConfigs.size());
        assertEquals(1, ((SceneConfig) manager.getSceneConfig("cool")).config.getInt("n"));
        assertEquals(2, ((SceneConfig) manager.getSceneConfig("battery")).config.getInt("n"));
        assertEquals(0.5, manager.mRequestPageAdMainRate, 0);
        assertEquals(0.25, manager.mShowPageAdTabRate, 0);
        assertEquals(2, manager.mPageAdPassiveCount);
        assertFalse(manager.mIsKsVideoEnable);
        assertEquals(List.of(7, 9), manager.mDyChannelId);
        assertEquals(List.of("my"), manager.getTabNames());
        assertFalse(manager.mA_p);
    }

    @Test
    public void withoutConfigNothingChangesAndTabsFallBack() throws Exception {
        // These keys sit at the top level with no "config" wrapper, so none of them is read and
        // the defaults stay: no scenes, a zero rate, a_p on and the fallback tabs.
        manager.applyConfig(new JSONObject("{\"ad_main\":0.5,\"cool\":{},\"tab_list\":[\"my\"],\"a_p\":false}"));
        assertTrue(manager.sceneConfigs.isEmpty());
        assertEquals(0, manager.mRequestPageAdMainRate, 0);
        assertTrue(manager.mA_p);
        assertEquals(List.of("magnifier_main", "my"), manager.getTabNames());

        // the stored fallback and an earlier config give way to the tabs of the latest config
        JSONObject tabs = new JSONObject("{\"config\":{\"tab_list\":[\"my\"]}}");
        manager.applyConfig(tabs);
        manager.applyConfig(tabs);
        assertEquals(List.of("my"), manager.getTabNames());
    }
}
