/*
 * Backs a RecyclerView with a typed list plus an optional header view at adapter position 0. While
 * a header is set, each adapter position is one past its list index, so the count, view-type, bind
 * and notify paths all shift by one. Subclasses supply item layouts, holders and binding, plus
 * header binding. addAll posts no change notification; the insert, replace, remove and setItems
 * paths do.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class HeaderListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    public View headerView = null;
    /**
     * The header's view type, matched again in onCreateViewHolder to reuse headerView instead of
     * inflating a layout.
     */
    public int headerViewType = 0;
    public List<T> items = null;

    public HeaderListAdapter() {
        items = new ArrayList<>();
    }


    public T getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        if (hasHeader()) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()) {
            if (position == 0) {
                return headerViewType;
            } else {
                // The base adapter returns 0, so with a header every item reports 1 and never
                // collides with the default header type 0.
                return super.getItemViewType(position) + 1;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Appends without notifying the RecyclerView, so callers must post a notify call themselves
     * before the new rows appear.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void insertItem(int pos, T item) {
        items.add(pos, item);
        notifyItemInserted(hasHeader() ? pos + 1 : pos);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * The position is found with equals, so the replacement must equal an existing item. The row
     * at that index, shifted by one under a header, is then refreshed.
     */
    public boolean replaceItem(T item) {
        int pos = items.indexOf(item);
        if (pos < 0 || pos >= items.size()) return false;

        items.set(pos, item);
        notifyItemChanged(hasHeader() ? pos + 1 : pos);
        return true;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Without a header, positions map straight to list indexes. With one, position 0 binds the
        // header and later positions bind index minus one, e.g. position 3 binds item 2.
        if (!hasHeader()) {
            bindItem(holder, position);
        } else {
            if (position == 0) {
                bindHeader(holder);
            } else {
                bindItem(holder, position - 1);
            }
        }
    }

    public abstract void bindHeader(@NonNull ItemViewHolder holder);

    public abstract void bindItem(@NonNull ItemViewHolder holder, int position);

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (hasHeader() && viewType == headerViewType) {
            return new ItemViewHolder(headerView);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
            return createHolder(v);
        }
    }

    public abstract ItemViewHolder createHolder(View v);

    public abstract int getLayoutRes(int viewType);

    public void removeAt(int pos) {
        items.remove(pos);
        notifyItemRemoved(hasHeader() ? pos + 1 : pos);
    }

    public boolean removeItem(T item) {
        int pos = items.indexOf(item);
        if (pos < 0 || pos >= items.size()) return false;
        removeAt(pos);
        return true;
    }

    public void setItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
