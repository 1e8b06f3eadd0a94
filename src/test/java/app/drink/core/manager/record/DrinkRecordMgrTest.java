/*
 * Drives the drink-record API end to end. recordDrink reports its outcome to a listener that
 * pushes into a queue, and the test polls that queue with a ten-second limit. The stats component
 * hears about each new record only after the main looper runs. The test checks the stored record,
 * today's progress as a fraction of the goal, when the "empty" outcome appears, and how a goal
 * lowered mid-day changes the results.
 */
package app.drink.core.manager.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.drink.core.manager.ComponentFactory;
import app.settings.UserSettings;
import app.stats.DrinkStats;
import app.stats.DrinkStatsListener;

import com.velmerex.cmlib.core.data.RecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrinkRecordMgrTest {
    private final ComponentFactory factory = ComponentFactory.getInstance();
    /**
     * A blocking queue lets drink wait for the listener callback instead of assuming it already
     * ran.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Test
    public void drinksAreStoredAndTheGoalIsReportedOncePerDay() throws Exception {
        UserSettings settings = factory.createInstance(UserSettings.class);
        settings.setIntakeGoal(2000f, false);
        DrinkStats stats = factory.createInstance(DrinkStats.class);
        List<RecordBean> added = new ArrayList<>();
        stats.addListener(new DrinkStatsListener() {
            @Override
            public void onRecordAdded(RecordBean record) {
                added.add(record);
            }
        });
        DrinkRecordApi drinks = factory.createInstance(DrinkRecordApi.class);
        drinks.addListener(new DrinkRecordApi.DrinkRecordListener() {
            @Override
            public void onResult(boolean achieve) {
                results.add("result " + achieve);
            }

            @Override
            public void onEmpty() {
                results.add("empty");
            }
        });
        long before = System.currentTimeMillis();

        // 600 ml against a 2000 ml goal falls short, so the result is false.
        assertEquals("result false", drink(drinks, 600f, 2));
        // The stats listener has not fired yet, because its call waits on the main looper.
        assertTrue(added.isEmpty());
        // Runs the posted tasks, which delivers onRecordAdded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, added.size());
        RecordBean stored = stats.getTodayRecords().get(0);
        assertEquals(600f, stored.getReferenceValue(), 0f);
        assertEquals(2, stored.getCupSize());
        assertEquals(1f, stored.getRate(), 0f);
        // The first drink time is stamped during recordDrink, so it is no earlier than before.
        assertTrue(stats.getFirstDrinkTime() >= before);
        // 600 / 2000 = 0.3.
        assertEquals(0.3f, todayProgress(stats), 1e-6f);

        // two records: the first rating prompt is due
        assertEquals("empty", drink(drinks, 600f, 3));
        // The running total is now 1200 ml. With a goal of 1000, the next 100 ml brings it to 1300
        // and reaches the goal.
        settings.setIntakeGoal(1000f, false);
        assertEquals("result true", drink(drinks, 100f, 1));
        // 1400 ml still beats the goal, but the result is false: a true result comes once per day.
        assertEquals("result false", drink(drinks, 100f, 1));
        assertTrue(stats.getLatestDrinkTime() >= stats.getFirstDrinkTime());
        // today's target is still the goal of the day's first drink
        assertEquals(1, stats.getTargetCount());
        // 1400 / 2000 = 0.7, so progress still divides by the first drink's 2000 ml goal, not
        // 1000.
        assertEquals(0.7f, todayProgress(stats), 1e-6f);
    }

    private String drink(DrinkRecordApi drinks, float amount, int cupSize) throws InterruptedException {
        drinks.recordDrink(amount, cupSize);
        // poll returns null on timeout, which makes the caller's assertEquals fail instead of
        // hanging.
        return results.poll(10, TimeUnit.SECONDS);
    }

    private static float todayProgress(DrinkStats stats) {
        Calendar now = Calendar.getInstance();
        // The month is passed 0-based, as Calendar gives it, and the result is read at today's day
        // of the month.
        return stats.getMonthProgress(now.get(Calendar.YEAR), now.get(Calendar.MONTH)).get(now.get(Calendar.DAY_OF_MONTH));
    }
}
