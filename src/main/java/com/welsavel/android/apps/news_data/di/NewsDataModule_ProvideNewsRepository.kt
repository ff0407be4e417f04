/*
 * Assembles the news article repository from four injected providers: the API, the connectivity
 * listener, the dispatchers and the cache. It adds a response mapper it creates itself. Each get()
 * resolves every provider again and returns a new repository.
 */
package com.welsavel.android.apps.news_data.di

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.news_data.feed.NewsArticleRepositoryImpl
import com.welsavel.android.apps.news_data.feed.NewsCache
import com.welsavel.android.apps.news_data.feed.NewsResponseMapperImpl
import com.welsavel.android.apps.news_data.network.NewsApi
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository

import dagger.internal.Factory

import javax.inject.Provider

internal class `NewsDataModule_ProvideNewsRepository$news_welsaVelReleaseFactory`(
    private val apiProvider: Provider<NewsApi>,
    private val connectivityListenerProvider: Provider<NetworkConnectivityListener>,
    private val dispatcherProvider: Provider<DispatcherProvider>,
    private val newsCacheProvider: Provider<NewsCache>
) : Factory<NewsArticleRepository> {
    override fun get(): NewsArticleRepository {
        val api = apiProvider.get()
        val connectivityListener = connectivityListenerProvider.get()
        // Only the IO dispatcher from this provider is handed on, so the repository receives a
        // single dispatcher rather than the whole provider.
        val dispatchers = dispatcherProvider.get()
        val newsCache = newsCacheProvider.get()
        // The constructor arguments are positional and must stay in this order: api, mapper,
        // cache, listener, dispatcher. The mapper is a new instance for each repository.
        return NewsArticleRepositoryImpl(
            api,
            NewsResponseMapperImpl(),
            newsCache,
            connectivityListener,
            dispatchers.io()
        )
    }
}
