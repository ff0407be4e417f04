/*
 * Pairs a followed category's CategoryIdd identifier with its display name.
 */
package com.welsavel.android.apps.config.domain.entity

import com.welsavel.android.apps.common_domain.domain.CategoryIdd

data class FollowedCategory(
    val id: CategoryIdd,
    val name: String
)
