/*
 * Binds the capacity field and unit label of CustomCupDialog on top of the base dialog's bindings,
 * and clears them again on unbind.
 */
package com.velmerex.cmlib.main.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog_ViewBinding;

public class CustomCupDialog_ViewBinding extends BaseDialog_ViewBinding {
    public CustomCupDialog target;

    public CustomCupDialog_ViewBinding(CustomCupDialog target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
        target.etBottleCapacityInput = Utils.findRequiredViewAsType(source, R.id.et_bottle_capacity_input, "field 'etBottleCapacityInput'", EditText.class);
        target.tvWaterUnit = Utils.findRequiredViewAsType(source, R.id.tv_water_unit, "field 'tvWaterUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomCupDialog target = this.target;
        // A second unbind throws; target is cleared on the first call, so a repeat call trips this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBottleCapacityInput = null;
        target.tvWaterUnit = null;

        super.unbind();
    }
}
