/*
 * Binds ModifyRecordDialog's four option rows, their labels, the time label and the bottle view,
 * and routes clicks on the rows to onViewClicked. Each row is also kept in an optionView field.
 * unbind uses those fields to remove the click listeners after clearing the dialog's fields and
 * before releasing the base bindings.
 */
package com.velmerex.cmlib.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.base.BaseDialog_ViewBinding;
import com.velmerex.cmlib.main.views.BottleView;

public class ModifyRecordDialog_ViewBinding extends BaseDialog_ViewBinding {
    public ModifyRecordDialog target;

    /**
     * These hold the clickable rows apart from the dialog's fields, which unbind nulls before the
     * listeners are detached.
     */
    public View optionView1;
    public View optionView2;
    public View optionView3;
    public View optionView4;

    public ModifyRecordDialog_ViewBinding(ModifyRecordDialog target, View source) {
        super(target, source);

        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        // Looks up the row once, casts it for the ll1 field and keeps the plain view to attach the
        // listener; castView throws if the row is not a LinearLayout.
        View view1 = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view1, R.id.ll_1, "field 'll1'", LinearLayout.class);
        optionView1 = view1;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not select
        // and animate twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        // Same pattern as the first row; onViewClicked maps this row to half a cup.
        View view2 = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view2, R.id.ll_2, "field 'll2'", LinearLayout.class);
        optionView2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
        target.ll3 = Utils.castView(view3, R.id.ll_3, "field 'll3'", LinearLayout.class);
        optionView3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        // onViewClicked maps the fourth row to a full cup, rate 1.
        View view4 = Utils.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onViewClicked'");
        target.ll4 = Utils.castView(view4, R.id.ll_4, "field 'll4'", LinearLayout.class);
        optionView4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.bottleView = Utils.findRequiredViewAsType(source, R.id.bottle_view, "field 'bottleView'", BottleView.class);
    }

    @Override
    public void unbind() {
        ModifyRecordDialog target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.ll1 = null;
        target.tv2 = null;
        target.ll2 = null;
        target.tv3 = null;
        target.ll3 = null;
        target.tv4 = null;
        target.ll4 = null;
        target.tvTime = null;
        target.bottleView = null;

        // The listeners are removed through the stored row references, because the dialog's own
        // fields are already null at this point.
        optionView1.setOnClickListener(null);
        optionView1 = null;
        optionView2.setOnClickListener(null);
        optionView2 = null;
        optionView3.setOnClickListener(null);
        optionView3 = null;
        optionView4.setOnClickListener(null);
        optionView4 = null;

        // The base bindings are released last.
        super.unbind();
    }
}
