package app.drink.main;

import android.app.Activity;
import android.app.Application;

import cm.lib.core.in.ICMMgr;

import f.q.f0;
import f.q.w;

public interface AppStateApi extends ICMMgr {

    boolean isActivityShowing(Class<? extends Activity> pageClass);

    AppStateViewModel getAppStateVm();

    String getProcessName();

    /**
     * Call once per process before other components, since it sets the Application for
     * CMLibFactory.
     */
    void init(Application application, String processName);

    /**
     * May be null. Callers then fall back to SplashActivity.
     */
    Class<?> getHomeClass();

    class AppStateViewModel extends f0 {

        public w<Boolean> resultLive;

        public long startTime;

        public AppStateViewModel() {
            this.resultLive = new w<>();
            // -1 means no start time has been set.
            this.startTime = -1;
        }


        public long getStartTime() {
            return startTime;
        }

        public w<Boolean> getResultLive() {
            return resultLive;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
