/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.core.in;

/** Gives the component that implements an interface. */
public interface ICMFactory {
    <T> T createInstance(Class<T> type);
}
