/*
 * Backs the home screen by starting app config loading, turning followed categories into tab
 * items, feeding location changes to the weather repository and sending news analytics events.
 * Kotlin runs initializers in declaration order, so the init block launches config initialization
 * before the categories flow is built. Each location emission becomes a weather request tagged
 * with the current locale. The selected tab index lives in globalState: saveCurrentTabIndex writes
 * it, and fireRefreshNewsEvent reads it to pick the category it reports.
 */
package com.welsavel.android.apps.news_presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welsavel.android.apps.analytics.AnalyticsConstants
import com.welsavel.android.apps.analytics.AnalyticsEvent
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.GlobalState
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.config.domain.GetFollowedCategoriesUseCase
import com.welsavel.android.apps.config.domain.entity.FollowedCategory
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HomeViewModel(
    private val categoryUseCase: GetFollowedCategoriesUseCase,
    internal val analyticsManager: AnalyticsManager,
    private val defaultDispatcher: CoroutineDispatcher,
    private val appConfigProvider: AppConfigProvider,
    private val appLocaleSettings: AppLocaleSettings,
    internal val flowRouter: FlowRouter,
    internal val globalState: GlobalState,
    locationRepository: LocationRepository,
    private val weatherRepository: WeatherRepository
): ViewModel() {

    /**
     * Exposes the config provider's own LiveData as is, so this view model adds no mapping or
     * filtering of failures.
     */
    val failure: LiveData<Event<Failure>> = appConfigProvider.failureLiveData

    /**
     * A ViewModel outlives configuration changes, so values kept in this map survive the view
     * being recreated.
     */
    val vbPositionMap = HashMap<String, Int>()

    /**
     * Runs before the categories property below is initialized, because it is declared above it.
     */
    init {
        loadCategories()

        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the view model is cleared,
            // and emissions are handled one at a time in arrival order.
            locationRepository.locationUpdate.collect {
                // Unknown sends no weather request, and each of the other three cases reads the
                // locale fresh when it is handled.
                when(it) {
                    is LocationData.Unknown -> {}
                    is LocationData.Coordinates -> {
                        // Passes the coordinates object itself as the request data, with
                        // forceReload false.
                        weatherRepository.updateData(
                            WeatherRequest.ByLocation(
                                locale = appLocaleSettings.getLocale(),
                                data = it,
                                forceReload = false
                            )
                        )
                    }

                    is LocationData.Ip -> {
                        // An IP-based request carries only the locale and no location value.
                        weatherRepository.updateData(
                            WeatherRequest.ByIP(
                                locale = appLocaleSettings.getLocale()
                            )
                        )
                    }
                    is LocationData.ZipCode -> {
                        // Passes the zip code object as the value, with forceReload false like the
                        // coordinates case.
                        weatherRepository.updateData(
                            WeatherRequest.ByZipCode(
                                locale = appLocaleSettings.getLocale(),
                                value = it,
                                forceReload = false
                            )
                        )
                    }
                }
            }
        }
    }

    // Only Right results with a non-empty list reach the tabs. Left failures and empty lists are
    // dropped, so observers keep the last tabs they got. flowOn moves only the use-case work
    // upstream of it onto defaultDispatcher. Built once, so every reader (a recreated view too)
    // shares one collection and its last value.
    val categories: LiveData<List<TabCategoryItem>> =
        categoryUseCase.getFollowedCategories()
            .flowOn(defaultDispatcher)
            .filter { it is Either.Right }
            .map { (it as Either.Right<List<FollowedCategory>>).b }
            .filter { it.isNotEmpty() }
            .map { items -> items.map { TabCategoryItem(id = it.id.value, name = it.name) } }
            .asLiveData(context = viewModelScope.coroutineContext)

    /**
     * Each call launches a new coroutine, and each one reads the locale at the moment it starts.
     */
    internal fun loadCategories() {
        viewModelScope.launch {
            appConfigProvider.initialize(appLocaleSettings.getLocale())
        }
    }

    /**
     * Stored in globalState instead of in this view model, and fireRefreshNewsEvent reads it from
     * there.
     */
    fun saveCurrentTabIndex(position: Int) {
        globalState.currentTabIndex = position
    }

    /**
     * Reports a pull-to-refresh of the home feed as a page view of the current tab's category.
     */
    fun fireRefreshNewsEvent() {
        // With tabs [a, b] and index 1 this gives b's id. With index 5, or before any tabs have
        // arrived, getOrNull returns null and orEmpty turns it into an empty id.
        val categoryId = categories.value?.getOrNull(globalState.currentTabIndex)?.id.orEmpty()
        // Always reported under PV_PAGE_VIEW with source "refresh", unlike story events, which are
        // named after their source.
        analyticsManager.fireEvent(
            NewsEvent(AnalyticsConstants.PV_PAGE_VIEW, "category_id" to categoryId, "source" to "refresh")
        )
    }

    /**
     * Reports a story read in a custom tab, once the tab has closed, as a page view named source
     * with the media type format.
     */
    fun fireStoryNewsEvent(
        categoryId: String,
        articleId: String,
        categoryName: String,
        title: String,
        format: String,
        source: String
    ) {
        // take(100) cuts a 150-character title to its first 100 characters and sends a shorter
        // title whole.
        analyticsManager.fireEvent(
            NewsEvent(
                source,
                "category_id" to categoryId,
                "article_id" to articleId,
                "category_name" to categoryName,
                "page_title" to title.take(100),
                "media_type" to format
            )
        )
    }

    /**
     * The spread copies the vararg pairs into a new array, so the payload keeps the order in which
     * the pairs were passed.
     */
    private class NewsEvent(name: String, vararg pairs: Pair<String, String>) : AnalyticsEvent(name) {
        override val payload: Array<Pair<String, String>> = arrayOf(*pairs)
    }
}
