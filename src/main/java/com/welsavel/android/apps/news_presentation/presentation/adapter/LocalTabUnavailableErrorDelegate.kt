/*
 * Supplies the feed row shown when the local tab is unavailable: it inflates the error layout,
 * wires the refresh button to the given listener and wraps the binding in a LocalTabUnavailableVh.
 */
package com.welsavel.android.apps.news_presentation.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.common_android.databinding.LocalTabUnavailableErrorBinding
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_presentation.presentation.vh.LocalTabUnavailableVh

internal class LocalTabUnavailableErrorDelegate(
    private val onRefreshListener: View.OnClickListener
) : FeedAdapterDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LocalTabUnavailableVh(
            LocalTabUnavailableErrorBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.local_tab_unavailable_error, parent, false)
            ).apply {
                // The listener is attached once at creation, so every holder from this delegate
                // shares it and binding needs no per-item work.
                refreshPageButton.setOnClickListener(onRefreshListener)
            }
        )
    }

    /**
     * The row shows no item data, so binding and recycling do nothing.
     */
    override fun bindViewHolder(item: FeedItem, holder: RecyclerView.ViewHolder) {}
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
}
