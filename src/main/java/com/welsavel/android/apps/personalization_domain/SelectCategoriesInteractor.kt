/*
 * Turns the repository's stream of selected categories into a stream without the categories
 * flagged isDefault. Each emitted list is filtered again, and the remaining categories keep their
 * order.
 */
package com.welsavel.android.apps.personalization_domain

import com.welsavel.android.apps.config.domain.entity.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SelectCategoriesInteractor(
    selectedCategoriesRepository: SelectedCategoriesRepository,
) : SelectCategoriesUseCase {
    // Selected categories without the default ones
    override val resultStream: Flow<List<Category>> =
        selectedCategoriesRepository.getSelectedCategories().map { categories ->
            val list = mutableListOf<Category>()
            categories.forEach {
                // Only non-default categories are copied, so an empty list, or one holding only
                // defaults, emits an empty list.
                if (!it.isDefault) {
                    list.add(it)
                }
            }
            list
        }
}
