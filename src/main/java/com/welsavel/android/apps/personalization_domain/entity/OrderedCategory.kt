/*
 * Holds a category id and name, plus a flag saying whether the category may be moved.
 */
package com.welsavel.android.apps.personalization_domain.entity

import com.welsavel.android.apps.common_domain.domain.CategoryIdd

data class OrderedCategory(
    val id: CategoryIdd,
    val name: String,
    val isMovable: Boolean,
)
