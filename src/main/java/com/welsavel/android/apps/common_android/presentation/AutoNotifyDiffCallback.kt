/*
 * Adapts two lists and an identity predicate to DiffUtil.Callback. DiffUtil asks compare whether
 * two positions hold the same item, then uses equals to decide whether that matched item's
 * contents changed and need rebinding.
 */
package com.welsavel.android.apps.common_android.presentation

import androidx.recyclerview.widget.DiffUtil

class AutoNotifyDiffCallback(
    @JvmField val oldList: List<Any?>,
    @JvmField val newList: List<Any?>,
    @JvmField val compare: (oldItem: Any?, newItem: Any?) -> Boolean
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return compare(
            oldList[oldItemPosition],
            newList[newItemPosition]
        )
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
