package com.welsavel.android.apps.common_android.presentation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Handles creating, binding and recycling view holders for one item type T.
 */
abstract class AdapterDelegate<T> {
    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(
        item: T,
        holder: RecyclerView.ViewHolder
    )

    /**
     * Empty by default, so delegates with nothing to release (the weather block's) leave it out.
     */
    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
}
