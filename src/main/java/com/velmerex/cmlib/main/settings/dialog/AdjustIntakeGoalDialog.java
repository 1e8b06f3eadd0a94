/*
 * Lets the user pick a daily intake goal on a seek bar, shown in ml or fl oz, while getIntakeGoal
 * always answers in ml. create and configure store the original and recommended goals in ml along
 * with the unit flag. setupViews converts both goals to display units in place when not metric,
 * fills the text, and sets the bar's range after a short delay. From then on the value TextView is
 * the single source that getIntakeGoal and isIntakeGoalChanged read back. The reset icon moves the
 * bar to the recommended goal, and the seek bar listener keeps the text in step.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog;
import com.velmerex.cmlib.main.views.IntakeSeekBar;

import app.drink.core.utils.UnitUtils;

public class AdjustIntakeGoalDialog extends BaseDialog {
    @BindView(R.id.tv_adjust_intake_goal_value)
    public TextView tvAdjustIntakeGoalValue;
    @BindView(R.id.tv_adjust_intake_goal_unit)
    public TextView tvAdjustIntakeGoalUnit;
    @BindView(R.id.lly_adjust_intake_goal)
    public LinearLayout llyAdjustIntakeGoal;
    @BindView(R.id.seek_bar_adjust_intake)
    public IntakeSeekBar seekBarAdjustIntake;

    /**
     * Defaults are in ml. After setupViews runs in fl oz mode, both goal fields hold fl oz.
     */
    public float originalIntakeGoal = 800.0F;
    public float recommendedIntakeGoal = 800.0F;
    public boolean metric = true;

    public AdjustIntakeGoalDialog(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Returns null when the activity is null, finishing, or not an AppCompatActivity, so callers
     * must check the result before showing it.
     */
    public static AdjustIntakeGoalDialog create(Activity activity,
                                                float originalGoal, float recommendedGoal,
                                                boolean metric) {
        if (null == activity || activity.isFinishing() || !(activity instanceof AppCompatActivity)) {
            return null;
        }

        return new AdjustIntakeGoalDialog((AppCompatActivity) activity)
                .configure(originalGoal, recommendedGoal, metric);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_adjust_intake_goal;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.adjust_intake_goal);
    }

    @Override
    public void setupViews(View dialogView) {
        tvAdjustIntakeGoalUnit.setText(metric ? "ml" : "fl oz");

        int minLimit;
        int maxLimit;
        // The allowed range is 800 to 4500 ml. In fl oz mode the same bounds are converted and
        // rounded to whole numbers.
        if (metric) {
            minLimit = 800;
            maxLimit = 4500;
        } else {
            // The conversion overwrites the fields, so the later comparisons and the reset action
            // all work in display units.
            originalIntakeGoal = UnitUtils.mlToFlOz(originalIntakeGoal);
            recommendedIntakeGoal = UnitUtils.mlToFlOz(recommendedIntakeGoal);

            minLimit = Math.round(UnitUtils.mlToFlOz(800.0F));
            maxLimit = Math.round(UnitUtils.mlToFlOz(4500.0F));
        }
        tvAdjustIntakeGoalValue.setText(String.valueOf(Math.round(originalIntakeGoal)));
        // range and progress of the seek bar are applied after a short delay
        seekBarAdjustIntake.postDelayed(() -> {
            // The field is nulled by unbind, so the check covers the dialog being dismissed before
            // the 100 ms post runs.
            if (null == seekBarAdjustIntake) {
                return;
            }

            seekBarAdjustIntake.setRange((int) recommendedIntakeGoal,
                    minLimit, maxLimit);
            // Progress counts from the lower limit: a metric goal of 2000 gives progress 1200 over
            // the 800 minimum.
            seekBarAdjustIntake.setProgress(Math.round(originalIntakeGoal - minLimit));
        }, 100);
        seekBarAdjustIntake.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds the bar's minimum back to the progress, reversing the offset used when the
                // progress was set; 1200 over an 800 minimum shows 2000.
                tvAdjustIntakeGoalValue.setText(String.valueOf(Math.round(seekBarAdjustIntake.getMinValue() + progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Parses the shown text and converts it back to ml in fl oz mode. Returns 0 if the views are
     * unbound or the text does not parse.
     */
    public float getIntakeGoal() {
        if (null == tvAdjustIntakeGoalValue) {
            return 0f;
        }

        String goalValue = tvAdjustIntakeGoalValue.getText().toString();
        try {
            float intakeGoal = Float.valueOf(goalValue);
            if (!metric) {
                return UnitUtils.flOzToMl(intakeGoal);
            }
            return intakeGoal;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0f;
    }

    /**
     * Compares in display units, with the original rounded as it is shown. Text that does not
     * parse counts as 0.
     */
    public boolean isIntakeGoalChanged() {
        String goalValue = tvAdjustIntakeGoalValue.getText().toString();
        float intakeGoal = 0;
        try {
            intakeGoal = Float.valueOf(goalValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return Math.round(originalIntakeGoal) != intakeGoal;
    }

    /**
     * No conversion happens here; setupViews expects both goals in ml.
     */
    public final AdjustIntakeGoalDialog configure(float originalGoal, float recommendedGoal, boolean metric) {
        this.originalIntakeGoal = originalGoal;
        this.recommendedIntakeGoal = recommendedGoal;
        this.metric = metric;
        return this;
    }

    /**
     * The annotation lists no ids; the binding class attaches this method to the reset icon.
     */
    @OnClick
    public void onViewClicked() {
        // Setting the progress fires onProgressChanged, which rewrites the value text to the
        // recommended goal.
        seekBarAdjustIntake.setProgress(Math.round(recommendedIntakeGoal - seekBarAdjustIntake.getMinValue()));
    }
}
