/*
 * Parameters for one feed load, shared by the repository and the interactors.
 */
package com.welsavel.android.apps.news_domain.feed

import com.welsavel.android.apps.common_domain.domain.CategoryIdd

data class NewsRequest(
    val categoryId: CategoryIdd,
    val forceReload: Boolean,
    val articleId: String? = null
)
