/*
 * Fetches widget headlines from the server for the current app locale, maps them into domain
 * articles, replaces the stored rows through the DAO, pre-caches their images and returns them.
 * The stored copy can then be read back in either a suspending or a blocking way. Results come
 * back as Either, with a Left failure when there is no network, when an exception is thrown or
 * when the response is unusable. A shared settings flag records whether the last attempt hit a
 * connection error.
 */
package com.welsavel.android.apps.widget_data.repository

import android.app.Application
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.commonnetwork.entitiy.filterModels
import com.welsavel.android.apps.widget_data.cacheImagesWithGlide
import com.welsavel.android.apps.widget_data.db.WidgetArticleDao
import com.welsavel.android.apps.widget_data.db.entity.ArticleEntity
import com.welsavel.android.apps.widget_data.network.WidgetApi
import com.welsavel.android.apps.widget_data.network.entity.WidgetArticlesResponse
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import com.welsavel.android.apps.widget_domain.repository.WidgetRepository
import timber.log.Timber

class WidgetRepositoryImpl(
  private val context: Application,
  private val articlesDao: WidgetArticleDao,
  private val widgetApi: WidgetApi,
  private val appLocaleSettings: AppLocaleSettings,
  private val networkListener: NetworkConnectivityListener,
  private val widgetServerConnectionErrorSettings: WidgetServerConnectionErrorSettings,
) :
  WidgetRepository {

  override suspend fun getArticlesFromServer(): Either<Failure, List<LocalWidgetArticle>> {
    // Checked before any request, so an offline device gets NetworkConnection without touching the
    // server or the error flag.
    if (!networkListener.isNetworkConnected()) {
      return Either.Left(Failure.NetworkConnection)
    }
    try {
      val currentLocale = appLocaleSettings.getLocale()
      // Number of headlines requested for the widget
      val cnt = 15
      val response = widgetApi.getArticlesForWidget(currentLocale, cnt)
      val widgetArticlesResponse = response.body()
      if (response.isSuccessful && widgetArticlesResponse != null) {
        // Any usable response body clears the connection-error flag, even one that then turns out
        // to hold no articles.
        widgetServerConnectionErrorSettings.setServerConnectionErrorStatus(false)
        if (widgetArticlesResponse.articles.isNotEmpty()) {
          val localWidgetArticles = mapArticlesResponse(widgetArticlesResponse)
          // Articles are stored before their images are cached; if filtering removed every
          // article, insertArticles keeps the old rows while the empty list is still returned as
          // Right.
          insertArticles(localWidgetArticles)
          cacheImagesWithGlide(context, localWidgetArticles)
          return Either.Right(localWidgetArticles)
        }
      }
    } catch (e: Exception) {
      Timber.d("Exception getArticlesFromServer(): ${e.message}")
      // Any exception from the locale lookup, the request, mapping, the DAO or image caching is
      // reported as a connection error.
      widgetServerConnectionErrorSettings.setServerConnectionErrorStatus(true)
      return Either.Left(Failure.ServerConnectionError)
    }
    // Reached when the response is unsuccessful, has no body or has an empty article list.
    return Either.Left(Failure.ServerError)
  }

  override suspend fun insertArticles(articles: List<LocalWidgetArticle>) {
    val entities = articles.map {
      ArticleEntity(
        id = it.id,
        title = it.title,
        imageUrl = it.imageUrl,
        logoUrl = it.logoUrl,
        publishedDate = it.publishedDate,
        url = it.url,
        provider = it.provider,
        dataProvider = it.dataProvider
      )
    }
    // Keep the stored articles when there is nothing to replace them with
    if (entities.isEmpty()) {
      return
    }
    // Deleting before inserting replaces the whole stored set, so the table holds only the latest
    // fetch.
    articlesDao.delete()
    articlesDao.insert(entities)
  }

  fun mapArticlesResponse(widgetArticlesResponse: WidgetArticlesResponse): MutableList<LocalWidgetArticle> {
    val articles = widgetArticlesResponse.articles
    // Only models that pass filterModels are mapped. A missing id, title or url becomes an empty
    // string, image, logo and provider stay nullable, and every article takes the response-level
    // contentProvider.
    val filteredArticles = articles.filterModels()

    return filteredArticles.map {
      LocalWidgetArticle(
        id = it.id ?: "",
        title = it.title ?: "",
        imageUrl = it.image?.url,
        logoUrl = it.provider?.logoUrl,
        publishedDate = it.publishedDate,
        url = it.url ?: "",
        provider = it.provider?.name,
        dataProvider = widgetArticlesResponse.contentProvider,
      )
    }.toMutableList()
  }

  override suspend fun getArticlesFromDbAsync(): List<LocalWidgetArticle> {
    return articlesDao.selectAsync()
  }

  override fun getArticlesFromDbSync(): List<LocalWidgetArticle> {
    return articlesDao.selectSync()
  }


}
