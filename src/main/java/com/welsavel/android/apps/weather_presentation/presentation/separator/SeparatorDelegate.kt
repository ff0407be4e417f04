/*
 * Supplies a separator row: it inflates item_separator into ItemSeparatorBinding and SeparatorVh,
 * and binding does nothing because the row shows no item data.
 */
package com.welsavel.android.apps.weather_presentation.presentation.separator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.common_android.presentation.AdapterDelegate
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.weather_presentation.databinding.ItemSeparatorBinding
import java.util.Objects

class SeparatorDelegate : AdapterDelegate<Any>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_separator, parent, false)
        // Throws NullPointerException with the message "rootView" if inflation gave no view.
        Objects.requireNonNull(view, "rootView")
        return SeparatorVh(ItemSeparatorBinding(view))
    }

    override fun bindViewHolder(item: Any, holder: RecyclerView.ViewHolder) {
        // Empty on purpose
    }
}
