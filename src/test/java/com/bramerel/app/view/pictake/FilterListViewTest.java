/*
 * Checks FilterListView's selection. A tap on a filter row reports its position and name to
 * actionListener and marks only that row selected; with no listener, the adapter's selection stays
 * at NO_POSITION.
 */
package com.bramerel.app.view.pictake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterListViewTest {

    /**
     * Measuring and laying out at an exact 480 by 200 makes the list create its child rows, so
     * getChildAt has views to tap.
     */
    private FilterListView showFilters() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FilterListView list = new FilterListView(activity);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 200));
        list.setFilters(Arrays.asList("mono", "warm", "cold"));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        return list;
    }

    @Test
    public void tappingAFilterTellsTheListenerAndSelectsIt() {
        FilterListView list = showFilters();
        List<String> chosen = new ArrayList<>();
        // The lambda records "position name" for each call, so one tap must give exactly one
        // entry.
        list.actionListener = (position, filter) -> chosen.add(position + " " + filter);

        list.getChildAt(1).performClick();
        // A second measure and layout lets the rows rebind, so the new selection shows on the
        // child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);

        assertEquals(Arrays.asList("1 warm"), chosen);
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());

    }

    @Test
    public void withNoListenerATapChangesNothing() {
        FilterListView list = showFilters();
        list.getChildAt(1).performClick();
        assertEquals(FilterListView.NO_POSITION, list.adapter.selected);
    }
}
