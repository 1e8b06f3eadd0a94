/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.core.in;

public interface ICMThreadPool extends ICMMgr {
    /** Runs the work on a background thread. */
    void run(ICMThreadPoolListener listener);
}
