/*
 * Binds RateUsDialog's star bar and its two buttons, and implements Unbinder itself rather than
 * extending a base dialog binding.
 */
package com.velmerex.cmlib.main.home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.views.StarRatingBar;

public class RateUsDialog_ViewBinding implements Unbinder {
    public RateUsDialog target;

    public RateUsDialog_ViewBinding(RateUsDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", StarRatingBar.class);
        target.btnDialogActionCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_action_cancel, "field 'btnDialogActionCancel'", Button.class);
        target.btnDialogActionConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_action_confirm, "field 'btnDialogActionConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        RateUsDialog target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the dialog no longer refers to its views.
        target.ratingBar = null;
        target.btnDialogActionCancel = null;
        target.btnDialogActionConfirm = null;
    }
}
