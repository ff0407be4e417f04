package com.welsavel.android.apps.weather_presentation.presentation.separator

import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.weather_presentation.databinding.ItemSeparatorBinding

/**
 * The binding's root view serves as the item's root view.
 */
class SeparatorVh(binding: ItemSeparatorBinding) : RecyclerView.ViewHolder(binding.rootView)
