/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.core.in;

public interface ICMThreadPoolListener {
    void onRun();
}
