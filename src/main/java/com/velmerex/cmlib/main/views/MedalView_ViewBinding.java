/*
 * The binding object that ButterKnife.bind creates for a MedalView. Its constructor fills the
 * seven image fields from the inflated views, and unbind clears them.
 */
package com.velmerex.cmlib.main.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerex.cmlib.R;

public class MedalView_ViewBinding implements Unbinder {

    public MedalView target;

    public MedalView_ViewBinding(MedalView target, View source) {
        this.target = target;

        // Each lookup needs a view with that id whose type is ImageView. The quoted field name
        // appears in the exception raised when the lookup fails.
        target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv0'", ImageView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    }

    @Override
    public void unbind() {
        MedalView target = this.target;
        // Unbinding works once. The target is dropped first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv0 = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.iv6 = null;
    }
}
