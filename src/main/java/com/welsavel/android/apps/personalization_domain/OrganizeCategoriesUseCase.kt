/*
 * Each emission is a complete list of OrderedCategory, not a change to the previous list.
 */
package com.welsavel.android.apps.personalization_domain

import com.welsavel.android.apps.personalization_domain.entity.OrderedCategory
import kotlinx.coroutines.flow.Flow

/**
 * The followed categories in the order the tabs will take, for the reordering step.
 */
interface OrganizeCategoriesUseCase {
    val resultStream: Flow<List<OrderedCategory>>
}
