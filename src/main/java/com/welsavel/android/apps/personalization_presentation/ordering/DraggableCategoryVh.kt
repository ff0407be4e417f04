package com.welsavel.android.apps.personalization_presentation.ordering

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.personalization_domain.entity.OrderedCategory
import com.google.android.gms.internal.ads.zzbqf

class DraggableCategoryVh(
    val binding: zzbqf,
    val onStartDrag: ((RecyclerView.ViewHolder) -> Unit)?
) : BindableVh<OrderedCategory>(
    binding.zza as LinearLayout
) {

    init {
        (binding.zzb as ImageView).setOnTouchListener { _, _ ->
            onStartDrag?.invoke(this)
            false
        }
    }

    override fun bind(item: OrderedCategory) {
        (binding.zzd as TextView).text = item.name
    }
}
