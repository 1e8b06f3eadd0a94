/*
 * Binds the gender RadioGroup on top of the base dialog bindings. unbind clears it before calling
 * the base unbind, and a second unbind call throws.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog_ViewBinding;

import butterknife.internal.Utils;

public class GenderChooseDialog_ViewBinding extends BaseDialog_ViewBinding {
  public GenderChooseDialog target;

  public GenderChooseDialog_ViewBinding(GenderChooseDialog target, View source) {
    super(target, source);
    this.target = target;
    target.rgpGenderChoose = Utils.findRequiredViewAsType(source, R.id.rgp_gender_choose, "field 'rgpGenderChoose'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    GenderChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rgpGenderChoose = null;
    super.unbind();
  }
}
