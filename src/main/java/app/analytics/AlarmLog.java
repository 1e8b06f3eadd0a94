/*
 * Records alarm analytics events. Each method formats the current time with DateUtils, puts it in
 * a JSON object under "time", and passes it to UtilsLog under the "alarm" type with its own event
 * key.
 */
package app.analytics;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

import app.drink.core.utils.DateUtils;

public class AlarmLog {
    private final static String TYPE = "alarm";
    public static void logAlertBreath() {
        final String KEY_ALERT_BREATH = "alert_breath";

        JSONObject jo = new JSONObject();
        UtilsJson.JsonSerialization(jo, "time", DateUtils.formatTime(System.currentTimeMillis())); // 当前时间
        UtilsLog.log(TYPE, KEY_ALERT_BREATH, jo);
    }

    /**
     * The payload has the same shape as logAlertBreath; only the event key differs.
     */
    public static void logAlertDrink() {
        final String KEY_ALERT_DRINK = "alert_drink";
        JSONObject jo = new JSONObject();
        UtilsJson.JsonSerialization(jo, "time", DateUtils.formatTime(System.currentTimeMillis())); // 当前时间

        UtilsLog.log(TYPE, KEY_ALERT_DRINK, jo);
    }
}
