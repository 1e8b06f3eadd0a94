/*
 * Extends the base dialog binding. After the base class binds its shared views, this class looks
 * up the four views of AdjustIntakeGoalDialog and routes clicks on the reset icon to
 * onViewClicked(). unbind clears these bindings first, then hands off to the base class.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog_ViewBinding;
import com.velmerex.cmlib.main.views.IntakeSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdjustIntakeGoalDialog_ViewBinding extends BaseDialog_ViewBinding {
  public AdjustIntakeGoalDialog target;

  public View viewResetRecommend;

  public AdjustIntakeGoalDialog_ViewBinding(final AdjustIntakeGoalDialog target, View source) {
    // Runs the base binding first, so the shared dialog views are bound before this dialog's own
    // fields.
    super(target, source);

    this.target = target;

    target.tvAdjustIntakeGoalValue = Utils.findRequiredViewAsType(source, R.id.tv_adjust_intake_goal_value, "field 'tvAdjustIntakeGoalValue'", TextView.class);
    target.tvAdjustIntakeGoalUnit = Utils.findRequiredViewAsType(source, R.id.tv_adjust_intake_goal_unit, "field 'tvAdjustIntakeGoalUnit'", TextView.class);
    target.llyAdjustIntakeGoal = Utils.findRequiredViewAsType(source, R.id.lly_adjust_intake_goal, "field 'llyAdjustIntakeGoal'", LinearLayout.class);
    target.seekBarAdjustIntake = Utils.findRequiredViewAsType(source, R.id.seek_bar_adjust_intake, "field 'seekBarAdjustIntake'", IntakeSeekBar.class);
    View view;
    // The reset icon has no field on the dialog; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_reset_recommend, "method 'onViewClicked'");
    viewResetRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdjustIntakeGoalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdjustIntakeGoalValue = null;
    target.tvAdjustIntakeGoalUnit = null;
    target.llyAdjustIntakeGoal = null;
    target.seekBarAdjustIntake = null;

    viewResetRecommend.setOnClickListener(null);
    viewResetRecommend = null;

    // The base unbind runs last. A repeated call throws above, before reaching it.
    super.unbind();
  }
}
