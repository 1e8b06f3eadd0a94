/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.core.in;

public interface ICMObserver<T> {
    void addListener(T listener);

    void removeListener(T listener);
}
