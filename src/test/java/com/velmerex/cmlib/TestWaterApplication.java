/*
 * Resets, in onCreate, the state that JVM-wide singletons and static fields would carry between
 * tests, then lets the app set itself up. Order matters: components and the store are dropped
 * before super.onCreate, so the app's own setup makes new ones. The mediation manager's recorded
 * requests and releases are also cleared, so a test sees only its own.
 */
package com.velmerex.cmlib;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.manager.db.BoxStoreHolder;

import butterknife.internal.DebouncingOnClickListener;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric makes this in place of WaterApplication for every test. The JVM keeps static
 * singletons from test to test, so they are dropped first and each test starts as a new install.
 */
public class TestWaterApplication extends WaterApplication {
    @Override
    public void onCreate() {
        dropSingletons();
        enableClicks();
        CMMediationFactory.MediationMgr ads = (CMMediationFactory.MediationMgr)
                CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        ads.requests.clear();
        ads.released.clear();
        super.onCreate();
    }

    /**
     * Drops the components and the BoxStore, as a new process would; what they stored stays.
     */
    public static void dropSingletons() {
        try {
            // The map is private, so it is found by reflection; a renamed field fails the run with
            // an AssertionError instead of leaving old instances behind.
            Field instances = ComponentFactory.class.getDeclaredField("instances");
            instances.setAccessible(true);
            ((Map<?, ?>) instances.get(ComponentFactory.getInstance())).clear();
            Field store = BoxStoreHolder.class.getDeclaredField("instance");
            store.setAccessible(true);
            // Only an open store is closed; the holder is then emptied so the next test cannot
            // reach the old one.
            if (store.get(null) != null) {
                BoxStoreHolder.getBoxStore().close();
                store.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife turns its clicks off after one until the main looper runs; a test that ends
     * right after a click must not leave them off for the next.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
