/*
 * Checks UserSettings: how the daily intake goal follows weight and gender, what listeners hear
 * when those change, how sleep time is kept after wakeup, the reminder interval's units, and which
 * breathing modes get stored.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsImplTest {
    private final UserSettings settings = ComponentFactory.getInstance().createInstance(UserSettings.class);

    @Test
    public void goalFollowsWeightAndGenderUntilSetExplicitly() {
        // The expected goals fit 35 ml per kg before gender 2 is set and 40 after: 50 kg gives
        // 1750 then 2000 in the next test, and 70 kg gives 2800 here.
        assertEquals(2100f, settings.getIntakeGoal(), 0f);
        settings.setGender(2, false);
        assertEquals(2400f, settings.getIntakeGoal(), 0f);
        settings.setWeight(70f, false);
        assertEquals(2800f, settings.getIntakeGoal(), 0f);
        // Setting the goal directly pins it, so the later weight change leaves it at 1500.
        settings.setIntakeGoal(1500f, false);
        settings.setWeight(80f, false);
        assertEquals(1500f, settings.getIntakeGoal(), 0f);
    }

    @Test
    public void weightAndGenderChangesReportDefaultGoalBeforeAndAfter() {
        List<String> heard = new ArrayList<>();
        settings.addListener(new Listener() {
            @Override
            public void onWeightChanged(float oldGoal, float newGoal, boolean sync) {
                heard.add(oldGoal + ">" + newGoal + ":" + sync);
            }
        });
        settings.setWeight(50f, true);
        settings.setGender(2, false);
        // The listener gets the default goal before and after each change plus the sync flag
        // passed in: 2100 to 1750 for 50 kg, then 1750 to 2000 for gender 2.
        assertEquals(List.of("2100.0>1750.0:true", "1750.0>2000.0:false"), heard);
    }

    @Test
    public void sleepBeforeWakeupMovesToNextDay() {
        settings.setWakeupTime(DateUtils.getTimeOfDay(8, 0));
        // 1:00 is earlier than the 8:00 wakeup, so it is stored as 1:00 of the next day, keeping
        // sleep after wakeup; 23:00 already is after it, so it stays as given.
        settings.setSleepTime(DateUtils.getTimeOfDay(1, 0));
        assertEquals(DateUtils.nextDay(DateUtils.getTimeOfDay(1, 0)), settings.getSleepTime());
        settings.setSleepTime(DateUtils.getTimeOfDay(23, 0));
        assertEquals(DateUtils.getTimeOfDay(23, 0), settings.getSleepTime());
        assertTrue(settings.getWakeupTime() < settings.getSleepTime());
    }

    @Test
    public void intervalIsKeptInMinutesAndReadInMillis() {
        assertEquals(3_600_000L, settings.getReminderIntervalMillis());
        settings.setReminderInterval(45);
        // 45 minutes times 60,000 ms is 2,700,000 ms; the default of 3,600,000 ms is 60 minutes.
        assertEquals(2_700_000L, settings.getReminderIntervalMillis());
    }

    @Test
    public void unknownBreathingModesAreIgnored() {
        UserSettingsImpl impl = (UserSettingsImpl) settings;
        settings.setBreathingEnabled("breath_office", true);
        settings.setBreathingEnabled("breath_nap", true);
        settings.setBreathingEnabled(null, true);
        // Only the office mode is stored; the nap mode and null leave no key, so the preferences
        // hold a single entry.
        assertEquals(1, impl.getPrefs().getAll().size());
        assertTrue(impl.getPrefs().getBoolean("is_office_breathing_on", false));
    }

    static class Listener implements UserSettings.SettingsListener {
        @Override
        public void onUnitChanged(boolean isKG) {
        }

        @Override
        public void onFurtherReminderChanged(boolean enabled) {
        }

        @Override
        public void onWeightChanged(float oldGoal, float newGoal, boolean sync) {
        }

        @Override
        public void onIntakeGoalChanged(float goal, boolean sync) {
        }
    }
}
