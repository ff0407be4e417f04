/*
 * Defines storage for followed category ids, where saving reports success as a Boolean.
 */
package com.welsavel.android.apps.config.domain

import com.welsavel.android.apps.common_domain.domain.CategoryIdd

interface CategoryIdStorage {
    suspend fun saveFollowedCategories(categoryIds: List<CategoryIdd>): Boolean
    fun getFollowedCategoryIds(): List<CategoryIdd>
}
