/*
 * Contract for reading launch extras from an intent and opening another page with them forwarded.
 */
package app.drink.main;

import android.app.Activity;
import android.content.Intent;

import cm.lib.core.in.ICMMgr;

public interface AlertNavigatorApi extends ICMMgr {
    String getFrom();

    String getScene();

    void launchPage(Activity activity, Class<?> target, boolean finishCurrent);

    void handleIntent(Intent intent);
}
