/*
 * Checks when RatingManager asks for a rating, feeding records through the shared DrinkStats
 * component so the manager sees them as the app would. The first prompt needs exactly two records
 * and the reminder process. Postponing sets a due time, kept in the manager's preferences, that
 * holds until the rating is marked done.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.drink.core.manager.ComponentFactory;
import app.drink.main.AppStateApi;
import app.drink.main.AppStateMgrImpl;
import app.stats.DrinkStats;

import com.velmerex.cmlib.core.data.RecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RatingManagerImplTest {
    private final ComponentFactory factory = ComponentFactory.getInstance();
    private final RatingManager rating = factory.createInstance(RatingManager.class);

    @Test
    public void firstPromptWantsExactlyTwoRecordsInTheReminderProcess() {
        drink(1);
        assertFalse(rating.shouldShowRating());
        drink(2);
        assertTrue(rating.shouldShowRating());
        AppStateMgrImpl appState = (AppStateMgrImpl) factory.createInstance(AppStateApi.class);
        // The factory hands out one AppStateMgrImpl per type, so changing this instance's process
        // name is what the rating check sees.
        appState.processName = "process_other";
        assertFalse(rating.shouldShowRating());
        appState.processName = "process_water_reminder";
        drink(3);
        assertFalse(rating.shouldShowRating());
    }

    @Test
    public void postponedPromptIsDueAtMidnightThreeDaysOnUntilRated() {
        drink(1);
        drink(2);
        rating.postponeRating();
        assertFalse(rating.shouldShowRating());
        Calendar due = Calendar.getInstance();
        due.set(Calendar.HOUR_OF_DAY, 0);
        due.set(Calendar.MINUTE, 0);
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        // The expected due time is today's local midnight moved three days on.
        due.add(Calendar.DAY_OF_YEAR, 3);
        SharedPreferences prefs = ((RatingManagerImpl) rating).prefs;
        assertEquals(due.getTimeInMillis(), prefs.getLong("next_rating_time", -1));

        // as when that time has come
        prefs.edit().putLong("next_rating_time", System.currentTimeMillis()).apply();
        assertTrue(rating.shouldShowRating());
        prefs.edit().putBoolean("is_rated", true).apply();
        assertFalse(rating.shouldShowRating());
    }

    /**
     * A time of 1 ms puts the record at the start of the epoch, far from today; these tests depend
     * on how many records there are, not on when they were made.
     */
    private void drink(long time) {
        RecordBean record = new RecordBean();
        record.setTime(time);
        record.setReferenceValue(200f);
        factory.createInstance(DrinkStats.class).addRecord(record);
    }
}
