/*
 * Callback that reports a row moved from one adapter position to another.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

interface ItemTouchHelperContract {
    fun onRowMoved(fromPosition: Int, toPosition: Int)
}
