/*
 * Turns each config emission into the list of followed categories, ordered by the ids held in
 * category storage. A failure passes through unchanged. Storage is read again on every emission,
 * so a new order appears on the next config update.
 */
package com.welsavel.android.apps.config.domain

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.config.domain.entity.FollowedCategory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFollowedCategoriesInteractor(
    @JvmField val categoryIdStorage: CategoryIdStorage,
    @JvmField val configProvider: AppConfigProvider
) : GetFollowedCategoriesUseCase {

    override fun getFollowedCategories(): Flow<Either<Failure, List<FollowedCategory>>> {
        return configProvider.configFlow.map { either ->
            when (either) {
                is Either.Right -> {
                    // Extract followed categories from config
                    val config = either.b
                    // Only categories marked as followed are kept, and each is turned into an
                    // id-and-name pair.
                    val categories = config.categories
                        .filter { it.isFollowed }
                        .map { FollowedCategory(id = CategoryIdd(it.id), name = it.name) }
                    
                    // Apply the stored order, if any; categories missing from it go last
                    val followedCategoryIds = categoryIdStorage.getFollowedCategoryIds()
                    // An empty stored list leaves the config order as it is.
                    val orderedCategories = if (followedCategoryIds.isNotEmpty()) {
                        // associateBy keeps insertion order, so leftover values stay in config
                        // order. If two categories share an id, only the last one is kept.
                        val categoryMap = categories.associateBy { it.id }.toMutableMap()
                        // remove makes each category appear once, even if its id is stored twice.
                        // Stored ids that are not in the config give null and are dropped. For
                        // example, stored [C, A] with config [A, B, C] gives [C, A] plus the
                        // leftover B, which is [C, A, B].
                        val ordered = followedCategoryIds.mapNotNull { categoryId ->
                            categoryMap.remove(CategoryIdd(categoryId.value))
                        } + categoryMap.values
                        ordered.toList()
                    } else {
                        categories
                    }
                    
                    Either.Right(orderedCategories)
                }
                is Either.Left -> Either.Left(either.a)
            }
        }
    }
}
