/*
 * Publishes the categories as a Flow of whole lists, so the choices can change while they are
 * being shown.
 */
package com.welsavel.android.apps.personalization_domain

import com.welsavel.android.apps.config.domain.entity.Category
import kotlinx.coroutines.flow.Flow

/**
 * The categories offered for selection in onboarding, default ones left out.
 */
interface SelectCategoriesUseCase {
    val resultStream: Flow<List<Category>>
}
