/*
 * Decides which rows of a category list may be dragged and where they may land, for an
 * ItemTouchHelper that owns the drag. getMovementFlags and canDropOver both test for
 * DraggableCategoryVh, and onMove forwards each accepted step to ItemTouchHelperContract.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets only movable rows (DraggableCategoryVh) be dragged, up or down, and only over other movable
 * rows, so pinned tabs keep their place. A drag starts from the row's handle, not a long press;
 * rows can't be swiped away. Each step of a drag is reported to the contract.
 */
class ItemMoveCallback(private val contract: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    /**
     * Rows of any other holder type get no drag flags, so ItemTouchHelper never starts a drag on
     * them; the swipe flags are always 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(
            if (viewHolder is DraggableCategoryVh) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0,
            0
        )

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = target is DraggableCategoryVh

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // ItemTouchHelper calls this for each row the dragged one crosses, so a drag over three
        // rows arrives as three reports rather than one from start to end.
        contract.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
