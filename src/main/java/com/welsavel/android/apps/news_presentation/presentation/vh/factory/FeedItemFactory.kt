/*
 * Routes RecyclerView work for feed items to adapter delegates keyed by view type. getViewType
 * turns an item's type into a key, and binding and recycling read that key back from
 * holder.itemViewType, so one holder reaches the same delegate at every step. A key missing from
 * the map makes getValue throw.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh.factory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_presentation.presentation.adapter.FeedAdapterDelegate

internal class FeedItemFactory(
    private val adapterDelegates: Map<Int, FeedAdapterDelegate>,
) : ViewHolderFactory<FeedItem> {

    // Maps the feed item type to the key of its adapter delegate
    override fun getViewType(item: FeedItem) = when (item.type.ordinal) {
        // Keys don't follow ordinal order: ordinal 1 gives key 5 and ordinal 3 gives key 1.
        0 -> 0
        1 -> 5
        2 -> 6
        3 -> 1
        4 -> 2
        5 -> 3
        6 -> 4
        else -> throw NoWhenBranchMatchedException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FeedItem) {
        adapterDelegates.getValue(holder.itemViewType)
            .bindViewHolder(item, holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        adapterDelegates.getValue(holder.itemViewType)
            .onViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adapterDelegates.getValue(viewType).onCreateViewHolder(parent)
    }
}
