/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.core.im;

import cm.lib.core.in.ICMObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps listeners in the order they were added; a listener is held once. */
public class CMObserver<T> implements ICMObserver<T> {
    public interface ICMNotifyListener<T> {
        void notify(T listener);
    }

    private final List<T> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public void notifyListener(ICMNotifyListener<T> notify) {
        for (T listener : listeners) {
            notify.notify(listener);
        }
    }
}
