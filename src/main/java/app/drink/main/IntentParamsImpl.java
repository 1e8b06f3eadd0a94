/*
 * Keeps the from, scene, auto_drink and from_guide extras of the latest intent and handles the
 * drink-complete interstitial key. Each parseIntent call overwrites all four values, and onDestroy
 * releases the interstitial placement.
 */
package app.drink.main;

import android.content.Intent;
import android.text.TextUtils;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.utils.AdEventTracker;

public class IntentParamsImpl implements IntentParamsApi {
    public IMediationMgr adMgr;
    public String from;
    public String scene;
    public boolean autoDrink;
    public boolean fromGuide;

    public IntentParamsImpl() {
        adMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        // All fields are reset first, so a null intent or missing extras yields null and false
        // instead of values left from an earlier intent.
        this.from = null;
        this.scene = null;
        this.autoDrink = false;
        this.fromGuide = false;
        if (intent != null) {
            this.from = intent.getStringExtra("from");
            this.scene = intent.getStringExtra("scene");
            this.autoDrink = intent.getBooleanExtra("auto_drink", false);
            this.fromGuide = intent.getBooleanExtra("from_guide", false);
        }
    }

    @Override
    public boolean isAutoDrink() {
        return autoDrink;
    }

    @Override
    public void clearFrom() {
        this.from = null;
    }

    @Override
    public void markFromMain() {
        if (!TextUtils.equals(from, "main")) {
            from = "main";
        }
    }

    @Override
    public String getScene() {
        return scene;
    }

    @Override
    public void requestInterstitialIfNeeded() {
        // An event is tracked only in the water reminder process. In any other process nothing
        // happens.
        String processName = ComponentFactory.getInstance().createInstance(AppStateApi.class).getProcessName();
        if ("process_water_reminder".equals(processName)) {
            AdEventTracker.track("interstitial_drink_complete");
        }
    }

    @Override
    public boolean isFromGuide() {
        return fromGuide;
    }

    @Override
    public void onDestroy() {
        // Releases the same placement key that requestInterstitialIfNeeded tracks.
        adMgr.releaseAd("interstitial_drink_complete");
    }
}
