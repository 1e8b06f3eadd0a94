/*
 * Connects HomeFragment's fields to its layout: twelve views found by id and two dimensions read
 * from resources. The constructor fills them all in one pass. unbind sets the view fields back to
 * null and can run only once.
 */
package com.velmerex.cmlib.main.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerex.cmlib.R;
import com.velmerex.cmlib.main.views.BottleView;
import com.velmerex.cmlib.main.views.WaterDropletsView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it as a one-time marker.
     */
    public HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the named
        // type, so a layout that drops or changes one of these views fails here rather than later.
        target.llDrink = Utils.findRequiredViewAsType(source, R.id.ll_drink, "field 'llDrink'", LinearLayout.class);
        target.tvCurrentCup = Utils.findRequiredViewAsType(source, R.id.tv_current_cup, "field 'tvCurrentCup'", TextView.class);
        target.vCup = Utils.findRequiredViewAsType(source, R.id.v_cup, "field 'vCup'", BottleView.class);
        target.ivSwitchCup = Utils.findRequiredViewAsType(source, R.id.iv_switch_cup, "field 'ivSwitchCup'", ImageView.class);
        target.ivWaterMascot = Utils.findRequiredViewAsType(source, R.id.iv_water_mascot, "field 'ivWaterMascot'", ImageView.class);
        target.tvDrunkDays = Utils.findRequiredViewAsType(source, R.id.tv_drunk_days, "field 'tvDrunkDays'", TextView.class);
        target.flyWaterDroplets = Utils.findRequiredViewAsType(source, R.id.fly_water_droplets, "field 'flyWaterDroplets'", FrameLayout.class);
        target.waterDropletsView = Utils.findRequiredViewAsType(source, R.id.water_droplets_view, "field 'waterDropletsView'", WaterDropletsView.class);
        target.ivMedals = Utils.findRequiredViewAsType(source, R.id.iv_medals, "field 'ivMedals'", ImageView.class);
        target.tvDrinkComplete = Utils.findRequiredViewAsType(source, R.id.tv_drink_complete, "field 'tvDrinkComplete'", TextView.class);
        target.tvDrinkTarget = Utils.findRequiredViewAsType(source, R.id.tv_drink_target, "field 'tvDrinkTarget'", TextView.class);
        target.flyDrinkNextTime = Utils.findRequiredViewAsType(source, R.id.fly_drink_next_time, "field 'flyDrinkNextTime'", FrameLayout.class);

        // The dimensions are read through the views' own context, so getDimension returns them in
        // pixels for the current display.
        Resources res = source.getContext().getResources();
        target.mRadiusLockCup = res.getDimension(R.dimen.radius_lock_cup);
        target.mStrokeWidth = res.getDimension(R.dimen.stroke_width_lock_cup);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second call hit the check above.
        this.target = null;

        // Only views are cleared; mRadiusLockCup and mStrokeWidth keep their values since they
        // hold numbers, not views.
        target.llDrink = null;
        target.tvCurrentCup = null;
        target.vCup = null;
        target.ivSwitchCup = null;
        target.ivWaterMascot = null;
        target.tvDrunkDays = null;
        target.flyWaterDroplets = null;
        target.waterDropletsView = null;
        target.ivMedals = null;
        target.tvDrinkComplete = null;
        target.tvDrinkTarget = null;
        target.flyDrinkNextTime = null;
    }
}
