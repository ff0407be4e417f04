/*
 * In-memory store for the categories a user is choosing and the order they arrange them in.
 * setSelectedCategories seeds the list from the local config. Follow and unfollow then replace the
 * matching entry with a copy whose isFollowed is changed. The order list is replaced as a whole.
 * Nothing here is persisted, so the state lasts only as long as this instance. Readers of
 * selectedCategories, getSelectedCategories and selectedCategoriesOrder get the live mutable
 * lists, so later edits show through the same references.
 */
package com.welsavel.android.apps.personalization_data

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.config.data.LocalConfigStorage
import com.welsavel.android.apps.config.domain.entity.Category
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SelectedCategoriesRepositoryImpl(
    private val localConfigStorage: LocalConfigStorage
) : SelectedCategoriesRepository {

    override val selectedCategories = mutableListOf<Category>()
    private val temporaryCategoriesOrder: MutableList<CategoryIdd> = mutableListOf()

    fun changeCategoryFollowStatus(id: CategoryIdd, follow: Boolean) {
        // The lookup compares Category.id with id.value, and an unknown id changes nothing. For
        // example, an entry with isFollowed false and follow true becomes a copy with isFollowed
        // true at the same index.
        selectedCategories.find { it.id == id.value }?.let { temporaryCategory ->
            val indexOf = selectedCategories.indexOf(temporaryCategory)
            if (indexOf > -1) {
                selectedCategories[indexOf] = temporaryCategory.copy(
                    isFollowed = follow
                )
            }
        }
    }

    override fun changeTemporaryCategoriesOrder(list: List<CategoryIdd>) {
        // The list is cleared before adding, so the stored order matches the given list exactly.
        // An empty list leaves no order.
        temporaryCategoriesOrder.clear()
        temporaryCategoriesOrder.addAll(list)
    }

    override fun clearTemporarySelectedCategories() {
        // Only the categories are dropped and the order is kept. An emptied list lets the next
        // setSelectedCategories refill it from config.
        selectedCategories.clear()
    }

    fun getSelectedCategoriesList(): List<Category> {
        return selectedCategories
    }

    /**
     * Fills the temporary list once per flow: while it holds categories (a recreated view calls
     * this again) the choices made so far are kept. A null config or null categories changes
     * nothing.
     */
    override fun setSelectedCategories() {
        if (selectedCategories.isNotEmpty()) return
        localConfigStorage.getConfig()?.categories?.let { categories ->
            selectedCategories.addAll(categories)
        }
    }

    /**
     * Each collection emits once, and it emits the current list itself rather than a copy.
     */
    override fun getSelectedCategories(): Flow<List<Category>> = flow {
        emit(selectedCategories)
    }

    override fun addCategoryToTemporaryList(id: CategoryIdd) {
        changeCategoryFollowStatus(id, true)
    }

    override fun clearSelectedCategoriesOrder() {
        temporaryCategoriesOrder.clear()
    }

    override val selectedCategoriesOrder: List<CategoryIdd>
        get() = temporaryCategoriesOrder

    override fun removeCategoryFromTemporaryList(id: CategoryIdd) {
        changeCategoryFollowStatus(id, false)
    }
}
