package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmerex.cmlib.R;

/**
 * Five stars inflated from view_rating_bar.
 */
public class RatingBar extends FrameLayout {

    @BindView(R.id.ratingBar_star0)
    public StarView star0;
    @BindView(R.id.ratingBar_star1)
    public StarView star1;
    @BindView(R.id.ratingBar_star2)
    public StarView star2;
    @BindView(R.id.ratingBar_star3)
    public StarView star3;
    @BindView(R.id.ratingBar_star4)
    public StarView star4;

    public RatingBar(Context context) {
        super(context);
        init(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_rating_bar, this);
        ButterKnife.bind(this);
        // star4 is null until ButterKnife.bind has run, so this call must come after it.
        star4.setLastOne(true);
    }

    public void setListener(RatingListener mListener) {

    }

    public interface RatingListener {
    }
}
