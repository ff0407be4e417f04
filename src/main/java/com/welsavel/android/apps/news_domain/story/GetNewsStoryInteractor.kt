/*
 * Looks up one article by category and article id through the repository and returns it or null.
 * The first fold branch gives null, so callers get no detail on why an article is missing.
 */
package com.welsavel.android.apps.news_domain.story

import com.welsavel.android.apps.news_domain.entity.Article
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository

class GetNewsStoryInteractor(
    private val newsRepository: NewsArticleRepository
) : GetNewsStoryUseCase {
    override fun execute(
        categoryId: String,
        articleId: String
    ): Article? =
        newsRepository.getArticle(categoryId, articleId).foldTyped(
            { null },
            { it },
        )
}
