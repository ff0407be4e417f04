package com.welsavel.android.apps.weather_presentation.presentation.separator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.zzdjx

/**
 * The binding's zza field serves as the item's root view.
 */
class SeparatorVh(binding: zzdjx) : RecyclerView.ViewHolder(binding.zza as View)
