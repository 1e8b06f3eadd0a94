/* Stand-in for the maker's library cm.lib, which is not published: only the members this app calls. */
package cm.lib.utils;

import android.util.Log;

import org.json.JSONObject;

/** Analytics events go to android.util.Log under the tag "UtilsLog" as "type key json". */
public class UtilsLog {
    public static final String TAG = "UtilsLog";

    public static void log(String type, String key, JSONObject json) {
        Log.i(TAG, type + " " + key + " " + (json == null ? "{}" : json.toString()));
    }
}
