/*
 * Weather screen adapter whose view type comes from the list position and names an ItemType. The
 * delegate for that type both creates and binds the holder, and it receives the untyped item at
 * that position.
 */
package com.welsavel.android.apps.weather_presentation.presentation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.common_android.presentation.AdapterDelegate

class ForecastAdapter(
  val delegates: Map<ItemType, AdapterDelegate<Any>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items = mutableListOf<Any>()
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    delegates[tabIds[holder.itemViewType]]!!.bindViewHolder(items[position], holder)
  }

  override fun getItemCount(): Int = items.size

  // Fixed layout: each list position maps to an ItemType ordinal.
  override fun getItemViewType(position: Int): Int =
      when (position) {
        0 -> 0
        1 -> 1
        // Positions 2, 4 and 6 give ordinal 4, which is SEPARATOR. Position 8 or higher throws, so
        // items may hold at most eight entries.
        2, 4, 6 -> 4
        3 -> 2
        5 -> 3
        7 -> 5
        else -> throw IllegalArgumentException("Unknown position")
      }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      delegates[tabIds[viewType]]!!.onCreateViewHolder(parent)

  /**
   * Indexed by view type, so the enum's declaration order must match the ordinals returned above.
   */
  val tabIds = ItemType.values()
}
