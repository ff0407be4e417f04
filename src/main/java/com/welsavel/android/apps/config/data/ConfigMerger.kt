/*
 * Combines a freshly fetched config with the stored one so the user's follow choices survive
 * updates.
 */
package com.welsavel.android.apps.config.data

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.config.domain.entity.Category
import com.welsavel.android.apps.config.domain.entity.Config

class ConfigMerger {

    // Carries the followed state of known categories from the old config into the new one
    fun merge(oldConfig: Config?, newConfig: Config): Config {
        // With no stored config or a different locale, the new config is taken unchanged, so
        // followed flags fall back to the server defaults.
        if (oldConfig == null || oldConfig.locale != newConfig.locale) return newConfig
        val newCategories = newConfig.categories
        val oldCategoryMap = oldConfig.categories.map {
            CategoryIdd(it.id) to it
        }.toMap().toMutableMap()

        // Categories new to the server keep their mapped default; ones present only in the old
        // config are dropped.
        val updatedCategories = newCategories.map {
            if (oldCategoryMap.contains(CategoryIdd(it.id))) {
                val oldCategory = oldCategoryMap[CategoryIdd(it.id)]
                it.copy(
                    isFollowed = oldCategory?.isFollowed ?: it.isFollowed
                )
            } else it
        }
        return newConfig.copy(
            categories = updatedCategories
        )
    }
}
