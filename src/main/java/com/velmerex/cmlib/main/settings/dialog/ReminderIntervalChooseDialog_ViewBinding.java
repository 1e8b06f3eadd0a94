/*
 * Binds the interval RadioGroup on top of the base dialog bindings. unbind clears it and then
 * calls the base unbind; a second call throws.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog_ViewBinding;

import butterknife.internal.Utils;

public class ReminderIntervalChooseDialog_ViewBinding extends BaseDialog_ViewBinding {
  public ReminderIntervalChooseDialog target;

  public ReminderIntervalChooseDialog_ViewBinding(ReminderIntervalChooseDialog target,
      View source) {
    super(target, source);
    this.target = target;
    target.rgpReminderIntervalChoose = Utils.findRequiredViewAsType(source, R.id.rgp_reminder_interval_choose, "field 'rgpReminderIntervalChoose'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ReminderIntervalChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rgpReminderIntervalChoose = null;
    super.unbind();
  }
}
