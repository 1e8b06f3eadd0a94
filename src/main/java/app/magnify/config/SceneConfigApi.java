/*
 * Contract for reading the scene config: applyConfig loads a JSON object, init fills the preload
 * scenes, and the getters return the results.
 */
package app.magnify.config;

import cm.lib.core.in.ICMMgr;

import com.candy.cmmagnify.core.config.ISceneConfig;

import java.util.List;

import org.json.JSONObject;

public interface SceneConfigApi extends ICMMgr {

    void applyConfig(JSONObject jsonObject);

    List<String> getTabNames();

    List<String> getPreloadScenes();

    void init();

    ISceneConfig getSceneConfig(String scene);
}
