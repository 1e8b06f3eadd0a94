/*
 * Keeps cups in an ObjectBox box and the selection only as a long id in preferences. getCup joins
 * the two by scanning the stored cups for that id. selectCup and addCup write first, then call the
 * listeners.
 */
package app.drink.core.manager.cup;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.drink.core.manager.db.BoxStoreHolder;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;

import com.velmerex.cmlib.core.data.CupEntity;

import io.objectbox.Box;

import java.util.List;

/**
 * Keeps the cups in the BoxStore and the selected cup's id in the default preferences. On first
 * use the store gets the default cups of sizes 1 to 5, of 100 to 500 ml.
 */
public class CupStoreImpl extends CMObserver<CupStore.CupListener> implements CupStore {
    public final Box<CupEntity> cupBox;
    public final SharedPreferences prefs;

    public CupStoreImpl() {
        BoxStoreHolder.getInstance().register(CupEntity.class);
        cupBox = BoxStoreHolder.getBoxStore().boxFor(CupEntity.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(CMLibFactory.getApplication());
        // Seeding runs only when the box is empty, so restarts add no duplicates; size 3, for
        // example, holds 300.
        if (cupBox.getAll().isEmpty()) {
            for (int size = 1; size <= 5; size++) {
                CupEntity cup = new CupEntity();
                cup.setCupSize(size);
                cup.setCapacity(size * 100);
                cupBox.put(cup);
            }
        }
    }

    @Override
    public CupEntity getCup() {
        // -1 when nothing was selected yet; it matches no stored id, so the loop falls through to
        // the first cup. That fallback needs at least one stored cup.
        long selectedId = prefs.getLong("selected_cup_id", -1);
        List<CupEntity> cups = getCups();
        for (CupEntity cup : cups) {
            if (cup.getId() == selectedId) {
                return cup;
            }
        }
        return cups.get(0);
    }

    @Override
    public List<CupEntity> getCups() {
        return cupBox.getAll();
    }

    @Override
    public void selectCup(CupEntity cup) {
        // apply updates the in-memory preferences at once and writes to disk later, so a getCup
        // right after this already sees the new id.
        prefs.edit().putLong("selected_cup_id", cup.getId()).apply();
        notifyListener(listener -> listener.onCupChanged(cup));
    }

    @Override
    public void addCup(CupEntity cup) {
        cupBox.put(cup);
        notifyListener(listener -> listener.onCupAdded(cup));
    }
}
