/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.core.in;

public interface ICMTimer extends ICMMgr {
    /** Calls back on the main thread after delay ms, then every period ms when period > 0. */
    void start(long delay, long period, ICMTimerListener listener);
}
