/*
 * Opens one ObjectBox store in an "objectbox" directory under the app's files, built from the
 * three entity types, and shares it through static accessors.
 */
package app.drink.core.manager.db;

import android.content.Context;

import cm.lib.CMLibFactory;

import com.velmerex.cmlib.core.data.CupEntity_;
import com.velmerex.cmlib.core.data.DailyTargetValueBean_;
import com.velmerex.cmlib.core.data.RecordBean_;

import io.objectbox.BoxStore;

import java.io.File;

/**
 * The one BoxStore of the app, in the application's files. Every box of drink records, daily
 * targets and cups comes from it, whichever component asks first.
 */
public final class BoxStoreHolder {
    private static BoxStoreHolder instance;

    private final BoxStore boxStore;

    private BoxStoreHolder(Context context) {
        boxStore = new BoxStore(new File(context.getFilesDir(), "objectbox"), "data",
                CupEntity_.__INSTANCE, DailyTargetValueBean_.__INSTANCE, RecordBean_.__INSTANCE);
    }

    /**
     * Created on the first call; synchronized so two threads cannot open the store twice.
     */
    public static synchronized BoxStoreHolder getInstance() {
        if (instance == null) {
            instance = new BoxStoreHolder(CMLibFactory.getApplication());
        }
        return instance;
    }

    public static BoxStore getBoxStore() {
        return getInstance().boxStore;
    }

    /**
     * Makes sure the store has a box for entityClass; a class that is not one of its entities
     * throws IllegalArgumentException.
     */
    public void register(Class<?> entityClass) {
        // Only the side effect of boxFor matters here; the returned box is dropped.
        boxStore.boxFor(entityClass);
    }
}
