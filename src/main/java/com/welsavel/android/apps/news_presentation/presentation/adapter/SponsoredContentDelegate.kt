/*
 * Builds and binds the feed row that shows sponsored content. onCreateViewHolder inflates the
 * sponsored container layout and gives its binding, along with the four callbacks the delegate was
 * built with, to a SponsoredContentVh. bindViewHolder then casts the feed item's data to
 * SponsoredItem and passes it to that holder together with the item's isCurrentlyVisible flag.
 */
package com.welsavel.android.apps.news_presentation.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_presentation.databinding.ItemSponsoredContainerBinding
import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredItem
import com.welsavel.android.apps.news_presentation.presentation.vh.SponsoredContentVh

class SponsoredContentDelegate(
    private val onShowAdArticle: (String, String, Boolean) -> Unit,
    private val onItemClick: () -> Unit,
    private val onLeftAreaClick: () -> Unit,
    private val onAdsViewed: (List<String>) -> Unit
) : FeedAdapterDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sponsored_container, parent, false).let { view ->
                val binding = ItemSponsoredContainerBinding.bind(view)
                SponsoredContentVh(
                    binding,
                    onShowAdArticle,
                    onItemClick,
                    onLeftAreaClick,
                    onAdsViewed
                )
            }
    }

    override fun bindViewHolder(
        item: FeedItem,
        holder: RecyclerView.ViewHolder
    ) {
        // Both casts throw ClassCastException unless the item holds a SponsoredItem and the holder
        // came from this delegate's onCreateViewHolder.
        val ads = (item.data as SponsoredItem)
        (holder as SponsoredContentVh).bindItem(
            ads,
            item.isCurrentlyVisible
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
}
