/*
 * At process start, initialises the shared AppStateApi with this application and a process name
 * string, then opens the BoxStore before any component asks for a box.
 */
package com.velmerex.cmlib;

import android.app.Application;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.manager.db.BoxStoreHolder;
import app.drink.main.AppStateApi;

public class WaterApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ComponentFactory.getInstance().createInstance(AppStateApi.class).init(this, "process_water_reminder");
        BoxStoreHolder.getInstance();
    }
}
