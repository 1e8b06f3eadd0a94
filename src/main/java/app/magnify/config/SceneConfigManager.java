/*
 * Turns a JSON object into per-scene configs and app settings held in public fields. applyConfig
 * reads the nested "config" object. Every entry whose value is an object becomes an ISceneConfig
 * under its key, and named entries fill the channel ids, ad rates, tab limit, tab list and flags.
 * getTabNames, getSceneConfig and getPreloadScenes then read that state, and getPreloadScenes
 * stays empty until init runs. If the "config" key is absent, applyConfig changes nothing.
 */
package app.magnify.config;

import cm.lib.utils.UtilsJson;
import cm.logic.utils.UtilsLogic;

import com.candy.cmmagnify.core.config.ISceneConfig;
import com.candy.cmmagnify.middle.TabType;

import app.drink.core.manager.ComponentFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java.util.Arrays;

import org.json.JSONObject;

public final class SceneConfigManager implements SceneConfigApi {

    /**
     * The map is never cleared, so a later applyConfig replaces the scenes whose keys it contains
     * and keeps all other scenes.
     */
    public Map<String, ISceneConfig> sceneConfigs = new HashMap<>();

    public List<String> preloadScenes = new ArrayList<>();

    @Override
    public void applyConfig(JSONObject jsonObject) {
        if (jsonObject.has("config")) {
            try {
                JSONObject config = jsonObject.getJSONObject("config");
                try {
                    List<String> noAdChannels = new ArrayList<>();
                    UtilsJson.JsonUnserialization(config, "no_ad_channel_list", noAdChannels, String.class, null, null);
                    if (UtilsLogic.sChannel != null && noAdChannels.contains(UtilsLogic.sChannel)) { }
                } catch (Exception e) { }

                try {
                    Iterator<String> keys = config.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Every key of config whose value is a JSON object is read as a scene.
                        JSONObject json = config.optJSONObject(key);
                        if (json == null) {
                            continue;
                        }
                        // Each scene gets a fresh instance from ComponentFactory. If
                        // Deserialization throws, the loop stops, and the scenes stored before
                        // that key stay in the map.
                        ISceneConfig sceneConfig = ComponentFactory.getInstance().createInstance(ISceneConfig.class);
                        sceneConfig.Deserialization(json);
                        sceneConfigs.put(key, sceneConfig);
                    }
                } catch (Exception exception) { }

                // A failure in this line or in any assignment below it jumps to the outer catch
                // and skips the rest, including tab_list and a_p. For example, a null result here
                // fails on unboxing to boolean.
                mIsKsVideoEnable = (Boolean) UtilsJson.JsonUnserialization(config, "ks_video_enable", mIsKsVideoEnable);

                // A new list replaces the old one before parsing, so earlier channel ids are
                // dropped even if this parse fails.
                mDyChannelId = new ArrayList<>();
                UtilsJson.JsonUnserialization(config, "bdnews_channel_id", mDyChannelId, Integer.class, null, null);

                // Reading the result as a Number lets an integer in the JSON, such as 1, be used
                // as a double rate.
                mRequestPageAdMainRate = ((Number) UtilsJson.JsonUnserialization(config, "ad_main", mRequestPageAdMainRate)).doubleValue();
                mShowPageAdTabRate = ((Number) UtilsJson.JsonUnserialization(config, "ad_tab", mShowPageAdTabRate)).doubleValue();
                mPageAdPassiveCount = ((Number) UtilsJson.JsonUnserialization(config, "ad_tab_limit", mPageAdPassiveCount)).intValue();
                // Guarded on its own so that a bad tab_list still lets a_p be read. The list is
                // emptied first, so tabs from an earlier config or the fallback do not carry over.
                try {
                    mTabList.clear();
                    UtilsJson.JsonUnserialization(config, "tab_list", mTabList, String.class, null, null);
                } catch (Exception exception) { }
                mA_p = (Boolean) UtilsJson.JsonUnserialization(config, "a_p", mA_p);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public boolean mIsKsVideoEnable = true;

    public double mRequestPageAdMainRate;
    public double mShowPageAdTabRate;
    public int mPageAdPassiveCount = 5;

    public final List<String> mTabList = new ArrayList<>();

    // 新闻频道 id 列表
    public ArrayList<Integer> mDyChannelId = new ArrayList<>();

    public boolean mA_p = true;

    /**
     * If the list is empty, the two default tabs are written into mTabList itself, so a later
     * applyConfig clears them. The live list is returned, so changes a caller makes to it change
     * the stored tabs.
     */
    @Override
    public List<String> getTabNames() {
        if (mTabList.isEmpty()) {
            mTabList.addAll(Arrays.asList(TabType.magnifier_main.name(), TabType.my.name()));
        }
        return mTabList;
    }

    @Override
    public List<String> getPreloadScenes() {
        return preloadScenes;
    }

    @Override
    public void init() {
        // Nothing prevents repeats, so calling init twice lists each scene twice.
        preloadScenes.add("cool");
        preloadScenes.add("battery");
    }

    @Override
    public ISceneConfig getSceneConfig(String scene) {
        // Returns null for a scene that no applied config has named.
        return sceneConfigs.get(scene);
    }
}
