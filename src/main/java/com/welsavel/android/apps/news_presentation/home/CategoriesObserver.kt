/*
 * Copies each categories emission, puts the article_id launch argument onto the category whose id
 * matches specific_id, and hands the list to HomeFragment.setTabs. It then uses specific_id once
 * to pick the starting tab. The personalization id selects tab 0 and opens the onboarding flow,
 * and any other id selects the matching adapter position. Removing specific_id from the fragment
 * arguments afterwards means later emissions only update the tabs and do not change the selection.
 */
package com.welsavel.android.apps.news_presentation.home

import androidx.lifecycle.Observer
import com.welsavel.android.apps.analytics.PersonalizationFlowEnter
import com.welsavel.android.apps.personalization_presentation.PersonalizationScreens

class CategoriesObserver(
    private val fragment: HomeFragment
) : Observer<List<TabCategoryItem>> {

    override fun onChanged(categories: List<TabCategoryItem>) {
        categories.toMutableList().let { mutableCategories ->
            val articleId = fragment.arguments?.getString("article_id")
            val specificId = fragment.arguments?.getString("specific_id")
            // findLast takes the last match if ids repeat. With no match, specificItem is null and
            // index is -1, so the copy below is skipped and setTabs gets the list unchanged.
            val specificItem = mutableCategories.findLast { categoryItem ->
                categoryItem.id == specificId
            }
            val index = mutableCategories.indexOf(specificItem)
            // When the article_id argument is missing, the copy carries a null pushArticleId.
            val itemWithArticleId = specificItem?.copy(pushArticleId = articleId)
            if (itemWithArticleId != null) {
                mutableCategories[index] = itemWithArticleId
            }
            fragment.setTabs(mutableCategories)

            fragment.arguments?.run {
                getString("specific_id")?.let { specificId ->
                    if (specificId == HomeFragment.PERSONALIZATION_SPECIFIC_ID) {
                        fragment.setCurrentItemAndSavePosition(0, false)
                        fragment.viewModel.apply {
                            fragment.viewModel.flowRouter.startFlow(
                                PersonalizationScreens.OnBoarding.Flow()
                            )
                            fragment.viewModel.analyticsManager.fireEvent(PersonalizationFlowEnter()
                            )
                        }
                    } else {
                        // Searches the adapter's list, which setTabs has just refilled from this
                        // emission. An id absent from it gives -1, and the current tab stays as it
                        // is.
                        val index = fragment.categoriesAdapter.categories.indexOfFirst { it.id == specificId }
                        if (index != -1) {
                            fragment.setCurrentItemAndSavePosition(index, smoothScroll = false)
                        }
                    }
                }
                remove("specific_id")
            }
        }
    }
}
