/*
 * Binds the two views of one cup cell into a SwitchCupDialog.ViewHolder by looking up
 * R.id.cup_view and R.id.tv_capacity under the given root view. unbind clears both again.
 * findRequiredViewAsType fails with an error naming the field if a view is missing or has another
 * type.
 */
package com.velmerex.cmlib.main.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.views.BottleView;

import butterknife.internal.Utils;

public class SwitchCupDialog$ViewHolder_ViewBinding implements Unbinder {
  public SwitchCupDialog.ViewHolder holder;

  public SwitchCupDialog$ViewHolder_ViewBinding(SwitchCupDialog.ViewHolder holder, View source) {
    this.holder = holder;

    holder.cupView = Utils.findRequiredViewAsType(source, R.id.cup_view, "field 'cupView'", BottleView.class);
    holder.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchCupDialog.ViewHolder holder = this.holder;
    // holder is nulled on the first unbind, so a second call throws here before any field is
    // touched.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.cupView = null;
    holder.tvCapacity = null;
  }
}
