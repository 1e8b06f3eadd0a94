/*
 * Static helpers, each making one log call. For a key k, the event names are k, k_request and
 * k_show, with no extra data.
 */
package app.drink.core.utils;

import cm.lib.utils.UtilsLog;

/**
 * Logs what happens to an ad slot as events of type "ad": a plain event, a request, a show.
 */
public class AdEventTracker {
    private static final String TYPE = "ad";

    public static void track(String adKey) {
        UtilsLog.log(TYPE, adKey, null);
    }

    public static void trackRequest(String adKey) {
        UtilsLog.log(TYPE, adKey + "_request", null);
    }

    public static void trackShow(String adKey) {
        UtilsLog.log(TYPE, adKey + "_show", null);
    }
}
