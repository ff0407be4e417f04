/*
 * Builds the NewsApi used for push articles by passing an OkHttp client, the NewsApi interface, a
 * Retrofit converter factory and a base URL to provideRetrofit. The client and converter come from
 * injected providers. The URL comes from a fixed endpoint factory instance rather than from an
 * injected provider.
 */
package com.welsavel.android.apps.news_data.di

import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideApiEndpointFactory
import com.welsavel.android.apps.news_data.network.NewsApi
import com.iab.omid.library.amazon.a.provideRetrofit

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Converter

internal class `PushArticleModule_ProvideNewsApi$news_welsaVelReleaseFactory`(
    private val clientProvider: Provider<OkHttpClient>,
    private val converterFactoryProvider: Provider<Converter.Factory>
) : Factory<NewsApi> {
    // The API endpoint always comes from the app-wide endpoint factory
    private val apiUrlProvider: Provider<String> =
        AppCoreModule_Companion_ProvideApiEndpointFactory.InstanceHolder.INSTANCE

    override fun get(): NewsApi {
        val client = clientProvider.get()
        // Resolving the URL on every get() picks up whatever value that endpoint factory returns
        // at that moment.
        val apiUrl = apiUrlProvider.get()
        val converterFactory = converterFactoryProvider.get()
        val api = provideRetrofit(client, NewsApi::class.java, converterFactory, apiUrl)
        // A null result from provideRetrofit fails here with a NullPointerException rather than
        // reaching callers.
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method")
        return api
    }
}
