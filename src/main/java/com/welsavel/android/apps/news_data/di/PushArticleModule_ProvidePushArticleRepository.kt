/*
 * Creates the push article repository from the API, the article records DAO and the dispatchers.
 * Only the IO dispatcher is used. Each get() resolves all three providers and returns a new
 * PushArticleRepositoryImpl.
 */
package com.welsavel.android.apps.news_data.di

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.news_data.network.NewsApi
import com.welsavel.android.apps.news_data.push.PushArticleRepositoryImpl
import com.welsavel.android.apps.news_data.push.db.ArticleRecordsDao
import com.welsavel.android.apps.news_domain.push.PushArticleRepository

import dagger.internal.Factory

import javax.inject.Provider

internal class `PushArticleModule_ProvidePushArticleRepository$news_welsaVelReleaseFactory`(
    private val apiProvider: Provider<NewsApi>,
    private val daoProvider: Provider<ArticleRecordsDao>,
    private val dispatcherProvider: Provider<DispatcherProvider>
) : Factory<PushArticleRepository> {
    override fun get(): PushArticleRepository {
        val api = apiProvider.get()
        val dao = daoProvider.get()
        val dispatchers = dispatcherProvider.get()
        // The constructor takes the dispatcher first, then the api, then the dao, which differs
        // from the order of the providers.
        return PushArticleRepositoryImpl(dispatchers.io(), api, dao)
    }
}
