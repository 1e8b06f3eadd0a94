/* Stand-in for the maker's library cm.logic, which is not published: only the members this app calls. */
package cm.logic.utils;

public class UtilsLogic {
    /** The install channel; none is known here. */
    public static String sChannel;
}
