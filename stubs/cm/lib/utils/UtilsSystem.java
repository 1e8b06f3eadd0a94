/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.utils;

import android.app.Application;
import android.content.Context;

public class UtilsSystem {
    /** The main process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
