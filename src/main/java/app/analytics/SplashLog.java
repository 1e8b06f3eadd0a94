/*
 * Records a single "create" event under the "splash" analytics type, with no payload.
 */
package app.analytics;

import cm.lib.utils.UtilsLog;

public class SplashLog {
    private final static String TYPE = "splash";
    public static void logCreate() {
        final String KEY_CREATE = "create";
        UtilsLog.log(TYPE, KEY_CREATE, null);
    }

}
