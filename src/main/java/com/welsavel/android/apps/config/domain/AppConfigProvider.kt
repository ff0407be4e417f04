/*
 * Defines the config contract: a flow of config-or-failure results, failure events as LiveData, an
 * initialization step taking a uid, and updates to category follow state.
 */
package com.welsavel.android.apps.config.domain

import androidx.lifecycle.LiveData

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.config.domain.entity.Config

import kotlinx.coroutines.flow.Flow

interface AppConfigProvider {
    val configFlow: Flow<Either<Failure, Config>>
    val failureLiveData: LiveData<Event<Failure>>
    suspend fun initialize(uid: String)
    fun isConfigAvailable(): Boolean
    fun updateCategoryFollowStateInConfig()
    /**
     * Takes separate lists of categories to follow and to unfollow.
     */
    fun updateCategoriesState(
        categoriesToFollow: List<CategoryIdd>,
        categoriesToUnfollow: List<CategoryIdd>
    )
}
