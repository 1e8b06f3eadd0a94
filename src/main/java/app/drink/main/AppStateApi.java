/*
 * Contract for the app-wide state component: which activities are live, the current process name,
 * the home page class and a shared view model.
 */
package app.drink.main;

import android.app.Activity;
import android.app.Application;

import cm.lib.core.in.ICMMgr;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public interface AppStateApi extends ICMMgr {

    boolean isActivityShowing(Class<? extends Activity> pageClass);

    AppStateViewModel getAppStateVm();

    String getProcessName();

    void init(Application application, String processName);

    Class<?> getHomeClass();

    class AppStateViewModel extends ViewModel {

        public MutableLiveData<Boolean> resultLive;

        public long startTime;

        /**
         * resultLive starts with no value, and startTime stays at -1 until setStartTime is called.
         */
        public AppStateViewModel() {
            this.resultLive = new MutableLiveData<>();
            this.startTime = -1;
        }


        public long getStartTime() {
            return startTime;
        }

        public MutableLiveData<Boolean> getResultLive() {
            return resultLive;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
