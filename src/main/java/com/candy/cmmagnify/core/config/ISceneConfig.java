/*
 * Its one method fills an implementation from its scene's JSON object.
 */
package com.candy.cmmagnify.core.config;

import org.json.JSONObject;

/**
 * The settings of one scene, read from its object in the remote "config".
 */
public interface ISceneConfig {

    void Deserialization(JSONObject jsonObject);
}
