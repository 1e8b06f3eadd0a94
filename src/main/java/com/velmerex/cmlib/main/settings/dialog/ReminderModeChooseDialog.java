/*
 * Lets the user pick one of three reminder modes from items built in code, without view binding.
 * setupViews inflates the three items, fills the parallel icon and label arrays, and highlights
 * the item whose mode equals selectedMode. Each item's ModeClickListener updates selectedMode and
 * redraws the highlight on all three items. isModeChanged compares the selection with initialMode.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog;

public class ReminderModeChooseDialog extends BaseDialog {
    /**
     * Parallel arrays indexed 0 to 2 in item order; index i holds mode i + 1.
     */
    public ImageView[] icons = new ImageView[3];
    public TextView[] labels = new TextView[3];
    /**
     * For each item, slot [i][0] is the normal icon and slot [i][1] is the checked icon.
     */
    public int[][] iconResIds = new int[3][2];

    public int normalColor;
    public int checkedColor;

    /**
     * initialMode keeps the starting value for isModeChanged, while selectedMode follows the
     * user's clicks.
     */
    public int initialMode = 3;
    public int selectedMode = 3;


    public ReminderModeChooseDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static ReminderModeChooseDialog create(Activity activity, int mode) {
        if (null == activity || activity.isFinishing() || !(activity instanceof AppCompatActivity)) {
            return null;
        }

        return new ReminderModeChooseDialog((AppCompatActivity) activity).setInitialMode(mode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_reminder_mode_choose;
    }

    @Override
    public String getTitle() {
        // No title is given for this dialog.
        return null;
    }

    @Override
    public void setupViews(View dialogView) {
        Context context = dialogView.getContext();
        normalColor = ContextCompat.getColor(context, R.color.reminder_mode_icon_normal_color);
        checkedColor = ContextCompat.getColor(context, R.color.colorBlue);

        LayoutInflater inflater = LayoutInflater.from(dialogView.getContext());
        // The layout root must be a ViewGroup, because the items are added directly to it.
        ViewGroup llyReminderModeChoose = (ViewGroup) dialogView;
        for (int i = 0, length = labels.length; i < length; i++) {
            ViewGroup llyReminderModeItem = (ViewGroup) inflater.inflate(R.layout.item_reminder_mode, llyReminderModeChoose, false);
            int mode = 0;
            int labelResId = 0;
            // modes: 1 = turn off, 2 = mute, 3 = auto
            switch (i) {
                case 0:
                    mode = 1;
                    iconResIds[i][0] = R.drawable.ic_reminder_mode_turn_off_normal;
                    iconResIds[i][1] = R.drawable.ic_reminder_mode_turn_off_checked;
                    labelResId = R.string.reminder_mode_turn_off;
                    break;
                case 1:
                    mode = 2;
                    iconResIds[i][0] = R.drawable.ic_reminder_mode_mute_normal;
                    iconResIds[i][1] = R.drawable.ic_reminder_mode_mute_checked;
                    labelResId = R.string.reminder_mode_mute;
                    break;
                case 2:
                    mode = 3;
                    iconResIds[i][0] = R.drawable.ic_reminder_mode_auto_normal;
                    iconResIds[i][1] = R.drawable.ic_reminder_mode_auto_checked;
                    labelResId = R.string.reminder_mode_auto;
                    break;
            }
            llyReminderModeItem.setOnClickListener(new ModeClickListener(i, mode));

            // The item layout must have an ImageView as child 0 and a TextView as child 1, or
            // these casts fail.
            icons[i] = (ImageView) llyReminderModeItem.getChildAt(0);
            // A starting mode outside 1 to 3 leaves every item in its normal look, and
            // selectedMode keeps that value until a click.
            icons[i].setImageResource(iconResIds[i][selectedMode == mode ? 1 : 0]);

            labels[i] = (TextView) llyReminderModeItem.getChildAt(1);
            labels[i].setText(labelResId);
            labels[i].setTextColor(selectedMode == mode ? checkedColor : normalColor);
            llyReminderModeChoose.addView(llyReminderModeItem);
        }
    }

    public int getSelectedMode() {
        return this.selectedMode;
    }

    public boolean isModeChanged() {
        return initialMode != getSelectedMode();
    }

    public final ReminderModeChooseDialog setInitialMode(int mode) {
        this.initialMode = mode;
        this.selectedMode = mode;
        return this;
    }

    /**
     * An inner class, so each click writes the dialog's selectedMode and reads its arrays and
     * colors directly.
     */
    public class ModeClickListener implements View.OnClickListener {
        public int index;
        public int mode;

        public ModeClickListener(int index, int mode) {
            this.index = index;
            this.mode = mode;
        }

        @Override
        public void onClick(View view) {
            // The selection is stored by mode, while the highlight below is chosen by index.
            selectedMode = mode;

            // Every item is redrawn, not just the clicked one, so the previous highlight is
            // cleared.
            for (int i = 0, length = labels.length; i < length; i++) {
                icons[i].setImageResource(iconResIds[i][index == i ? 1 : 0]);
                labels[i].setTextColor(index == i ? checkedColor : normalColor);
            }
        }
    }
}
