/*
 * Fetches one local top article for a push notification and maps it to a domain
 * NotificationArticle, returned as Either. Before the request it reads the article IDs recorded
 * since a three-day cutoff, the same window LoadArticleRecordCleaner uses, and sends them to the
 * API. A returned article is recorded before the result is built. All work runs on the injected
 * dispatcher, and every failure path returns Either.Left(Failure.ServerError).
 */
package com.welsavel.android.apps.news_data.push

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news_data.network.NewsApi
import com.welsavel.android.apps.news_data.push.db.ArticleLoadRecord
import com.welsavel.android.apps.news_data.push.db.ArticleRecordsDao
import com.welsavel.android.apps.news_domain.entity.NotificationArticle
import com.welsavel.android.apps.news_domain.push.PushArticleRepository
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class PushArticleRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val apiService: NewsApi,
    private val recordsDao: ArticleRecordsDao
) : PushArticleRepository {

    override suspend fun getLocalTopArticle(
        latitude: Float,
        longitude: Float,
        locale: String
    ): Either<Failure, NotificationArticle> {
        return withContext(dispatcher) {
            try {
                val cal = Calendar.getInstance()
                cal.add(Calendar.DAY_OF_YEAR, -3)
                // The recorded IDs are sent as one comma-separated parameter, so the list [12, 45]
                // becomes "12,45".
                val loadedIds = recordsDao.getRecordIds(cal.timeInMillis)
                val response =
                    apiService.getLocalNewsPush(
                        latitude,
                        longitude,
                        locale,
                        loadedIds.joinToString(",")
                    )

                if (response.isSuccessful) {
                    val responseResult = response.body()
                    if (responseResult != null) {
                        val article =
                            responseResult.data
                        // The record stores originalId, not articleId, with the current time. It
                        // is saved before the mapping below, so an exception during mapping still
                        // leaves the record saved.
                        recordsDao.saveRecord(
                            ArticleLoadRecord(
                                articleId = article.originalId,
                                date = System.currentTimeMillis()))
                        return@withContext Either.Right(
                            NotificationArticle(
                                article.articleId,
                                article.url,
                                article.title,
                                article.provider.name!!,
                                article.image.url,
                                article.abstract,
                                article.publishDate,
                                contentProvider = article.contentProvider))
                    }
                }
                // Reached for a non-successful response or a null body.
                return@withContext Either.Left(Failure.ServerError)
            } catch (e: Exception) {
                // The exception is only logged at debug level and not rethrown, so callers see
                // just ServerError.
                Timber.d("Exception getLocalTopArticle(): ${e.message}")
                return@withContext Either.Left(Failure.ServerError)
            }
        }
    }


}
