/*
 * Ties StarRatingBar's five StarView fields to views found by id under a given source view.
 * ButterKnife.bind(this) in StarRatingBar reaches this constructor with the bar itself as the
 * source. The constructor assigns all five fields, and unbind nulls them and allows only one call.
 * No listeners are set here; StarRatingBar's init attaches those itself.
 */
package com.velmerex.cmlib.main.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerex.cmlib.R;

/**
 * Fills StarRatingBar's five star fields. Each lookup throws if the view is missing or has another
 * type.
 */
public class StarRatingBar_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    public StarRatingBar target;

    public StarRatingBar_ViewBinding(StarRatingBar target, View source) {
        this.target = target;

        target.star0 = Utils.findRequiredViewAsType(source, R.id.ratingBar_star0, "field 'star0'", StarView.class);
        target.star1 = Utils.findRequiredViewAsType(source, R.id.ratingBar_star1, "field 'star1'", StarView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.ratingBar_star2, "field 'star2'", StarView.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.ratingBar_star3, "field 'star3'", StarView.class);
        target.star4 = Utils.findRequiredViewAsType(source, R.id.ratingBar_star4, "field 'star4'", StarView.class);
    }

    @Override
    public void unbind() {
        StarRatingBar target = this.target;
        // A second unbind throws rather than silently clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five fields are cleared. StarRatingBar's stars array is not touched here.
        target.star0 = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
    }
}
