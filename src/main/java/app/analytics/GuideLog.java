/*
 * Records onboarding-guide analytics under the "guide" type. Page 0 sends no payload. Page 1 sends
 * the entered profile values, page 2 the intake amount and unit, and skip the place it was
 * triggered from, each as a JSON object of string fields passed to UtilsLog.
 */
package app.analytics;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

public class GuideLog {
    private final static String TYPE = "guide";
    public static void logPage0() {
        final String KEY_PAGE0 = "page0";
        UtilsLog.log(TYPE, KEY_PAGE0, null);
    }

    /**
     * All values arrive as strings and are passed through unchanged, so callers format numbers and
     * times before calling.
     */
    public static void logPage1(String sex, String weight, String weightUnit, String wakeUpTime, String sleepTime) {
        final String KEY_PAGE1 = "page1";

        JSONObject jo = new JSONObject();
        UtilsJson.JsonSerialization(jo, "sex", sex); // 男女
        UtilsJson.JsonSerialization(jo, "weight", weight); // 体重数值
        UtilsJson.JsonSerialization(jo, "unit", weightUnit); // 体重单位
        UtilsJson.JsonSerialization(jo, "wakeup", wakeUpTime); // 起床时间
        UtilsJson.JsonSerialization(jo, "sleep", sleepTime); // 睡觉时间
        UtilsLog.log(TYPE, KEY_PAGE1, jo);
    }

    /**
     * Uses the same "unit" field name as logPage1, so only the event key tells the two payloads
     * apart.
     */
    public static void logPage2(String capacity, String unit) {
        final String KEY_PAGE2 = "page2";

        JSONObject jo = new JSONObject();
        UtilsJson.JsonSerialization(jo, "capacity", capacity); // 饮水数值
        UtilsJson.JsonSerialization(jo, "unit", unit); // 单位

        UtilsLog.log(TYPE, KEY_PAGE2, jo);
    }

    // 点击跳过引导
    public static void logSkip(String from) {
        final String KEY_SKIP = "skip";

        JSONObject jo = new JSONObject();
        UtilsJson.JsonSerialization(jo, "from", from); // 从哪里跳

        UtilsLog.log(TYPE, KEY_SKIP, jo);
    }
}
