/*
 * Base view holder that lets the adapter bind any row type through one bind(item) call.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BindableVh<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
