/*
 * Shows the feed in a RecyclerView. The items live in an AsyncListDiffer, and each per-item step
 * (view type, holder creation, binding and recycling) is handed to the ViewHolderFactory along
 * with the item at that position. Callers replace the whole list through addItems. The differ
 * compares the old and new lists off the main thread with DiffCalc and then updates the adapter,
 * so every position-based read goes through differ.currentList.
 */
package com.welsavel.android.apps.news_presentation.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedItemType
import com.welsavel.android.apps.news_presentation.presentation.vh.factory.ViewHolderFactory

internal class FeedAdapter(
    private val factory: ViewHolderFactory<FeedItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The differ is built with this adapter, so once a diff finishes it sends the insert, remove,
     * move and change notifications itself.
     */
    private val differ = AsyncListDiffer(this, DiffCalc())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return factory.getViewType(
            differ.currentList[position]
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        factory.onBindViewHolder(holder, differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        factory.onViewRecycled(holder)
    }

    /**
     * The whole list is replaced, and the diff runs in the background, so items keeps the old list
     * until the diff is applied; [onShown] runs once it is.
     */
    fun addItems(data: List<FeedItem>, onShown: Runnable? = null) {
        differ.submitList(data, onShown)
    }

    internal val items: List<FeedItem>
        get() = differ.currentList

    private inner class DiffCalc : DiffUtil.ItemCallback<FeedItem>() {
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            // Two weather blocks always count as the same item even when their data differs, so a
            // new forecast updates that row in place; any other pair matches only on equal data.
            return if (oldItem.type == FeedItemType.WEATHER_BLOCK && newItem.type == FeedItemType.WEATHER_BLOCK) true else oldItem.data == newItem.data
        }

        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return oldItem == newItem
        }
    }
}
