/*
 * Declares the source of push articles: one suspend call that returns the top local article for a
 * latitude, longitude and locale string, or a Failure.
 */
package com.welsavel.android.apps.news_domain.push

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news_domain.entity.NotificationArticle

interface PushArticleRepository {

    suspend fun getLocalTopArticle(lat: Float, lon: Float, localee: String): Either<Failure, NotificationArticle>

}
