/*
 * Records a single "create" event under the "main" analytics type, with no payload.
 */
package app.analytics;

import cm.lib.utils.UtilsLog;

public class MainLog {
    private final static String TYPE = "main";
    public static void logCreate() {
        final String KEY_CREATE = "create";
        UtilsLog.log(TYPE, KEY_CREATE, null);
    }

}
