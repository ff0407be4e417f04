/*
 * Bridges the onboarding follow screen to personalization data: the use case's result stream is
 * exposed as LiveData, and each follow toggle changes the repository's temporary category list.
 */
package com.welsavel.android.apps.personalization_presentation.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.personalization_domain.SelectCategoriesUseCase
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository
import javax.inject.Inject

class OnBoardingFollowViewModel @Inject constructor(
    val repository: SelectedCategoriesRepository,
    scuc: SelectCategoriesUseCase
) : ViewModel() {

    val categoriesData =
        scuc.resultStream.asLiveData()

    /**
     * Handed to the list as a click callback; true adds the id to the temporary list, false
     * removes it.
     */
    val onFollowItemClick: (CategoryIdd, Boolean) -> Unit = { id, isFollowed ->
        if (isFollowed) {
            repository.addCategoryToTemporaryList(id)
        } else {
            repository.removeCategoryFromTemporaryList(id)
        }
    }
}
