/*
 * Logs the launch, lets the shared AlertNavigatorApi read the launch intent, then asks it to open
 * MainActivity.
 */
package com.velmerex.cmlib;

import android.os.Bundle;

import com.velmerex.cmlib.main.MainActivity;

import app.analytics.SplashLog;
import app.drink.core.manager.ComponentFactory;
import app.drink.main.AlertNavigatorApi;
import base.ui.app.HostActivity;

/**
 * The launcher page: it keeps the launch extras and hands over to the home page at once.
 */
public class SplashActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashLog.logCreate();
        AlertNavigatorApi navigator = ComponentFactory.getInstance().createInstance(AlertNavigatorApi.class);
        // The intent is handed over before launchPage, so the navigator already holds the launch
        // extras when the home page opens.
        navigator.handleIntent(getIntent());
        navigator.launchPage(this, MainActivity.class, true);
    }
}
