/*
 * Shows and edits the user's drinking and reminder settings, keeping each on-screen value in step
 * with UserSettings. onViewCreated binds the views, loads the settings object and labels,
 * registers settingsListener, and fills every row. Rows holding a value store the raw value as a
 * view tag (goal in ml, weight in kg, gender, interval in minutes, reminder mode). The edit
 * dialogs read their starting value from those tags, and the listener reads them to redisplay
 * after a unit change. Clicks are routed through onViewClicked to one handler per row. Each
 * handler saves through UserSettings on a positive, changed result. The listener is removed in
 * onDestroyView.
 */
package com.velmerex.cmlib.main.settings;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.settings.dialog.AdjustIntakeGoalDialog;
import com.velmerex.cmlib.main.settings.dialog.GenderChooseDialog;
import com.velmerex.cmlib.main.settings.dialog.ReminderIntervalChooseDialog;
import com.velmerex.cmlib.main.settings.dialog.ReminderModeChooseDialog;
import com.velmerex.cmlib.main.settings.dialog.ReminderNextTimeDialog;
import com.velmerex.cmlib.main.settings.dialog.UnitChooseDialog;
import com.velmerex.cmlib.main.settings.dialog.WeightInputDialog;

import app.drink.core.manager.ComponentFactory;
import app.drink.notify.ReminderNotifyMgr;
import app.drink.main.AppStateApi;
import app.settings.UserSettings;
import app.drink.core.ui.base.BaseFragment;
import app.drink.core.utils.DateUtils;
import app.drink.core.utils.UnitUtils;

import java.util.Calendar;

public class SettingsFragment extends BaseFragment {
    @BindView(R.id.switch_further_reminder_flag) public Switch switchFurtherReminderFlag;
    @BindView(R.id.switch_notification_bar_flag) public Switch switchNotificationBarFlag;
    @BindView(R.id.tv_gender_value) public TextView tvGenderValue;
    @BindView(R.id.tv_intake_goal_value) public TextView tvIntakeGoalValue;
    @BindView(R.id.tv_reminder_interval_value) public TextView tvReminderIntervalValue;
    @BindView(R.id.tv_reminder_mode_value) public TextView tvReminderModeValue;
    @BindView(R.id.tv_sleep_time_value) public TextView tvSleepTimeValue;
    @BindView(R.id.tv_unit_value) public TextView tvUnitValue;
    @BindView(R.id.tv_wakeup_time_value) public TextView tvWakeupTimeValue;
    @BindView(R.id.tv_weight_value) public TextView tvWeightValue;

    public String femaleLabel;
    public String maleLabel;
    public String minutesFormat;
    public UserSettings settings;
    public boolean useMetric;
    public String turnOffLabel;
    public String muteLabel;
    public String autoLabel;

    /**
     * The goal and weight tags are the source of truth for the stored values here, because the
     * text labels may hold rounded, converted numbers.
     */
    public UserSettings.SettingsListener settingsListener = new UserSettings.SettingsListener() {
        @Override
        public void onUnitChanged(boolean unitFlag) {
            // The ml goal and the kg weight are redrawn using this fragment's useMetric field, and
            // then written back to settings with the new unit flag passed as the second argument.
            float intakeGoal = (float) tvIntakeGoalValue.getTag(R.id.tag_value_ml);
            showIntakeGoal(intakeGoal);
            settings.setIntakeGoal(intakeGoal, unitFlag);
            float weight = (float) tvWeightValue.getTag(R.id.tag_value_kg);
            showWeight(weight);
            settings.setWeight(weight, unitFlag);
        }

        @Override
        public void onFurtherReminderChanged(boolean enable) {
            // Keeps the switch in step when the flag is changed from outside this fragment.
            switchFurtherReminderFlag.setChecked(enable);
        }

        @Override
        public void onWeightChanged(float oldGoal, float newGoal, boolean synchronizeToServer) {
            // The goal only follows the weight while its tag equals oldGoal. Any other goal is
            // left unchanged.
            float oldIntakeGoal = (float) tvIntakeGoalValue.getTag(R.id.tag_value_ml);
            if (oldIntakeGoal != oldGoal) {
                return;
            }

            settings.setIntakeGoal(newGoal, synchronizeToServer);
        }

        @Override
        public void onIntakeGoalChanged(float intakeGoal, boolean synchronizeToServer) {
            // This is the only place that redraws the goal after showIntakeGoalDialog saves a new
            // one, because that handler does not update the label itself.
            showIntakeGoal(intakeGoal);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed once the view is gone, because its callbacks write to bound
        // views.
        settings.removeListener(settingsListener);
    }

    /**
     * Every row is routed through one handler chosen by view id. Ids not listed here do nothing.
     */
    @OnClick public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.lly_unit_container) {
            showUnitDialog();
        } else if (id == R.id.lly_intake_goal_container) {
            showIntakeGoalDialog();
        } else if (id == R.id.lly_gender_container) {
            showGenderDialog();
        } else if (id == R.id.lly_weight_container) {
            showWeightDialog();
        } else if (id == R.id.lly_wakeup_time_container) {
            showWakeupTimePicker();
        } else if (id == R.id.lly_sleep_time_container) {
            showSleepTimePicker();
        } else if (id == R.id.lly_reminder_interval_container) {
            showReminderIntervalDialog();
        } else if (id == R.id.lly_reminder_mode_container) {
            showReminderModeDialog();
        } else if (id == R.id.lly_further_reminder_container) {
            // The container click flips the switch by hand, so the switch shows the new state
            // before it is saved.
            boolean furtherReminderEnabled = !switchFurtherReminderFlag.isChecked();
            switchFurtherReminderFlag.setChecked(furtherReminderEnabled);

            settings.setFurtherReminderEnabled(furtherReminderEnabled);
        } else if (id == R.id.lly_notification_bar_container) {
            boolean showNotificationBar = !switchNotificationBarFlag.isChecked();
            switchNotificationBarFlag.setChecked(showNotificationBar);

            settings.setShowNotificationBar(showNotificationBar);
            // The ongoing notification is shown or stopped straight away to match the new flag,
            // rather than waiting for anything else to react.
            ReminderNotifyMgr notificationMgr = ComponentFactory.getInstance().createInstance(ReminderNotifyMgr.class);
            if (showNotificationBar) {
                notificationMgr.showOngoing();
            } else {
                notificationMgr.stopOngoingService();
            }
        } else if (id == R.id.tv_privacy_policy) {
            openUrl("https://privacy.example/");
        } else if (id == R.id.tv_terms_of_service) {
            openUrl("https://privacy.example/terms-of-service.html");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // loadSettings must run before any show* call here, because they read useMetric, settings
        // and the cached labels.
        loadSettings();
        settings.addListener(settingsListener);

        //unit
        showUnit();
        //intake goal
        showIntakeGoal(settings.getIntakeGoal());
        //gender
        showGender(settings.getGender());
        //weight
        showWeight(settings.getWeight());
        //wakeup time
        String wakeupTime = DateUtils.formatTime(settings.getWakeupTime());
        tvWakeupTimeValue.setText(wakeupTime);
        //sleep time
        String sleepTime = DateUtils.formatTime(settings.getSleepTime());
        tvSleepTimeValue.setText(sleepTime);
        //reminder interval
        showReminderInterval((int) (settings.getReminderIntervalMillis() / 1000 / 60));
        //reminder mode
        showReminderMode(settings.getReminderMode());
        //further_reminder
        switchFurtherReminderFlag.setChecked(settings.isFurtherReminderEnabled());

        switchNotificationBarFlag.setChecked(settings.isShowNotificationBar());

        final String processName = ComponentFactory.getInstance().createInstance(AppStateApi.class).getProcessName();
        // For this process name, the personal data, notification bar and others sections (with the
        // policy and terms links) are hidden, leaving only the unit, goal, time and reminder rows.
        if ("process_body_building".equals(processName)) {
            view.findViewById(R.id.v_setting_divider_personal).setVisibility(View.GONE);
            view.findViewById(R.id.tv_personal_data).setVisibility(View.GONE);
            view.findViewById(R.id.lly_gender_container).setVisibility(View.GONE);
            view.findViewById(R.id.lly_weight_container).setVisibility(View.GONE);
            view.findViewById(R.id.lly_notification_bar_container).setVisibility(View.GONE);
            view.findViewById(R.id.v_setting_divider_others).setVisibility(View.GONE);
            view.findViewById(R.id.tv_others).setVisibility(View.GONE);
            view.findViewById(R.id.tv_privacy_policy).setVisibility(View.GONE);
            view.findViewById(R.id.tv_terms_of_service).setVisibility(View.GONE);
        }
    }

    public final void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label shows a rounded value in the current unit, while the tag keeps the unrounded ml
     * value, so repeated unit switches do not build up rounding error.
     */
    public final void showIntakeGoal(float intakeGoal) {
        int viewValue = Math.round(intakeGoal);
        if (!useMetric) {
            viewValue = Math.round(UnitUtils.mlToFlOz(intakeGoal));
        }
        tvIntakeGoalValue.setText(String.format("%s %s", String.valueOf(viewValue), useMetric ? "ml" : "fl oz"));
        tvIntakeGoalValue.setTag(R.id.tag_value_ml, intakeGoal);
    }

    public final void showUnitDialog() {
        UnitChooseDialog dialog = UnitChooseDialog.newInstance(getActivity(), useMetric);
        if (dialog == null) return;

        dialog.setOnButtonClickListener(which -> {
            if (DialogInterface.BUTTON_POSITIVE == which && dialog.isUnitChanged()) {
                // useMetric is assigned before showUnit and setUnitFlag so that the unit label and
                // any later redisplay that reads it use the newly chosen unit.
                useMetric = dialog.isKgSelected();
                showUnit();
                settings.setUnitFlag(useMetric);
            }
        });
        dialog.show();
    }

    public final void showIntakeGoalDialog() {
        // The dialog starts from the ml goal in the tag and is also given the default goal from
        // settings.
        AdjustIntakeGoalDialog dialog = AdjustIntakeGoalDialog.create(getActivity(), (Float) tvIntakeGoalValue.getTag(R.id.tag_value_ml), settings.getDefaultIntakeGoal(), useMetric);
        if (dialog == null) return;

        dialog.setOnButtonClickListener(which -> {
            if (DialogInterface.BUTTON_POSITIVE == which && dialog.isIntakeGoalChanged()) {
                float newIntakeGoal = dialog.getIntakeGoal();
                // Only the settings are updated here. The goal label and its tag change when
                // onIntakeGoalChanged is delivered.
                settings.setIntakeGoal(newIntakeGoal, useMetric);
            }
        });
        dialog.show();
    }

    public final void showGenderDialog() {
        GenderChooseDialog dialog = GenderChooseDialog.create(getActivity(), (Integer) tvGenderValue.getTag(R.id.tag_value_gender));
        if (dialog == null) return;

        dialog.setOnButtonClickListener(which -> {
            if (DialogInterface.BUTTON_POSITIVE == which && dialog.isGenderChanged()) {
                int selectedGender = dialog.getSelectedGender();
                showGender(selectedGender);
                settings.setGender(selectedGender, useMetric);
            }
        });
        dialog.show();

    }

    public final void showGender(int gender) {
        tvGenderValue.setText(getGenderLabel(gender));
        // The gender tag is what showGenderDialog passes as the current choice.
        tvGenderValue.setTag(R.id.tag_value_gender, gender);
    }

    public final void showWeightDialog() {
        WeightInputDialog dialog = WeightInputDialog.newInstance(getActivity(), (Float) tvWeightValue.getTag(R.id.tag_value_kg), useMetric);
        if (dialog == null) {
            return;
        }
        dialog.setOnButtonClickListener(which -> {
            if (DialogInterface.BUTTON_POSITIVE == which && dialog.isWeightChanged()) {
                float newWeight = dialog.getWeightInKg();
                showWeight(newWeight);
                settings.setWeight(newWeight, useMetric);
            }
        });
        dialog.show();
    }

    public final void showWakeupTimePicker() {
        // The picker opens at the current clock time, not at the saved wake-up time, and uses
        // 24-hour mode.
        TimePickerDialog wakeupDialog = new TimePickerDialog(getContext(), R.style.AppTheme_BlueDialog, (view, hourOfDay, minute) -> {
            String wakeupTime = DateUtils.formatHourMinute(hourOfDay, minute);
            tvWakeupTimeValue.setText(wakeupTime);
            // The label and the saved time are set together from the same hour and minute.
            settings.setWakeupTime(DateUtils.getTimeOfDay(hourOfDay, minute));
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true);
        wakeupDialog.show();
    }

    public final void showSleepTimePicker() {
        // Like the wake-up picker, this one starts at the current clock time in 24-hour mode.
        TimePickerDialog sleepDialog = new TimePickerDialog(getContext(), R.style.AppTheme_BlueDialog, (view, hourOfDay, minute) -> {
            String sleepTime = DateUtils.formatHourMinute(hourOfDay, minute);
            tvSleepTimeValue.setText(sleepTime);
            settings.setSleepTime(DateUtils.getTimeOfDay(hourOfDay, minute));
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true);

        sleepDialog.show();
    }

    /**
     * The label shows a rounded value in kg or lbs, while the tag keeps the unrounded kg value
     * that onUnitChanged and showWeightDialog read back.
     */
    public final void showWeight(float newWeight) {
        int viewValue = Math.round(newWeight);
        if (!useMetric) {
            viewValue = Math.round(UnitUtils.kgToLbs(newWeight));
        }
        tvWeightValue.setText(String.format("%s %s", String.valueOf(viewValue), useMetric ? "kg" : "lbs"));
        tvWeightValue.setTag(R.id.tag_value_kg, newWeight);
    }

    public final void showReminderIntervalDialog() {
        ReminderIntervalChooseDialog dialog = ReminderIntervalChooseDialog.create(getActivity(), (Integer) tvReminderIntervalValue.getTag(R.id.tag_value_minutes));
        if (dialog == null) return;

        dialog.setOnButtonClickListener(which -> {
            if (DialogInterface.BUTTON_POSITIVE == which && dialog.isIntervalChanged()) {
                int newInterval = dialog.getSelectedInterval();
                showReminderInterval(newInterval);
                // Once a new interval is saved, ReminderNextTimeDialog is shown. This needs the
                // hosting activity to be an AppCompatActivity.
                settings.setReminderInterval(newInterval);

                new ReminderNextTimeDialog((AppCompatActivity) getActivity()).show();
            }
        });
        dialog.show();
    }

    public final void showReminderInterval(int interval) {
        // The minute count is formatted through the num_value_minutes resource string. The raw
        // count goes into the tag for the next dialog.
        String reminderIntervalValue = String.format(minutesFormat, interval);
        tvReminderIntervalValue.setText(reminderIntervalValue);
        tvReminderIntervalValue.setTag(R.id.tag_value_minutes, interval);
    }

    public final void showReminderModeDialog() {
        // The current mode comes from the tag set by showReminderMode.
        Integer mode = (Integer) tvReminderModeValue.getTag(R.id.tag_value_mode);
        ReminderModeChooseDialog dialog = ReminderModeChooseDialog.create(getActivity(), mode);
        if (dialog == null) return;

        dialog.setOnButtonClickListener(which -> {
            if (DialogInterface.BUTTON_POSITIVE == which && dialog.isModeChanged()) {
                int selectedMode = dialog.getSelectedMode();
                showReminderMode(selectedMode);
                settings.setReminderMode(selectedMode);
            }
        });
        dialog.show();
    }

    public final void showReminderMode(int selectedMode) {
        String labelText = getReminderModeLabel(selectedMode);
        tvReminderModeValue.setText(labelText);
        tvReminderModeValue.setTag(R.id.tag_value_mode, selectedMode);
    }


    public final void loadSettings() {
        settings = ComponentFactory.getInstance().createInstance(UserSettings.class);
        // Fetches the settings object, the unit flag and all label strings that the show* methods
        // and label lookups need.
        useMetric = settings.isUnitFlag();

        Resources resources = getResources();
        femaleLabel = resources.getString(R.string.female);
        maleLabel = resources.getString(R.string.male);
        minutesFormat = resources.getString(R.string.num_value_minutes);
        turnOffLabel = resources.getString(R.string.reminder_mode_turn_off);
        muteLabel = resources.getString(R.string.reminder_mode_mute);
        autoLabel = resources.getString(R.string.reminder_mode_auto);
    }

    public final void showUnit() {
        String weightUnit = useMetric ? "kg" : "lbs";
        String volumeUnit = useMetric ? "ml" : "fl oz";
        // The unit row always shows a weight unit and a volume unit together, for example "kg, ml"
        // in metric.
        tvUnitValue.setText(String.format("%s, %s", weightUnit, volumeUnit));
    }


    /**
     * Any value other than 1, 2 or 3 returns null, which then becomes the mode label text.
     */
    public final String getReminderModeLabel(int value) {
        String label = null;
        // 1 = turned off, 2 = mute, 3 = auto
        switch (value) {
            case 1:
                label = turnOffLabel;
                break;
            case 2:
                label = muteLabel;
                break;
            case 3:
                label = autoLabel;
                break;
        }
        return label;
    }

    /**
     * Any value other than 1 or 2 returns null, which then becomes the gender label text.
     */
    public final String getGenderLabel(int value) {
        String label = null;
        // 1 = female, 2 = male
        switch (value) {
            case 1:
                label = femaleLabel;
                break;
            case 2:
                label = maleLabel;
                break;
        }
        return label;
    }
}
