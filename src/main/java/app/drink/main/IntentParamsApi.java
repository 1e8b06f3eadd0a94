/*
 * Contract for holding a page's launch extras and the interstitial steps tied to its lifetime.
 */
package app.drink.main;

import android.content.Intent;

import cm.lib.core.in.ICMMgr;

public interface IntentParamsApi extends ICMMgr {
    void parseIntent(Intent intent);

    boolean isAutoDrink();

    void clearFrom();

    void markFromMain();

    String getScene();

    void requestInterstitialIfNeeded();

    boolean isFromGuide();

    void onDestroy();
}
