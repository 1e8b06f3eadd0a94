/*
 * Deserialization stores the given JSONObject reference as config, replacing any earlier one,
 * without reading its fields.
 */
package com.candy.cmmagnify.core.config;

import org.json.JSONObject;

/**
 * Keeps the object it was read from.
 */
public final class SceneConfig implements ISceneConfig {

    public JSONObject config;

    @Override
    public void Deserialization(JSONObject jsonObject) {
        config = jsonObject;
    }
}
