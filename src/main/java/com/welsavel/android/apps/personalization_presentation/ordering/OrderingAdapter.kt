/*
 * Adapter for a reorderable list of categories. Movable items get a draggable row and the rest a
 * pinned row, chosen by using the layout id as the view type. Moves arrive through onRowMoved,
 * which shifts the item through items and reports the list to onMove after each swap. onStartDrag
 * should be set before rows are created, because each draggable holder keeps the value it had at
 * creation.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings.findChildViewById
import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.personalization_domain.entity.OrderedCategory
import com.welsavel.android.apps.personalization_presentation.databinding.ItemOrderingCategoryBinding
import com.welsavel.android.apps.personalization_presentation.databinding.ItemOrderingCategoryDraggableBinding

import java.util.Collections
import java.util.Objects

class OrderingAdapter(
    val onMove: (List<OrderedCategory>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperContract {

    /**
     * The adapter only reads and reorders this list; filling it is left to callers.
     */
    val items = ArrayList<OrderedCategory>()
    var onStartDrag: ((RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate straight from it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isMovable) {
            R.layout.item_ordering_category_draggable
        } else {
            R.layout.item_ordering_category
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_ordering_category_draggable -> {
                val view = layoutInflater.inflate(R.layout.item_ordering_category_draggable, parent, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.orderedCategoryIcon
                val icon = findChildViewById(view, R.id.orderedCategoryIcon) as ImageView?
                if (icon != null) {
                    // The root is cast to LinearLayout and throws ClassCastException if the
                    // layout's root is another view type.
                    val layout = view as LinearLayout
                    val name = findChildViewById(view, R.id.orderedCategoryName) as TextView?
                    if (name != null) {
                        return DraggableCategoryVh(ItemOrderingCategoryDraggableBinding(layout, icon, layout, name), onStartDrag)
                    }
                    missingId = R.id.orderedCategoryName
                }
                // Reached when either child is missing; for example, if the icon is absent, the
                // message names orderedCategoryIcon.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            R.layout.item_ordering_category -> {
                val view = layoutInflater.inflate(R.layout.item_ordering_category, parent, false)
                Objects.requireNonNull(view, "rootView")
                // The pinned layout's root must itself be a TextView; the same view is given for
                // both binding arguments.
                val textView = view as TextView
                PinnedCategoryVh(ItemOrderingCategoryBinding(textView, textView))
            }
            else -> throw IllegalArgumentException("Wrong viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast that holds because both holder types created above extend
        // BindableVh<OrderedCategory>.
        holder as BindableVh<OrderedCategory>
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item moves by adjacent swaps, so every item in between shifts one place. For example,
     * moving from 1 to 3 on [A,B,C,D]: swap(1,2) gives [A,C,B,D] and swap(2,3) gives [A,C,D,B],
     * with onMove seeing each step.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition..<toPosition) {
                Collections.swap(items, i, i + 1)
                onMove.invoke(items)
            }
        } else {
            // Mirror case for upward moves. When from equals to, this range is empty, so no swap
            // or onMove happens.
            for (i in fromPosition downTo (toPosition + 1)) {
                Collections.swap(items, i, i - 1)
                onMove.invoke(items)
            }
        }
        // A single notification covers the whole move and is sent after the list is already
        // reordered.
        notifyItemMoved(fromPosition, toPosition)
    }
}
