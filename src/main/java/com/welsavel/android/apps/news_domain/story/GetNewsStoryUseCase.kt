/*
 * Contract for fetching one article by category and article id, with a nullable result.
 */
package com.welsavel.android.apps.news_domain.story

import com.welsavel.android.apps.news_domain.entity.Article

interface GetNewsStoryUseCase {
    fun execute(
        categoryId: String,
        articleId: String,
    ): Article?
}
