/*
 * Builds a VisualBriefLocalItemsMapper from three providers. These are the feed mapper's tab
 * handler, attribution text and remote config dependencies, with no weather mappers or icon
 * resolver. Each get() call reads every provider once and returns the new mapper typed as Any.
 */
package com.welsavel.android.apps.news_presentation.di

import com.welsavel.android.apps.common_domain.AttributionTextProvider
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news_presentation.presentation.VisualBriefLocalItemsMapper
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler

import dagger.internal.Factory

import javax.inject.Provider

class FeedModule_Companion_ProvideLocalFeedMapperFactory(
    @JvmField val chromeCustomTabsHandlerProvider: Provider<ChromeCustomTabsHandler>,
    @JvmField val attributionTextProvider: Provider<AttributionTextProvider>,
    @JvmField val remoteConfigManagerProvider: Provider<RemoteConfigManager>
) : Factory<Any> {

    /**
     * A new mapper is constructed on every call, so any reuse has to come from whoever calls this
     * factory.
     */
    override fun get(): Any {
        return VisualBriefLocalItemsMapper(
            chromeCustomTabsHandlerProvider.get(),
            attributionTextProvider.get(),
            remoteConfigManagerProvider.get()
        )
    }
}
