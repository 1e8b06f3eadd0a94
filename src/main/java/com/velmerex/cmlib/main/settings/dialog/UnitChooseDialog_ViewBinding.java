/*
 * Binds the RadioGroup that UnitChooseDialog reads its selected unit from, after the base class
 * binds its own views, and clears that field again on unbind.
 */
package com.velmerex.cmlib.main.settings.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog_ViewBinding;

import butterknife.internal.Utils;

public class UnitChooseDialog_ViewBinding extends BaseDialog_ViewBinding {
    public UnitChooseDialog target;

    public UnitChooseDialog_ViewBinding(UnitChooseDialog target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no rgp_unit_choose view or it is not a RadioGroup, naming the
        // field in the message.
        target.rgpUnitChoose = Utils.findRequiredViewAsType(source, R.id.rgp_unit_choose, "field 'rgpUnitChoose'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        UnitChooseDialog target = this.target;
        // target is cleared by the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgpUnitChoose = null;

        // The subclass field is cleared before the base unbind, the reverse of the bind order.
        super.unbind();
    }
}
