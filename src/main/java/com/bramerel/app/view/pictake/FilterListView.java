/*
 * A RecyclerView in one horizontal row, owning a FilterAdapter that holds the filter names and the
 * selected position. setFilters replaces the names and clears the selection. A tap goes through
 * FilterItemClickListener to onItemClick, which records the position, rebinds every row so only
 * that one is marked, and reports the position and name.
 */
package com.bramerel.app.view.pictake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list of photo filters by name. Tapping one selects it and tells actionListener.
 */
public class FilterListView extends RecyclerView {

    public interface OnFilterActionListener {
        void onFilterSelected(int position, String filter);
    }

    public OnFilterActionListener actionListener;

    public final FilterAdapter adapter;

    public FilterListView(@NonNull Context context) {
        this(context, null);
    }

    public FilterListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the first filter at the start edge instead of reversing the order.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        adapter = new FilterAdapter(this);
        setAdapter(adapter);
    }

    public void setFilters(List<String> filters) {
        adapter.filters.clear();
        // The names are copied into the adapter's own list, so later changes to the caller's list
        // do not show.
        adapter.filters.addAll(filters);
        // A kept position could point at a different filter, or at none, in the new list.
        adapter.selected = NO_POSITION;
        adapter.notifyDataSetChanged();
    }

    public static class FilterAdapter extends RecyclerView.Adapter<ViewHolder> {
        public final FilterListView listView;
        public final List<String> filters = new ArrayList<>();
        /**
         * NO_POSITION is -1, which no row has, so nothing is marked.
         */
        public int selected = NO_POSITION;

        public FilterAdapter(FilterListView listView) {
            this.listView = listView;
        }

        /**
         * Selects the filter at position and tells the list's listener, which the click listener
         * has found set, which one was chosen.
         */
        public static void onItemClick(FilterAdapter owner, int position) {
            owner.selected = position;
            // A full rebind also clears the mark on the row selected before.
            owner.notifyDataSetChanged();
            owner.listView.actionListener.onFilterSelected(position, owner.filters.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Room around each name keeps the names apart and each one easy to tap.
            TextView item = new TextView(parent.getContext());
            // 16 dp in pixels: 32 px at density 2.0.
            int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            item.setText(filters.get(position));
            item.setSelected(position == selected);
            // A new listener per bind carries this row's current position and replaces the one
            // from the row's earlier binding.
            item.setOnClickListener(new FilterItemClickListener(listView, this, position));
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }
    }
}
