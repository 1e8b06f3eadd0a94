/*
 * Vertical RecyclerView that, on each scroll, gives the first and last fully visible rows a scale
 * based on their distance from the top and bottom edges. The row after the first always gets the
 * full selected scale. Each scale is capped at textSelectedScale and reported with a 0..1
 * normalized value to a WheelScrollListener. The row height is cached from the first measured row.
 */
package com.velmerex.cmlib.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WheelRecyclerView extends RecyclerView {
    public interface WheelScrollListener {
        void onWheelScroll(View target, float scale, float normal);
    }

    public int itemHeight;
    public WheelScrollListener scrollListener;
    public float textSelectedScale = 1.0f;
    public LinearLayoutManager layoutManager;

    public WheelRecyclerView(Context context) {
        this(context, null);
    }

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager(context);
    }

    public final void initLayoutManager(Context context) {
        setLayoutManager(layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * normal maps scale 1 to 0 and textSelectedScale to 1; a selected scale of 2 and a scale of
     * 1.4 give 0.4. At a selected scale of 1 or less there is no range to divide by, so normal is
     * scale minus 1.
     */
    public final void notifyScaleChange(View target, float scale) {
        if (target == null) return;
        if (scale > textSelectedScale)
            scale = textSelectedScale;
        final float normal = textSelectedScale > 1.0f
                ? (scale - 1.0f) / (textSelectedScale - 1.0f)
                : scale - 1.0f;
        if (scrollListener != null) {
            scrollListener.onWheelScroll(target, scale, normal);
        }
    }

    public LinearLayoutManager getInitialLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        final int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPos);
        if (firstView != null) {
            // A zero or negative height means no row has been measured; the first row seen sets
            // it, and it is never refreshed afterwards.
            if (itemHeight <= 0)
                itemHeight = firstView.getHeight();
            // A row whose top is 40 px below the list's top, with 100 px rows, gets scale 1.4
            // before capping.
            notifyScaleChange(firstView, (float) firstView.getTop() / itemHeight + 1.0f);
        }
        // notifyScaleChange returns on a null view, so a missing next row is skipped.
        notifyScaleChange(layoutManager.findViewByPosition(firstPos + 1), textSelectedScale);
        View endView = layoutManager.findViewByPosition(lastPos);
        if (endView != null) {
            if (itemHeight <= 0)
                itemHeight = endView.getHeight();
            // Uses the gap between the row's bottom and the list's bottom edge, mirroring the
            // first-row rule.
            notifyScaleChange(endView, (float) (getHeight() - endView.getBottom()) / itemHeight + 1.0f);
        }
    }

    public void setOnWheelScrollListener(WheelScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setTextSelectedScale(float textSelectedScale) {
        this.textSelectedScale = textSelectedScale;
    }
}
