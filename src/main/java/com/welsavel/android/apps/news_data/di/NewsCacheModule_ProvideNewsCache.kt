/*
 * Builds the news cache, backing each instance with a dispatcher made from a new single-thread
 * executor, so work sent through it runs on one thread. InstanceHolder keeps one shared instance
 * of this stateless factory.
 */
package com.welsavel.android.apps.news_data.di

import com.welsavel.android.apps.news_data.feed.NewsCache
import com.welsavel.android.apps.news_data.feed.NewsCacheImpl

import dagger.internal.Factory

import java.util.concurrent.Executors

import kotlinx.coroutines.asCoroutineDispatcher

internal class `NewsCacheModule_ProvideNewsCache$news_welsaVelReleaseFactory` : Factory<NewsCache> {
    /**
     * Every call creates a fresh executor and cache, so sharing one cache depends on how the
     * caller scopes this factory.
     */
    override fun get(): NewsCache {
        // The cache works on its own single-thread dispatcher
        return NewsCacheImpl(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    }

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE: `NewsCacheModule_ProvideNewsCache$news_welsaVelReleaseFactory` =
                `NewsCacheModule_ProvideNewsCache$news_welsaVelReleaseFactory`()
        }
    }
}
