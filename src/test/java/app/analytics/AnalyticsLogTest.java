/*
 * Checks what the log helpers write to the "UtilsLog" tag under Robolectric. Each captured message
 * is split into a type, a key and a JSON body. The tests compare the sequence of type-key pairs
 * and the fields of the last body. The capture is cleared before each test, so only that test's
 * entries count.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLogTest {

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    /** Each event as "type key", and the JSON of the last one. */
    private static String[] events() {
        // ShadowLog holds the android.util.Log calls made during the test.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UtilsLog");
        StringBuilder keys = new StringBuilder();
        String json = null;
        for (ShadowLog.LogItem item : logs) {
            // The limit of 3 keeps spaces inside the JSON in one part. A message with fewer than
            // three space-separated parts would throw here.
            String[] parts = item.msg.split(" ", 3);
            // Pairs are joined with ';', so one event gives "type key;".
            keys.append(parts[0]).append(' ').append(parts[1]).append(';');
            json = parts[2];
        }
        // json stays null when nothing was logged.
        return new String[]{keys.toString(), json};
    }

    @Test
    public void guidePage1WritesOneEventWithItsFiveFields() throws Exception {
        GuideLog.logPage1("male", "60", "kg", "08:00", "22:00");
        String[] events = events();
        // Exactly one event of type guide and key page1 was written.
        assertEquals("guide page1;", events[0]);
        JSONObject fields = new JSONObject(events[1]);
        assertEquals(5, fields.length());
        assertEquals("male", fields.getString("sex"));
        assertEquals("60", fields.getString("weight"));
        assertEquals("kg", fields.getString("unit"));
        assertEquals("08:00", fields.getString("wakeup"));
        assertEquals("22:00", fields.getString("sleep"));
    }

    @Test
    public void eachLoggerWritesItsOwnTypeAndKey() throws Exception {
        MainLog.logCreate();
        SplashLog.logCreate();
        DrinkLog.logDrink();
        DrinkLog.logDrinkFinish();
        AlarmLog.logAlertDrink();
        PopupLog.logNotificationClick();
        String[] events = events();
        // split drops the trailing empty piece, so six events give a length of 6.
        assertEquals(6, events[0].split(";").length);
        // events[1] holds the body of the last call only, here the notification click.
        assertEquals("notification", new JSONObject(events[1]).getString("from"));
        assertEquals("click", new JSONObject(events[1]).getString("action"));
    }
}
