/*
 * Drives the settings page of MainActivity the way a user would and checks both what is stored and
 * what is shown. Each test first writes starting values into the shared UserSettings. It then
 * opens the page from the home screen's toolbar, clicks a row to open its dialog, changes a
 * control and presses the dialog's confirm button. The helpers idle the main looper after every
 * click, so posted work and newly shown dialogs are in place before the assertions read settings,
 * row texts or ShadowDialog's latest dialog. Across the tests, goal and weight are kept in ml and
 * kg whatever unit the page shows.
 */
package com.velmerex.cmlib.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.MainActivity;
import com.velmerex.cmlib.main.home.HomeFragment;
import com.velmerex.cmlib.main.home.HomeScreenTest;
import com.velmerex.cmlib.main.settings.dialog.AdjustIntakeGoalDialog;
import com.velmerex.cmlib.main.settings.dialog.ReminderModeChooseDialog;
import com.velmerex.cmlib.main.settings.dialog.ReminderNextTimeDialog;

import app.drink.core.manager.ComponentFactory;
import app.drink.core.utils.DateUtils;
import app.drink.core.utils.UnitUtils;
import app.settings.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The tests rely on this being the UserSettings the page reads: values set here before open(),
     * and even after it, show up in the rows.
     */
    private final UserSettings settings = ComponentFactory.getInstance().createInstance(UserSettings.class);
    /**
     * Null until open() runs; text(), click() and the tests that use them need open() called
     * first.
     */
    private MainActivity activity;
    private SettingsFragment fragment;

    /** Starts the app and opens the settings from the home screen's action bar. */
    private void open() throws Exception {
        // Tests seed settings before this call, so the page is built from the seeded values.
        activity = HomeScreenTest.start(null).get();
        idle();
        // The toolbar is looked up by the id appcompat gives its action bar, and its first menu
        // item must be Settings; the title check fails early if the menu order changes.
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().getItem(0);
        assertEquals("Settings", item.getTitle().toString());
        // Runs the item's action as if the user picked it, and the idle() after it lets the
        // fragment switch complete before the shown fragment is read.
        bar.getMenu().performIdentifierAction(item.getItemId(), 0);
        idle();
        // The cast fails if the activity's current fragment is not the settings page.
        fragment = (SettingsFragment) activity.shownFragment;
        assertTrue(fragment.isResumed());
    }

    /**
     * Runs only tasks that are due now and does not move the clock, which is why the intake goal
     * tests also call idleFor for work posted with a delay.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * requireView throws if the fragment has no view, so this only works while the page is shown.
     */
    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * The returned dialog is whatever was shown last, so after a click that opens nothing it is
     * the previous dialog (or null if none was ever shown). The toggle and link tests ignore it,
     * and the interval test relies on it.
     */
    private Dialog click(int id) {
        fragment.requireView().findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The first idle() gives a dialog that has just been shown time to run its posted setup before
     * the click, and the second lets the confirm handler's posted work finish; every dialog used
     * here must carry this confirm button id.
     */
    private static void confirm(Dialog dialog) {
        idle();
        dialog.findViewById(R.id.btn_dialog_action_confirm).performClick();
        idle();
    }

    @Test
    public void showsStoredSettings() throws Exception {
        // In these tests gender 2 shows as Male and 1 as Female, and reminder mode 2 shows as Mute
        // and 1 as Turn off.
        settings.setGender(2, false);
        settings.setWeight(70f, false);
        settings.setIntakeGoal(2500f, false);
        settings.setWakeupTime(DateUtils.getTimeOfDay(7, 30));
        settings.setSleepTime(DateUtils.getTimeOfDay(23, 15));
        settings.setReminderInterval(45);
        settings.setReminderMode(2);
        settings.setFurtherReminderEnabled(false);
        settings.setShowNotificationBar(false);
        open();
        // The unit flag is not set here, and the page shows metric units.
        assertEquals("kg, ml", text(R.id.tv_unit_value));
        assertEquals("2500 ml", text(R.id.tv_intake_goal_value));
        assertEquals("Male", text(R.id.tv_gender_value));
        assertEquals("70 kg", text(R.id.tv_weight_value));
        assertEquals("07:30", text(R.id.tv_wakeup_time_value));
        assertEquals("23:15", text(R.id.tv_sleep_time_value));
        // setReminderInterval takes minutes: 45 here shows as 45 minutes, and later 90 reads back
        // as 90 * 60000 ms.
        assertEquals("45 minutes", text(R.id.tv_reminder_interval_value));
        assertEquals("Mute", text(R.id.tv_reminder_mode_value));
        assertFalse(fragment.switchFurtherReminderFlag.isChecked());
        assertFalse(fragment.switchNotificationBarFlag.isChecked());
    }

    @Test
    public void unitSwitchUpdatesRowsAndHomeScreen() throws Exception {
        // Fractional values make the display rounding visible, while storage must keep the exact
        // figures.
        settings.setIntakeGoal(2000.5f, false);
        settings.setWeight(60.5f, false);
        open();
        Dialog dialog = click(R.id.lly_unit_container);
        ((RadioButton) dialog.findViewById(R.id.rbtn_unit_lbs_floz)).setChecked(true);
        confirm(dialog);
        // Choosing lbs and fl oz clears the unit flag, so false means imperial here.
        assertFalse(settings.isUnitFlag());
        assertEquals("lbs, fl oz", text(R.id.tv_unit_value));
        // The row rounds the converted figure to a whole number of fl oz.
        assertEquals(Math.round(UnitUtils.mlToFlOz(2000.5f)) + " fl oz", text(R.id.tv_intake_goal_value));
        assertEquals(Math.round(UnitUtils.kgToLbs(60.5f)) + " lbs", text(R.id.tv_weight_value));
        // Compared with a delta of 0: switching units changes only the display, and the stored ml
        // and kg values must come back unchanged.
        assertEquals(2000.5f, settings.getIntakeGoal(), 0f);
        assertEquals(60.5f, settings.getWeight(), 0f);

        // Going back shows the home screen, which must pick up the new unit as well.
        activity.onBackPressed();
        idle();
        HomeFragment home = (HomeFragment) activity.shownFragment;
        assertTrue(home.isResumed());
        // The home screen writes the unit with no space before it, unlike the settings row; its
        // current cup, 100 ml here, is converted the same way.
        assertEquals(Math.round(UnitUtils.mlToFlOz(2000.5f)) + "fl oz", home.tvDrinkTarget.getText().toString());
        assertEquals(Math.round(UnitUtils.mlToFlOz(100f)) + "fl oz", home.tvCurrentCup.getText().toString());
    }

    @Test
    public void intakeGoalDialogStoresSeekBarAndRecommendedGoal() throws Exception {
        settings.setIntakeGoal(2500f, false);
        open();
        AdjustIntakeGoalDialog dialog = (AdjustIntakeGoalDialog) click(R.id.lly_intake_goal_container);
        // The dialog opens with the stored goal, 2500, as a whole number.
        assertEquals("2500", ((TextView) dialog.findViewById(R.id.tv_adjust_intake_goal_value)).getText().toString());
        // idle() alone runs only tasks due now; moving the clock 100 ms also runs any
        // short-delayed work the dialog posts before the seek bar is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SeekBar seekBar = dialog.findViewById(R.id.seek_bar_adjust_intake);
        // The seek bar starts at 800 ml, so its progress is the goal minus 800: 2500 gives 1700.
        assertEquals(2500 - 800, seekBar.getProgress());
        // Progress 2200 stands for 2200 + 800 = 3000 ml, which confirm stores and the row shows.
        seekBar.setProgress(3000 - 800);
        confirm(dialog);
        assertEquals(3000f, settings.getIntakeGoal(), 0f);
        assertEquals("3000 ml", text(R.id.tv_intake_goal_value));

        dialog = (AdjustIntakeGoalDialog) click(R.id.lly_intake_goal_container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The reset icon puts the recommended goal back into the dialog, and confirm then stores
        // it.
        dialog.findViewById(R.id.iv_reset_recommend).performClick();
        confirm(dialog);
        // With gender and weight left unset in this test, the recommended goal is 2100 ml.
        assertEquals(2100f, settings.getIntakeGoal(), 0f);
        assertEquals("2100 ml", text(R.id.tv_intake_goal_value));
    }

    @Test
    public void intakeGoalInFlOzIsStoredInMl() throws Exception {
        // Switches the page to fl oz before it opens; the stored goal is still in ml.
        settings.setUnitFlag(false);
        open();
        AdjustIntakeGoalDialog dialog = (AdjustIntakeGoalDialog) click(R.id.lly_intake_goal_container);
        // 2100 ml shows as 71 fl oz; confirmed unchanged, the goal stays as it was
        confirm(dialog);
        assertEquals(2100f, settings.getIntakeGoal(), 0f);
        dialog = (AdjustIntakeGoalDialog) click(R.id.lly_intake_goal_container);
        // In fl oz mode the dialog labels its value with the imperial unit.
        assertEquals("fl oz", ((TextView) dialog.findViewById(R.id.tv_adjust_intake_goal_unit)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SeekBar seekBar = dialog.findViewById(R.id.seek_bar_adjust_intake);
        // In fl oz the seek bar's floor is 800 ml rounded to whole fl oz, so this progress stands
        // for exactly 100 fl oz.
        seekBar.setProgress(100 - Math.round(UnitUtils.mlToFlOz(800f)));
        confirm(dialog);
        // The 100 fl oz is converted back to ml for storage; the 0.01 delta allows for float
        // conversion.
        assertEquals(UnitUtils.flOzToMl(100f), settings.getIntakeGoal(), 0.01f);
        assertEquals("100 fl oz", text(R.id.tv_intake_goal_value));
    }

    @Test
    public void goalFollowsGenderOnlyWhileItIsTheDefault() throws Exception {
        // The goal starts at its default here, 2100 ml as the previous test shows.
        open();
        Dialog dialog = click(R.id.lly_gender_container);
        ((RadioGroup) dialog.findViewById(R.id.rgp_gender_choose)).check(R.id.rbtn_gender_male);
        confirm(dialog);
        assertEquals(2, settings.getGender());
        assertEquals("Male", text(R.id.tv_gender_value));
        // Picking Male while the goal is still the default moves it to that gender's default, 2400
        // ml.
        assertEquals(2400f, settings.getIntakeGoal(), 0f);
        assertEquals("2400 ml", text(R.id.tv_intake_goal_value));

        // Setting the goal directly makes it no longer the default, so the next gender change must
        // leave it alone.
        settings.setIntakeGoal(3000f, false);
        dialog = click(R.id.lly_gender_container);
        ((RadioGroup) dialog.findViewById(R.id.rgp_gender_choose)).check(R.id.rbtn_gender_female);
        confirm(dialog);
        assertEquals(1, settings.getGender());
        assertEquals(3000f, settings.getIntakeGoal(), 0f);
        // The row is refreshed on the gender confirm even though the goal was set outside the
        // page.
        assertEquals("3000 ml", text(R.id.tv_intake_goal_value));
    }

    @Test
    public void invalidWeightKeepsDialogAndValidWeightIsStoredInKg() throws Exception {
        // Lbs mode, so the weight dialog reads and writes pounds while storage stays in kg.
        settings.setUnitFlag(false);
        open();
        Dialog dialog = click(R.id.lly_weight_container);
        EditText input = dialog.findViewById(R.id.et_weight_input);
        // The input starts at the stored 60 kg converted to lbs and rounded to a whole number.
        assertEquals(String.valueOf(Math.round(UnitUtils.kgToLbs(60f))), input.getText().toString());
        // Confirming the unchanged prefill closes the dialog and keeps exactly 60 kg, with no
        // round trip through the rounded pound figure.
        confirm(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(60f, settings.getWeight(), 0f);
        dialog = click(R.id.lly_weight_container);
        input = dialog.findViewById(R.id.et_weight_input);
        // Each bad input breaks a different rule: 0 and 501 are out of range, 150.5 is not whole,
        // and the empty string has no number.
        for (String bad : new String[]{"0", "501", "150.5", ""}) {
            // Clears earlier toasts so each pass checks a toast raised by this attempt, not by the
            // one before.
            ShadowToast.reset();
            input.setText(bad);
            confirm(dialog);
            // The bad value is the assertion message, so a failure names the input that got
            // through.
            assertTrue(bad, dialog.isShowing());
            assertEquals(bad, "Please enter a whole weight from 1 to 500", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(60f, settings.getWeight(), 0f);
        // A valid 176 lbs closes the dialog and is stored as its kg equivalent, about 79.8, within
        // 0.001.
        input.setText("176");
        confirm(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(UnitUtils.lbsToKg(176f), settings.getWeight(), 0.001f);
        assertEquals("176 lbs", text(R.id.tv_weight_value));
    }

    @Test
    public void timePickersStoreChosenTimes() throws Exception {
        open();
        TimePickerDialog picker = (TimePickerDialog) click(R.id.lly_wakeup_time_container);
        // updateTime sets the picker as a user would, and only the positive button then stores the
        // value.
        picker.updateTime(6, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Times are stored as DateUtils.getTimeOfDay values and shown as zero-padded 24-hour text,
        // so 6:45 reads 06:45.
        assertEquals(DateUtils.getTimeOfDay(6, 45), settings.getWakeupTime());
        assertEquals("06:45", text(R.id.tv_wakeup_time_value));

        picker = (TimePickerDialog) click(R.id.lly_sleep_time_container);
        picker.updateTime(23, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DateUtils.getTimeOfDay(23, 5), settings.getSleepTime());
        assertEquals("23:05", text(R.id.tv_sleep_time_value));
    }

    @Test
    public void intervalChangeShowsNextTimeDialogAndModeIsStored() throws Exception {
        open();
        Dialog dialog = click(R.id.lly_reminder_interval_container);
        RadioGroup group = dialog.findViewById(R.id.rgp_reminder_interval_choose);
        // The interval dialog offers four choices, and the one checked on opening carries a
        // 60-minute tag here.
        assertEquals(4, group.getChildCount());
        assertEquals(60, group.findViewById(group.getCheckedRadioButtonId()).getTag(R.id.tag_value_minutes));
        // The fourth choice is 90 minutes, stored in settings as 90 * 60000 ms.
        group.check(group.getChildAt(3).getId());
        confirm(dialog);
        assertEquals(90 * 60_000L, settings.getReminderIntervalMillis());
        assertEquals("90 minutes", text(R.id.tv_reminder_interval_value));
        // Changing the interval makes the page show a ReminderNextTimeDialog right after the
        // interval dialog closes, and the test closes it with its own confirm button.
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next instanceof ReminderNextTimeDialog && next.isShowing());
        next.findViewById(R.id.btn_dialog_action_confirm).performClick();
        idle();

        dialog = click(R.id.lly_reminder_interval_container);
        confirm(dialog);
        // Confirming without a change shows no next-time dialog, so the latest dialog is still the
        // interval dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        ReminderModeChooseDialog modes = (ReminderModeChooseDialog) click(R.id.lly_reminder_mode_container);
        ((android.view.View) modes.labels[0].getParent()).performClick();
        // The picked label takes the checked colour while the others keep the normal colour.
        assertEquals(modes.checkedColor, modes.labels[0].getCurrentTextColor());
        assertEquals(modes.normalColor, modes.labels[2].getCurrentTextColor());
        confirm(modes);
        // The first label stands for mode 1, shown as Turn off.
        assertEquals(1, settings.getReminderMode());
        assertEquals("Turn off", text(R.id.tv_reminder_mode_value));
    }

    @Test
    public void intervalOutsideTheChoicesStaysWhenConfirmedUnpicked() throws Exception {
        // 120 minutes is not among the dialog's choices.
        settings.setReminderInterval(120);
        open();
        Dialog dialog = click(R.id.lly_reminder_interval_container);
        // With no choice checked, confirm closes the dialog and keeps the stored 120 minutes.
        confirm(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(120 * 60_000L, settings.getReminderIntervalMillis());
        assertEquals("120 minutes", text(R.id.tv_reminder_interval_value));
    }

    @Test
    public void furtherReminderToggleAndPolicyLinks() throws Exception {
        open();
        // One click on the row turns the further reminder off, in storage and on the switch.
        click(R.id.lly_further_reminder_container);
        assertFalse(settings.isFurtherReminderEnabled());
        assertFalse(fragment.switchFurtherReminderFlag.isChecked());

        click(R.id.tv_privacy_policy);
        // getNextStartedActivity hands back started intents in order, so each link click is
        // checked against its own intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy.example/", intent.getDataString());
        click(R.id.tv_terms_of_service);
        assertEquals("https://privacy.example/terms-of-service.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
