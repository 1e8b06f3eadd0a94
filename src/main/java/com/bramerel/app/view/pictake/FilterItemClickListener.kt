/*
 * Handles a tap on one filter list entry by handing the adapter and the entry's position to the
 * adapter's shared onItemClick, only while the list view has an action listener.
 */
package com.bramerel.app.view.pictake

import android.view.View
import lib.base.app.ui.click.SingleClickListener

class FilterItemClickListener: SingleClickListener {
    private val owner: FilterListView.FilterAdapter
    private val position: Int
    private val listView: FilterListView

    /**
     * The position is fixed here, so a click always reports the row this listener was built for.
     */
    constructor(listView: FilterListView, owner: FilterListView.FilterAdapter, position: Int)  {
        this.listView = listView
        this.owner = owner
        this.position = position
    }

    override fun onSingleClick(v: View) {
        // Only forward the click when someone is listening for filter actions
        listView.actionListener?.let {
            FilterListView.FilterAdapter.onItemClick(owner, position)
        }
    }
}
