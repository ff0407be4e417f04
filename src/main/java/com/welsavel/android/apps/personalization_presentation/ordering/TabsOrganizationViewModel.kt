/*
 * Exposes the repository, which the fragment writes reordering into, and turns the use case's
 * result stream into LiveData that the fragment observes to fill its list.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.welsavel.android.apps.personalization_domain.OrganizeCategoriesUseCase
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository

class TabsOrganizationViewModel(
    val repository: SelectedCategoriesRepository,
    organizeCategoriesUseCase: OrganizeCategoriesUseCase,
) : ViewModel() {

    val selectedCategoriesData =
        organizeCategoriesUseCase.resultStream.asLiveData()
}
