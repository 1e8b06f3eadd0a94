/*
 * Image view that shows the on or off star drawable. setChecked swaps the image and, only for a
 * star marked lastOne, scales it to 1.2 when lit and back to 1 otherwise.
 */
package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velmerex.cmlib.R;

/**
 * One star of StarRatingBar: lit or dim. The last star grows a little when lit, to draw the eye to
 * five stars.
 */
public class StarView extends AppCompatImageView {
    public boolean lastOne;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // lastOne is still false during construction, so every star starts dim at scale 1.
        setChecked(false);
    }

    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }

    public void setChecked(boolean checked) {
        setImageResource(checked ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        // Only a lit last star grows. A lit ordinary star, or a dim last star, stays at 1.
        float scale = checked && lastOne ? 1.2f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
