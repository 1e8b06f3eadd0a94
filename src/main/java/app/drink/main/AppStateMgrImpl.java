/*
 * Tracks live activities and a started-minus-stopped count through activity lifecycle callbacks,
 * and holds the process name and home class set by init. The callbacks are registered only in the
 * main process. In any other process the activity list stays empty and isActivityShowing returns
 * false.
 */
package app.drink.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cm.lib.CMLibFactory;
import cm.lib.alive.AlivePixelActivity;
import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsSystem;

import com.velmerex.cmlib.main.alert.ReminderBreathingAlert;
import com.velmerex.cmlib.main.MainActivity;
import com.velmerex.cmlib.main.alert.ReminderDrinkingAlert;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.manager.service.ServiceStarter;

import java.util.ArrayList;
import java.util.List;

public class AppStateMgrImpl implements AppStateApi, Application.ActivityLifecycleCallbacks {

    public String processName;
    public int foregroundCount;
    public AppStateViewModel appStateVm;
    public Class<?> homeClass;
    /**
     * Kept in creation order without duplicates, and each entry is removed on destroy.
     */
    public List<Activity> activities = new ArrayList<>();
    // activities that are not counted as foreground pages
    public final List<Class> excludedActivities = new ArrayList<>();

    /**
     * These three activities are excluded, so starting or stopping them leaves foregroundCount
     * unchanged.
     */
    public AppStateMgrImpl() {
        appStateVm = new AppStateViewModel();
        excludedActivities.add(ReminderBreathingAlert.class);
        excludedActivities.add(ReminderDrinkingAlert.class);
        excludedActivities.add(AlivePixelActivity.class);
    }



    @Override
    public boolean isActivityShowing(Class<? extends Activity> pageClass) {
        if (pageClass != null) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (pageClass == activity.getClass() && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public AppStateViewModel getAppStateVm() {
        return appStateVm;
    }

    @Override
    public String getProcessName() {
        return processName;
    }


    @Override
    public void init(Application application, String currentProcessName) {
        processName = currentProcessName;
        homeClass = MainActivity.class;
        CMLibFactory.setApplication(application);

        UtilsJson.addFactory(ComponentFactory.getInstance());
        if (UtilsSystem.isMainProcess(application)) {
            application.registerActivityLifecycleCallbacks(this);
            ComponentFactory.getInstance().createInstance(ServiceStarter.class).start();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        // The exclusion test uses the exact runtime class, so the start and stop of the same page
        // cancel out.
        if (excludedActivities.contains(activity.getClass())) {
            return;
        }
        this.foregroundCount += 1;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (excludedActivities.contains(activity.getClass())) {
            return;
        }
        this.foregroundCount -= 1;
    }


    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public Class<?> getHomeClass() {
        return homeClass;
    }

}
