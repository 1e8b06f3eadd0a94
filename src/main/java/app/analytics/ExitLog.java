/*
 * Records a single "create" event under the "exit" analytics type, with no payload.
 */
package app.analytics;

import cm.lib.utils.UtilsLog;

public class ExitLog {
    private final static String TYPE = "exit";

    public static void logCreate() {
        final String KEY_CREATE = "create";
        UtilsLog.log(TYPE, KEY_CREATE, null);
    }
}
