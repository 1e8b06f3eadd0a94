/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.core.in;

/** Marker of a component that a factory creates. */
public interface ICMMgr {
}
