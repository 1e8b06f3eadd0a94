/*
 * Builds a five-star rating row. init inflates the layout, binds the stars and gives each star a
 * click handler that stops the hint, lights stars up to the tapped one and reports its number.
 * start runs a looping animator whose integer values feed light, so the lit count sweeps from none
 * to all again and again. stop cancels the animator and leaves the current display as it is. Both
 * paths share light as the one place that changes the stars.
 */
package com.velmerex.cmlib.main.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmerex.cmlib.R;

/**
 * Five stars inflated from view_rating_bar. While started, they light up one after another until a
 * star is tapped; the listener gets the tapped star, 1 to 5.
 */
public class StarRatingBar extends FrameLayout {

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

    /**
     * Stars in display order, so index i is star number i + 1.
     */
    public StarView[] stars;
    public RatingListener listener;
    public ValueAnimator hintAnimator;

    public StarRatingBar(Context context) {
        super(context);
        init(context);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_rating_bar, this);
        ButterKnife.bind(this);
        // star4 is null until ButterKnife.bind has run, so this call must come after it.
        star4.setLastOne(true);
        stars = new StarView[]{star0, star1, star2, star3, star4};
        for (int i = 0; i < stars.length; i++) {
            // Star numbers are 1-based: the star at index 2 reports 3. The value is a fresh local
            // so each lambda captures its own number.
            int star = i + 1;
            stars[i].setOnClickListener(v -> {
                // The hint stops first, so that the animator's next frame cannot overwrite the
                // tapped rating.
                stop();
                light(star);
                if (listener != null) listener.onRating(star);
            });
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    /**
     * Lights the first count stars and dims the others.
     */
    public final void light(int count) {
        for (int i = 0; i < stars.length; i++) {
            // A count of 0 dims every star, and any count of 5 or more lights all five. For
            // example, light(3) lights indexes 0 to 2.
            stars[i].setChecked(i < count);
        }
    }

    public void start() {
        // Any running hint is cancelled first, so only one animator drives the stars at a time.
        stop();
        // The values run from 0 to 6. Every value of 5 or more lights all five stars, so each
        // cycle ends on a fully lit row before it restarts from 0.
        hintAnimator = ValueAnimator.ofInt(0, stars.length + 1);
        hintAnimator.setDuration(1800);
        // The animator repeats until stop is called or a star is tapped.
        hintAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hintAnimator.addUpdateListener(animation -> light((int) animation.getAnimatedValue()));
        hintAnimator.start();
    }

    /**
     * Ends the hint; the stars keep what they show.
     */
    public void stop() {
        if (hintAnimator != null) {
            hintAnimator.cancel();
            hintAnimator = null;
        }
    }

    public interface RatingListener {
        void onRating(int star);
    }
}
