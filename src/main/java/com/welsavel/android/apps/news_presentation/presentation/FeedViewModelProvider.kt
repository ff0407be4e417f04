/*
 * Builds the visual brief view model for one feed category. The category id and optional article
 * id are fixed when the provider is created through the nested Factory. Every other dependency
 * arrives as a Provider and is only fetched inside create. create first gets a feed manager for
 * that category and article, then picks one of three view model classes by category id and passes
 * each the same eleven arguments in the same order.
 */
package com.welsavel.android.apps.news_presentation.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welsavel.android.apps.ads_domain.AdsManager
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler
import com.welsavel.android.apps.news_data.ShowZipSettingsStorage
import com.welsavel.android.apps.news_domain.feed.usecase.PerformOnViewedRequestUseCase
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedManagerFactory
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalViewModel
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefRootViewModel
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.VisualBriefWeatherViewModel

import javax.inject.Provider

/**
 * Holding Providers keeps construction cheap, because no dependency is requested until create runs
 * and calls get() on them.
 */
class FeedViewModelProvider(
    private val categoryId: String,
    private val articleId: String?,
    private val feedManagerFactoryProvider: Provider<FeedManagerFactory>,
    private val analyticsManagerProvider: Provider<AnalyticsManager>,
    private val performOnViewedRequestUseCaseProvider: Provider<PerformOnViewedRequestUseCase>,
    private val flowRouterProvider: Provider<FlowRouter>,
    private val newsStoryManagerProvider: Provider<StoryManager>,
    private val adsStoryManagerProvider: Provider<StoryManager>,
    private val uiLocationHandler: Provider<UiLocationHandler>,
    private val showZipSettingsStorage: Provider<ShowZipSettingsStorage>,
    private val networkConnectivityListener: Provider<NetworkConnectivityListener>,
    private val visitedCategoriesSettings: Provider<VisitedCategoriesSettings>,
    private val adsManagerProvider: Provider<AdsManager>
) : ViewModelProvider.Factory {

    /**
     * The class that is built depends on categoryId alone, and modelClass takes no part in the
     * choice.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // One feed manager is made per create call, before the branch, and that same instance goes
        // to whichever view model is built.
        val feedManager = feedManagerFactoryProvider.get()
            .getFactory(categoryId, articleId)

        // Exact, case-sensitive match: "weather" builds the weather model, "local" builds the
        // local one, and any other id, such as "sports", falls through to the root model.
        val viewModel = if (categoryId == "weather") {
            // All three branches share one argument order, and both story managers are
            // Provider<StoryManager>, so swapping the news and ads managers would still compile.
            VisualBriefWeatherViewModel(
                analyticsManagerProvider.get(),
                performOnViewedRequestUseCaseProvider.get(),
                flowRouterProvider.get(),
                newsStoryManagerProvider.get(),
                adsStoryManagerProvider.get(),
                feedManager,
                networkConnectivityListener.get(),
                uiLocationHandler.get(),
                showZipSettingsStorage.get(),
                visitedCategoriesSettings.get(),
                adsManagerProvider.get()
            )
        } else if (categoryId == "local") {
            VisualBriefLocalViewModel(
                analyticsManagerProvider.get(),
                performOnViewedRequestUseCaseProvider.get(),
                flowRouterProvider.get(),
                newsStoryManagerProvider.get(),
                adsStoryManagerProvider.get(),
                feedManager,
                networkConnectivityListener.get(),
                uiLocationHandler.get(),
                showZipSettingsStorage.get(),
                visitedCategoriesSettings.get(),
                adsManagerProvider.get()
            )
        } else {
            VisualBriefRootViewModel(
                analyticsManagerProvider.get(),
                performOnViewedRequestUseCaseProvider.get(),
                flowRouterProvider.get(),
                newsStoryManagerProvider.get(),
                adsStoryManagerProvider.get(),
                feedManager,
                networkConnectivityListener.get(),
                uiLocationHandler.get(),
                showZipSettingsStorage.get(),
                visitedCategoriesSettings.get(),
                adsManagerProvider.get()
            )
        }

        // Because of erasure this cast does not check anything at runtime, so the caller must ask
        // for a class compatible with the one this category produces, or the failure appears where
        // the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }


    /**
     * Takes only the two per-screen values, so an implementation must supply the remaining
     * constructor arguments itself.
     */
    interface Factory {
        fun create(categoryId: String, articleId: String?): FeedViewModelProvider
    }
}
