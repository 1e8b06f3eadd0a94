/*
 * Fills SwitchCupDialog.recycleView from the dialog's root view after the BaseDialog_ViewBinding
 * superclass has bound its own fields. unbind clears the field first and then hands off to the
 * superclass. A second unbind throws, because the dialog reference is nulled on the first call.
 */
package com.velmerex.cmlib.main.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog_ViewBinding;

import butterknife.internal.Utils;

public class SwitchCupDialog_ViewBinding extends BaseDialog_ViewBinding {
  public SwitchCupDialog dialog;

  public SwitchCupDialog_ViewBinding(SwitchCupDialog dialog, View source) {
    super(dialog, source);
    this.dialog = dialog;

    dialog.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchCupDialog dialog = this.dialog;
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;

    dialog.recycleView = null;

    super.unbind();
  }
}
