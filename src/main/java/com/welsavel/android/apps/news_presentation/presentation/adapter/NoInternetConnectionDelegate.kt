/*
 * Supplies the feed row shown when there is no internet connection: it inflates the connectivity
 * error layout and wraps it in a ConnectivityErrorVh together with the refresh listener.
 */
package com.welsavel.android.apps.news_presentation.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.common_android.databinding.NetworkConnectivityErrorBinding
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_presentation.presentation.vh.ConnectivityErrorVh

internal class NoInternetConnectionDelegate(
    private val onRefreshListener: View.OnClickListener,
) : FeedAdapterDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = NetworkConnectivityErrorBinding.bind(
            layoutInflater.inflate(R.layout.network_connectivity_error, parent, false)
        )

        // The refresh listener is passed to the holder instead of being attached to a view here.
        return ConnectivityErrorVh(binding, onRefreshListener)
    }

    /**
     * The row shows no item data, so binding and recycling do nothing.
     */
    override fun bindViewHolder(item: FeedItem, holder: RecyclerView.ViewHolder) {}
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
}
