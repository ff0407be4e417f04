/*
 * Declares the contract for selected categories: a stream and a snapshot of the selection, its
 * order as ids, operations that edit a temporary list by category id, and calls that set or clear
 * state.
 */
package com.welsavel.android.apps.personalization_domain

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.config.domain.entity.Category
import kotlinx.coroutines.flow.Flow

interface SelectedCategoriesRepository {
    fun getSelectedCategories(): Flow<List<Category>>

    val selectedCategories: List<Category>

    fun changeTemporaryCategoriesOrder(draggableCategories: List<CategoryIdd>)

    fun addCategoryToTemporaryList(categoryId: CategoryIdd)

    fun removeCategoryFromTemporaryList(categoryId: CategoryIdd)

    /**
     * Takes no arguments, so what it sets must come from state the implementation already holds.
     */
    fun setSelectedCategories()

    val selectedCategoriesOrder: List<CategoryIdd>

    fun clearSelectedCategoriesOrder()

    fun clearTemporarySelectedCategories()
}
