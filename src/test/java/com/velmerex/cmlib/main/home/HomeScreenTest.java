/*
 * Drives the water app's home screen end to end. It starts the app as the launcher would, taps the
 * drink button and the dialogs that follow, and reads the shown texts, rows, dialogs, started
 * intents and recorded ad calls. Work runs both on pool threads and on the paused main looper, so
 * the helpers mix real sleeps, for background work, with idling the looper, for posted and delayed
 * tasks. StartAppTest shares the static helpers.
 */
package com.velmerex.cmlib.main.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.SplashActivity;
import com.velmerex.cmlib.core.data.RecordBean;
import com.velmerex.cmlib.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.drink.core.manager.ComponentFactory;
import app.drink.main.AppStateApi;
import app.settings.UserSettings;
import app.stats.DrinkStats;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The factory returns one instance per type until the test application clears it, so calls
     * here reach the same components the screen uses.
     */
    static <T> T get(Class<T> type) {
        return ComponentFactory.getInstance().createInstance(type);
    }

    /**
     * Starts the app as the launcher does: SplashActivity, then the page it opens.
     */
    public static ActivityController<MainActivity> start(Intent launch) throws Exception {
        // A null launch intent gets Robolectric's default one. Whatever intent is given reaches
        // MainActivity through the intent the splash page starts, which is how extras such as
        // auto_drink arrive.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume and makes the window visible, so the home fragment
        // is shown when this returns.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds of real time, each idling the main looper
        // so results posted by other threads are applied; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle(long ms) {
        // Advances the paused looper's clock by ms, running the delayed tasks that fall due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A ButterKnife click, then the idle that lets the next one through. */
    static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static HomeFragment home(ActivityController<MainActivity> c) {
        return (HomeFragment) c.get().shownFragment;
    }

    static View row(HomeFragment home, int position) {
        idle(50);
        // Position 0 of this list holds the header, so position 1 is the first record; the short
        // idle lets the list lay out the row first.
        return home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static HomeFragment drink(HomeFragment home, int rows) throws InterruptedException {
        home.llDrink.performClick();
        // The button is off straight after the tap and must be back on before the helper returns.
        assertFalse(home.llDrink.isEnabled());
        waitFor(() -> home.recordAdapter.getItems().size() == rows);
        // the pool thread starts the timer that enables the button again
        for (int i = 0; i < 100 && !home.llDrink.isEnabled(); i++) {
            Thread.sleep(10);
            idle(50);
        }
        assertTrue(home.llDrink.isEnabled());
        // A further second of looper time lets the dialogs and updates that follow a drink appear
        // before the caller checks them.
        idle(1000);
        return home;
    }

    @Test
    public void startShowsTodayCupAndDrunkDays() throws Exception {
        ActivityController<MainActivity> c = start(null);
        HomeFragment home = home(c);
        assertSame(MainActivity.class, get(AppStateApi.class).getHomeClass());
        assertTrue(ShadowLog.getLogsForTag("UtilsLog").stream().anyMatch(l -> l.msg.startsWith("splash create")));
        assertTrue(ShadowLog.getLogsForTag("UtilsLog").stream().anyMatch(l -> l.msg.startsWith("main create")));
        assertEquals("0ml", text(home.tvDrinkComplete));
        // The target text is the goal rounded to whole ml.
        assertEquals(Math.round(get(UserSettings.class).getIntakeGoal()) + "ml", text(home.tvDrinkTarget));
        assertEquals("100ml", text(home.tvCurrentCup));
        assertEquals(c.get().getString(R.string.text_start_drink), text(home.tvDrunkDays));

        drink(home, 1);
        assertEquals("Drank water on 1 day", text(home.tvDrunkDays));
        RecordBean yesterday = new RecordBean();
        yesterday.setReferenceValue(200);
        // A record a full day back adds a second day with water; the idle delivers the stats
        // update to the screen.
        yesterday.setTime(System.currentTimeMillis() - 24 * 3600_000L);
        get(DrinkStats.class).addRecord(yesterday);
        shadowOf(getMainLooper()).idle();
        assertEquals("Drank water on 2 days", text(home.tvDrunkDays));

        CMMediationFactory.MediationMgr ads = (CMMediationFactory.MediationMgr)
                CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        // The mediation manager keeps what was requested and released, and the test application
        // clears both before each test.
        assertTrue(ads.requests.contains("view_got main_create"));
        // Destroying the activity must release its interstitial.
        c.pause().stop().destroy();
        assertTrue(ads.released.contains("interstitial_drink_complete"));
    }

    @Test
    public void autoDrinkFromTheLaunchIntentDrinksOnce() throws Exception {
        HomeFragment home = home(start(new Intent().putExtra("auto_drink", true)));
        waitFor(() -> home.recordAdapter.getItems().size() == 1);
        // Another 1.7 s of looper time with no second record shows that the launch extra is acted
        // on only once.
        idle(1700);
        assertEquals(1, home.recordAdapter.getItems().size());
    }

    @Test
    public void drinkAddsTheRowThenTheAfterDrinkDialogThenRateUs() throws Exception {
        ActivityController<MainActivity> c = start(null);
        HomeFragment home = drink(home(c), 1);
        assertEquals("100ml", text(home.tvDrinkComplete));
        assertEquals("100ml", text(row(home, 1).findViewById(R.id.tv_value)));
        // The first record brings the after-drink dialog, which is closed here before the second
        // drink.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AfterDrinkDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_i_know));

        // the second record makes a rating due
        drink(home, 2);
        assertEquals("200ml", text(home.tvDrinkComplete));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateUsDialog);
        assertFalse(rate.findViewById(R.id.btn_dialog_action_confirm).isEnabled());
        // Four stars close the dialog and open the app's store page. The next showRateUs call
        // checks the low-star path: two stars keep the dialog open and start nothing, and confirm
        // then opens a mail intent.
        click(rate.findViewById(R.id.ratingBar_star4));
        assertFalse(rate.isShowing());
        Intent store = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.velmerex.cmlib", store.getDataString());

        RateUsDialog.showRateUs(c.get());
        rate = ShadowDialog.getLatestDialog();
        click(rate.findViewById(R.id.ratingBar_star2));
        assertTrue(rate.isShowing());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        click(rate.findViewById(R.id.btn_dialog_action_confirm));
        assertEquals("mailto:feedback@support.example", shadowOf(c.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void reachingTheGoalOffersFurtherRemindersAndCancelTurnsThemOff() throws Exception {
        get(UserSettings.class).setIntakeGoal(100, false);
        // A 100 ml goal is reached by the first 100 ml cup, so the goal dialog follows the first
        // drink.
        HomeFragment home = drink(home(start(null)), 1);
        Dialog achieve = ShadowDialog.getLatestDialog();
        assertTrue(achieve instanceof AchieveGoalDialog);
        assertTrue(get(UserSettings.class).isFurtherReminderEnabled());
        click(achieve.findViewById(R.id.btn_dialog_action_cancel));
        assertFalse(get(UserSettings.class).isFurtherReminderEnabled());
        // The medals icon shows at full opacity once the goal is reached.
        assertEquals(1f, home.ivMedals.getAlpha(), 0f);
    }

    @Test
    public void rowPopupModifiesAndDeletesTheRecord() throws Exception {
        ActivityController<MainActivity> c = start(null);
        HomeFragment home = drink(home(c), 1);
        // The after-drink dialog is dismissed so that the latest dialog found next is the modify
        // one.
        ShadowDialog.getLatestDialog().dismiss();

        click(row(home, 1));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.tv_modify));
        Dialog modify = ShadowDialog.getLatestDialog();
        assertTrue(modify instanceof ModifyRecordDialog);
        // The choices are quarters of the 100 ml record; ll_2 picks the second one, 50 ml.
        assertEquals("25ml 50ml 75ml 100ml", text(modify.findViewById(R.id.tv_1)) + " " + text(modify.findViewById(R.id.tv_2))
                + " " + text(modify.findViewById(R.id.tv_3)) + " " + text(modify.findViewById(R.id.tv_4)));
        click(modify.findViewById(R.id.ll_2));
        click(modify.findViewById(R.id.btn_dialog_action_confirm));
        idle(1000);
        assertEquals("50ml", text(row(home, 1).findViewById(R.id.tv_value)));
        assertEquals("50ml", text(home.tvDrinkComplete));

        click(row(home, 1));
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.tv_delete));
        idle(1000);
        assertEquals(0, home.recordAdapter.getItems().size());
        // With the last record deleted, the list still counts one position: the header.
        assertEquals(1, home.recordAdapter.getItemCount());
        assertEquals("0ml", text(home.tvDrinkComplete));
    }

    static RecyclerView cupGrid() {
        idle(50);
        // The short idle lets the dialog's grid lay out, so view holders can be found by position.
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view);
    }

    static String cupText(RecyclerView grid, int position) {
        return text(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_capacity));
    }

    @Test
    public void switchCupAndAddACustomOne() throws Exception {
        get(UserSettings.class).setUnitFlag(false);
        // The unit is set before starting, so the screen shows fluid ounces from its first draw.
        HomeFragment home = home(start(null));
        click(home.ivSwitchCup);
        RecyclerView grid = cupGrid();
        // The grid holds five cup sizes and, last at position 5, the custom entry.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("10fl oz", cupText(grid, 2));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.custom), cupText(grid, 5));
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm));
        assertEquals("10fl oz", text(home.tvCurrentCup));

        click(home.ivSwitchCup);
        click(cupGrid().findViewHolderForAdapterPosition(5).itemView);
        Dialog custom = ShadowDialog.getLatestDialog();
        assertTrue(custom instanceof CustomCupDialog);
        // An empty capacity and a zero capacity are both refused with a toast, and the dialog
        // stays open.
        for (String input : new String[]{"", "0"}) {
            ((TextView) custom.findViewById(R.id.et_bottle_capacity_input)).setText(input);
            click(custom.findViewById(R.id.btn_dialog_action_confirm));
            assertTrue(custom.isShowing());
            assertEquals(custom.getContext().getString(R.string.text_number_check), ShadowToast.getTextOfLatestToast());
        }
        ((TextView) custom.findViewById(R.id.et_bottle_capacity_input)).setText("12");
        click(custom.findViewById(R.id.btn_dialog_action_confirm));
        assertFalse(custom.isShowing());
        // An accepted size closes the custom dialog and shows the cup switcher again, now one
        // entry longer: the new cup takes position 5 and the custom entry moves to 6.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SwitchCupDialog);
        grid = cupGrid();
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals("12fl oz", cupText(grid, 5));
        assertEquals(6, ((SwitchCupDialog) ShadowDialog.getLatestDialog()).cupAdapter.getItem(5).getCupSize());
    }
}
