/*
 * Checks that HeaderListAdapter reports list changes at adapter positions, adding one to every
 * list index once a header view is set. It also checks that binding position 0 goes to the header
 * and later positions go to item position - 1. A recording observer and the overridden bind
 * methods append to one shared event list, which the test compares in order.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderListAdapterTest {
    final List<String> events = new ArrayList<>();

    /**
     * The class is inner, not static, so its bind methods can add to the test's event list; rows
     * use a stock one-line layout.
     */
    class Adapter extends HeaderListAdapter<String> {
        @Override
        public void bindHeader(ItemViewHolder holder) {
            events.add("header");
        }

        @Override
        public void bindItem(ItemViewHolder holder, int position) {
            events.add("item " + getItem(position));
        }

        @Override
        public ItemViewHolder createHolder(View v) {
            return new ItemViewHolder(v);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void positionsShiftByOneUnderTheHeader() {
        Adapter adapter = new Adapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("changed " + start);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start);
            }
        });
        // setItems reports nothing through the three overridden callbacks. Then c goes in at index
        // 0, b sits at index 2 of [c, a, b], and a is removed from index 1, leaving [c, b].
        adapter.setItems(Arrays.asList("a", "b"));
        adapter.insertItem(0, "c");
        adapter.replaceItem("b");
        adapter.removeItem("a");
        // no header yet: list index = adapter position
        assertEquals(Arrays.asList("inserted 0", "changed 2", "removed 1"), events);

        View header = new TextView(RuntimeEnvironment.getApplication());
        adapter.setHeaderView(header);
        events.clear();
        // With the header at position 0, d enters [c, d, b] at index 1 and is reported as 2; b at
        // index 2 is reported as 3; c at index 0 is reported as 1.
        adapter.insertItem(1, "d");
        adapter.replaceItem("b");
        adapter.removeItem("c");
        assertEquals(Arrays.asList("inserted 2", "changed 3", "removed 1"), events);
        assertEquals(Arrays.asList("d", "b"), adapter.getItems());
        assertEquals(3, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        events.clear();
        // The header's view type makes onCreateViewHolder return the header view itself rather
        // than an inflated row.
        assertEquals(header, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView);
        ItemViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(row, 0);
        // Position 2 binds list index 1, which is b.
        adapter.onBindViewHolder(row, 2);
        assertEquals(Arrays.asList("header", "item b"), events);
    }
}
