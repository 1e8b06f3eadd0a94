/*
 * Maps each component interface to a constructor and hands out instances through createInstance.
 * Types in perCallComponents get a fresh object on every call. Types in sharedComponents are built
 * on first request and cached in instances, so every later caller gets that same object. All three
 * maps are filled in the private constructor and only read or added to inside the synchronized
 * createInstance.
 */
package app.drink.core.manager;

import app.drink.core.manager.cup.CupStore;
import app.drink.core.manager.cup.CupStoreImpl;
import app.drink.core.manager.record.DrinkRecordApi;
import app.drink.core.manager.record.DrinkRecordMgr;
import app.drink.core.manager.service.ServiceStarter;
import app.drink.core.manager.service.ServiceStarterImpl;
import app.drink.main.AdInterstitialMgr;
import app.drink.main.AdRequestApi;
import app.drink.main.AlertNavigatorApi;
import app.drink.main.AlertNavigatorImpl;
import app.drink.main.AppStateApi;
import app.drink.main.AppStateMgrImpl;
import app.drink.main.IntentParamsApi;
import app.drink.main.IntentParamsImpl;
import app.magnify.config.SceneConfigApi;
import app.magnify.config.SceneConfigManager;
import app.drink.notify.NotificationMgrImpl;
import app.drink.notify.ReminderNotifyMgr;
import app.rating.RatingManager;
import app.rating.RatingManagerImpl;
import app.settings.UserSettings;
import app.settings.UserSettingsImpl;
import app.stats.DrinkStats;
import app.stats.DrinkStatsImpl;

import cm.lib.core.in.ICMFactory;

import com.candy.cmmagnify.core.config.ISceneConfig;
import com.candy.cmmagnify.core.config.SceneConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Gives the implementation of each component interface: one shared instance per component, or a
 * new one per call for the components registered as such.
 */
public final class ComponentFactory implements ICMFactory {
    /**
     * Built eagerly when the class loads, so the maps are filled before any caller can reach
     * getInstance.
     */
    private static final ComponentFactory INSTANCE = new ComponentFactory();

    private final Map<Class<?>, Supplier<?>> sharedComponents = new HashMap<>();
    private final Map<Class<?>, Supplier<?>> perCallComponents = new HashMap<>();
    /**
     * Shared components already built, keyed by the requested interface; a type enters it on its
     * first createInstance.
     */
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private ComponentFactory() {
        sharedComponents.put(UserSettings.class, UserSettingsImpl::new);
        sharedComponents.put(AppStateApi.class, AppStateMgrImpl::new);
        sharedComponents.put(IntentParamsApi.class, IntentParamsImpl::new);
        sharedComponents.put(AdRequestApi.class, AdInterstitialMgr::new);
        sharedComponents.put(ServiceStarter.class, ServiceStarterImpl::new);
        sharedComponents.put(SceneConfigApi.class, SceneConfigManager::new);
        // Registered per call, so each request gets a new SceneConfig, and each one keeps only the
        // object passed to its own Deserialization.
        perCallComponents.put(ISceneConfig.class, SceneConfig::new);
        sharedComponents.put(DrinkStats.class, DrinkStatsImpl::new);
        sharedComponents.put(DrinkRecordApi.class, DrinkRecordMgr::new);
        sharedComponents.put(RatingManager.class, RatingManagerImpl::new);
        sharedComponents.put(CupStore.class, CupStoreImpl::new);
        sharedComponents.put(AlertNavigatorApi.class, AlertNavigatorImpl::new);
        sharedComponents.put(ReminderNotifyMgr.class, NotificationMgrImpl::new);
    }

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T createInstance(Class<T> type) {
        Supplier<?> perCall = perCallComponents.get(type);
        if (perCall != null) {
            return (T) perCall.get();
        }
        Object instance = instances.get(type);
        if (instance == null) {
            Supplier<?> shared = sharedComponents.get(type);
            if (shared == null) {
                // A type registered in neither map fails here rather than returning null.
                throw new IllegalArgumentException("no implementation of " + type.getName());
            }
            instance = shared.get();
            instances.put(type, instance);
        }
        return (T) instance;
    }
}
