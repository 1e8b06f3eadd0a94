/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cm.lib.core.in.ICMFactory;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMTimerListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds the Application and makes the library's thread pool and timers. */
public class CMLibFactory implements ICMFactory {
    private static final CMLibFactory INSTANCE = new CMLibFactory();
    private static Application application;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static CMLibFactory getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T createInstance(Class<T> type) {
        if (type == ICMThreadPool.class) {
            return (T) (ICMThreadPool) listener -> executor.execute(listener::onRun);
        }
        if (type == ICMTimer.class) {
            return (T) new Timer();
        }
        throw new IllegalArgumentException("no implementation of " + type.getName());
    }

    private static final class Timer implements ICMTimer {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void start(long delay, long period, ICMTimerListener listener) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (period > 0) {
                        handler.postDelayed(this, period);
                    }
                    listener.onComplete(hashCode());
                }
            }, delay);
        }
    }
}
