/*
 * Contract that turns items into view types and creates, binds and recycles the RecyclerView
 * holders for them.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh.factory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal interface ViewHolderFactory<in T> {
    fun getViewType(item: T): Int
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T)
    fun onViewRecycled(holder: RecyclerView.ViewHolder)
}
