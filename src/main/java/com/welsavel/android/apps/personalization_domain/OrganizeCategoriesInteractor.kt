/*
 * Produces the ordered list of followed categories. Each repository emission is reduced to its
 * followed categories, then sorted by the repository's saved order if one exists. Otherwise the
 * order comes from the followed ids in config storage, the other categories are appended, and the
 * result is written back as a temporary order.
 */
package com.welsavel.android.apps.personalization_domain

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.config.domain.CategoryIdStorage
import com.welsavel.android.apps.config.domain.entity.Category
import com.welsavel.android.apps.personalization_domain.entity.OrderedCategory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OrganizeCategoriesInteractor(
    val repository: SelectedCategoriesRepository,
    val configPersonalizationManager: CategoryIdStorage
) :
    OrganizeCategoriesUseCase {

    override val resultStream: Flow<List<OrderedCategory>> =
        repository.getSelectedCategories().map { list: List<Category> ->
            list.filter {
                it.isFollowed
            }.map {
                OrderedCategory(CategoryIdd(it.id), it.name, it.isMovable)
            }
        }.map { list: List<OrderedCategory> ->
            val selectedCategoriesOrder = repository.selectedCategoriesOrder
            // With a saved order, any category whose id is absent from that order is left out of
            // the result.
            if (selectedCategoriesOrder.isNotEmpty()) {
                sortListAccordingToOrder(list, selectedCategoriesOrder)
            } else {
                val unfollowed = list.filter {
                    !configPersonalizationManager.getFollowedCategoryIds().contains(it.id)
                }
                val followedList = sortListAccordingToOrder(
                    list,
                    configPersonalizationManager.getFollowedCategoryIds()
                )
                unfollowed.isEmpty()
                // Categories in the config's followed ids come first, in config order, followed by
                // the rest in their incoming order.
                followedList.addAll(unfollowed)
                repository.changeTemporaryCategoriesOrder(followedList.map { it.id })
                followedList
            }
        }

    /**
     * Example: list A, B, C with order C, X, A gives C, A. Unknown ids are skipped, and an id
     * repeated in the order appears twice.
     */
    private fun sortListAccordingToOrder(
        list: List<OrderedCategory>,
        order: List<CategoryIdd>
    ): MutableList<OrderedCategory> {
        val map: Map<CategoryIdd, OrderedCategory> = list.map { it.id to it }.toMap()
        val sortedList = mutableListOf<OrderedCategory>()
        for (i in order.indices) {
            val currentCatId = order[i].value
            if (map.containsKey(CategoryIdd(currentCatId))) {
                sortedList.add(map.getValue(CategoryIdd(currentCatId)))
            }
        }
        return sortedList
    }
}
