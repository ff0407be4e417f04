/*
 * Creates and binds the visual-brief story row of the feed. Each new VBriefViewHolder receives the
 * inflated story binding, the publisher data manager, four callbacks and the withLocation flag.
 * All of these are fixed when the delegate is constructed, so every holder made by one delegate
 * shares them. bindViewHolder then only supplies the ArticleItem taken from the feed item.
 */
package com.welsavel.android.apps.news_presentation.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.common_android.presentation.PublisherDataManager
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_presentation.databinding.FragmentVisualBriefStoryBinding
import com.welsavel.android.apps.news_presentation.presentation.entity.ArticleItem
import com.welsavel.android.apps.news_presentation.presentation.vh.VBriefViewHolder

class VBriefDelegate(
    private val publisherDataManager: PublisherDataManager,
    private val onNewsArticleSwipe: (String, String, Boolean) -> Unit,
    private val onNewsArticleClick: () -> Unit,
    private val onLeftAreaClick: () -> Unit,
    private val onLocation: () -> Unit,
    private val withLocation: Boolean,
) : FeedAdapterDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the inflated root the parent's layout
        // params. It leaves the view unattached, because RecyclerView adds item views itself.
        val itemView =
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.fragment_visual_brief_story,
                    parent,
                    false,
                )
        val binding = FragmentVisualBriefStoryBinding.bind(itemView)
        return VBriefViewHolder(
            binding,
            publisherDataManager,
            onNewsArticleSwipe,
            onNewsArticleClick,
            onLeftAreaClick,
            onLocation,
            withLocation,
        )
    }

    override fun bindViewHolder(
        item: FeedItem,
        holder: RecyclerView.ViewHolder,
    ) {
        val vbViewHolder = (holder as VBriefViewHolder)
        // item.data must be an ArticleItem and holder a VBriefViewHolder, or the casts throw
        // ClassCastException. The with block only scopes the article as this for the bindItem
        // call.
        with(item.data as ArticleItem) {
            vbViewHolder.bindItem(this)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // no-op
    }
}
