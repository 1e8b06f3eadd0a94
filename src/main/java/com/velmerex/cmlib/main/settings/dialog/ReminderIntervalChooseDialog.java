/*
 * Builds four radio buttons at run time for reminder intervals of 30, 45, 60 and 90 minutes, and
 * checks the one equal to the initial value. Each button carries its minutes as a tag.
 * getSelectedInterval reads that tag from the checked button, or falls back to the initial value
 * when none is checked. isIntervalChanged compares the result with the initial value.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog;

public class ReminderIntervalChooseDialog extends BaseDialog {
    @BindView(R.id.rgp_reminder_interval_choose)
    public RadioGroup rgpReminderIntervalChoose;

    public int selectedInterval = 60;

    public ReminderIntervalChooseDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static ReminderIntervalChooseDialog create(Activity activity, int selectedInterval) {
        if (null == activity || activity.isFinishing() || !(activity instanceof AppCompatActivity)) {
            return null;
        }

        return new ReminderIntervalChooseDialog((AppCompatActivity) activity).setSelectedInterval(selectedInterval);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_reminder_interval_choose;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.reminder_interval);
    }

    @Override
    public void setupViews(View dialogView) {
        String unit = activity.getString(R.string.minutes);

        LayoutInflater inflater = LayoutInflater.from(dialogView.getContext());
        for (int i = 0; i < 4; i++) {
            RadioButton rbtnReminderInterval = (RadioButton) inflater.inflate(R.layout.item_radio_button, rgpReminderIntervalChoose, false);
            // The ids 1 to 4 let the RadioGroup track and report the checked button, and they stay
            // clear of -1, which means no selection.
            rbtnReminderInterval.setId(i + 1);

            int interval = 0;
            switch (i) {
                case 0:
                    interval = 30;
                    break;
                case 1:
                    interval = 45;
                    break;
                case 2:
                    interval = 60;
                    break;
                case 3:
                    interval = 90;
                    break;
            }
            // The label is the number followed by the localized unit string, for example "45" plus
            // the minutes text.
            rbtnReminderInterval.setText(String.valueOf(interval));
            rbtnReminderInterval.append(unit);
            // The tag stores the minutes as an int, so reading the selection does not depend on
            // parsing the label.
            rbtnReminderInterval.setTag(R.id.tag_value_minutes, interval);

            // Only an exact match with one of the four values checks a button. Any other interval
            // leaves none checked, and getSelectedInterval keeps it until the user picks one.
            if (selectedInterval == interval) {
                rbtnReminderInterval.setChecked(true);
            }

            // The check is set before the button joins the group; the RadioGroup picks up the
            // checked state as the child is added.
            rgpReminderIntervalChoose.addView(rbtnReminderInterval);
        }
    }

    public int getSelectedInterval() {
        RadioButton rbtnChecked = rgpReminderIntervalChoose.findViewById(rgpReminderIntervalChoose.getCheckedRadioButtonId());
        if (rbtnChecked == null) {
            // With no button checked, this returns the initial value, so isIntervalChanged is
            // false; for example, 20 stays 20.
            return selectedInterval;
        }
        return (int) rbtnChecked.getTag(R.id.tag_value_minutes);
    }

    public boolean isIntervalChanged() {
        return selectedInterval != getSelectedInterval();
    }

    public final ReminderIntervalChooseDialog setSelectedInterval(int selectedInterval) {
        this.selectedInterval = selectedInterval;
        return this;
    }
}
