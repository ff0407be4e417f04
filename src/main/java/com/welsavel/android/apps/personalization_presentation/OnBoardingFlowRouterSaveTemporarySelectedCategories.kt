/*
 * Saves the followed category ids, and only when storage reports success passes both the followed
 * and not-followed lists on to the config provider's category state.
 */
package com.welsavel.android.apps.personalization_presentation

import com.welsavel.android.apps.common_domain.domain.CategoryIdd

internal suspend fun OnBoardingFlowRouter.saveTemporarySelectedCategories(
    followedCategories: List<CategoryIdd>,
    notFollowedCategories: List<CategoryIdd>
) {
    categoryIdStorage.saveFollowedCategories(followedCategories).let { saveResult ->
        if (saveResult) {
            configProvider.updateCategoriesState(followedCategories, notFollowedCategories)
        }
    }
}
