/*
 * Common entry point that callers use to load a feed, whichever interactor implements it.
 */
package com.welsavel.android.apps.news_domain.feed.usecase

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news_domain.entity.Feed
import com.welsavel.android.apps.news_domain.feed.NewsRequest

interface LoadFeedUseCase {
    suspend fun execute(newsRequest: NewsRequest): Either<Failure, Feed>
}
