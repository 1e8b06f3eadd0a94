/*
 * Defines the cup operations that components reach through ComponentFactory, and the listener that
 * CupStoreImpl notifies when the selection or the list changes.
 */
package app.drink.core.manager.cup;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.velmerex.cmlib.core.data.CupEntity;

import java.util.List;

/**
 * The cup store: the stored cups and the one selected for drinking.
 */
public interface CupStore extends ICMObserver<CupStore.CupListener>, ICMMgr {

    /**
     * The selected cup; the first cup until one is selected.
     */
    CupEntity getCup();

    /**
     * Every stored cup, in the order they were added.
     */
    List<CupEntity> getCups();

    /**
     * Makes cup the one getCup returns and reports it through onCupChanged.
     */
    void selectCup(CupEntity cup);

    /**
     * Stores cup and reports it through onCupAdded.
     */
    void addCup(CupEntity cup);

    /**
     * All callbacks are empty.
     */
    class CupListener {
        public void onCupChanged(CupEntity cup) {}

        public void onCupPreview(CupEntity cup) {}

        public void onCupAdded(CupEntity cup) {}

        public void onCupRemoved(CupEntity cup) {}
    }
}
