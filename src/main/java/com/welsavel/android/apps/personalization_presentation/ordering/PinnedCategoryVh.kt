package com.welsavel.android.apps.personalization_presentation.ordering

import android.widget.TextView

import com.welsavel.android.apps.personalization_domain.entity.OrderedCategory
import com.google.android.gms.internal.ads.zzcze

/**
 * Row for non-movable categories. It has no drag handle or touch listener.
 */
class PinnedCategoryVh(val binding: zzcze) : BindableVh<OrderedCategory>(binding.zza as TextView) {

    override fun bind(item: OrderedCategory) {
        (binding.zzb as TextView).text = item.name
    }
}
