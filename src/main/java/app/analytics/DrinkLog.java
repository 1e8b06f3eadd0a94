/*
 * Records drink-flow analytics events under the "drink" type. Every method sends a fixed event key
 * with a null payload, so the methods differ only in which key reaches UtilsLog.
 */
package app.analytics;

import cm.lib.utils.UtilsLog;

public class DrinkLog {
    private final static String TYPE = "drink";

    public static void logDrink() {
        final String KEY_DRINK = "drink";
        UtilsLog.log(TYPE, KEY_DRINK, null);
    }

    public static void logDrinkFinish() {
        final String KEY_DRINK_FINISH = "finish";
        UtilsLog.log(TYPE, KEY_DRINK_FINISH, null);
    }

    public static void logGotIt() {
        final String KEY_GOTIT = "gotit";
        UtilsLog.log(TYPE, KEY_GOTIT, null);
    }

    public static void logGotItShow() {
        final String KEY_GOTIT_SHOW = "gotitshow";
        UtilsLog.log(TYPE, KEY_GOTIT_SHOW, null);
    }
}
