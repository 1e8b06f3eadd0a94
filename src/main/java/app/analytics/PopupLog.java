/*
 * Records clicks on the drink reminder under the "popup" type. Both click methods send the event
 * key "pull" with action "click" and type "drink", and tell the source apart only by "from"
 * ("alert" or "notification"). Each also stamps the device's local time of day.
 */
package app.analytics;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class PopupLog {
    private final static String TYPE = "popup";

    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    /**
     * Formats the current moment with the shared English-locale HH:mm pattern, so 9:05 pm becomes
     * "21:05" and seconds and date are dropped.
     */
    public static String currentTimeString() {
        return timeFormat.format(new Date(System.currentTimeMillis()));
    }

    public static void logAlertClick() {
        final String KEY_ALERT_CLICK = "pull";

        JSONObject jo = new JSONObject();
        UtilsJson.JsonSerialization(jo, "from", "alert");
        UtilsJson.JsonSerialization(jo, "action", "click");
        UtilsJson.JsonSerialization(jo, "type", "drink");
        UtilsJson.JsonSerialization(jo, "phonetime", currentTimeString());

        UtilsLog.log(TYPE, KEY_ALERT_CLICK, jo);
    }

    public static void logNotificationClick() {
        final String KEY_PULL = "pull";

        JSONObject jo = new JSONObject();
        UtilsJson.JsonSerialization(jo, "from", "notification");
        UtilsJson.JsonSerialization(jo, "action", "click");
        UtilsJson.JsonSerialization(jo, "type", "drink");
        UtilsJson.JsonSerialization(jo, "phonetime", currentTimeString());

        UtilsLog.log(TYPE, KEY_PULL, jo);
    }
}
