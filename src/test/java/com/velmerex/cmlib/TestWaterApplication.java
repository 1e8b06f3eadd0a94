package com.velmerex.cmlib;

import app.drink.core.manager.ComponentFactory;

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
        try {
            Field instances = ComponentFactory.class.getDeclaredField("instances");
            instances.setAccessible(true);
            ((Map<?, ?>) instances.get(ComponentFactory.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        CMMediationFactory.MediationMgr ads = (CMMediationFactory.MediationMgr)
                CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        ads.requests.clear();
        ads.released.clear();
        super.onCreate();
    }
}
