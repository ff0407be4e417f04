/*
 * Provides the followed categories as a Flow, so collectors receive a new list, or a Failure, on
 * each update instead of a single result.
 */
package com.welsavel.android.apps.config.domain

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.config.domain.entity.FollowedCategory
import kotlinx.coroutines.flow.Flow

/**
 * The followed categories, in the order the user gave them, for the home tabs.
 */
interface GetFollowedCategoriesUseCase {
    fun getFollowedCategories(): Flow<Either<Failure, List<FollowedCategory>>>
}
