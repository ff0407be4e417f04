package com.welsavel.android.apps.news_presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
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
    private val analyticsManager: AnalyticsManager,
    private val defaultDispatcher: CoroutineDispatcher,
    private val appConfigProvider: AppConfigProvider,
    private val appLocaleSettings: AppLocaleSettings,
    private val flowRouter: FlowRouter,
    private val globalState: GlobalState,
    locationRepository: LocationRepository,
    private val weatherRepository: WeatherRepository
): ViewModel() {

    /**
     * This is the provider's own failure stream, taken once at construction.
     */
    val failure: LiveData<Event<Failure>> = appConfigProvider.getFailureLiveData()

    val vbPositionMap = HashMap<String, Int>()

    init {
        loadCategories()

        viewModelScope.launch {
            // This collection runs for the life of viewModelScope and ends when the ViewModel is
            // cleared. Each new location sends one weather update.
            locationRepository.getLocationUpdate().collect {
                // An Unknown location sends no weather request.
                when(it) {
                    is LocationData.Unknown -> {}
                    is LocationData.Coordinates -> {
                        weatherRepository.updateData(
                            WeatherRequest.ByLocation(
                                locale = appLocaleSettings.locale,
                                data = it,
                                forceUpdate = false
                            )
                        )
                    }

                    is LocationData.Ip -> {
                        weatherRepository.updateData(
                            WeatherRequest.ByIP(
                                locale = appLocaleSettings.locale
                            )
                        )
                    }
                    is LocationData.ZipCode -> {
                        weatherRepository.updateData(
                            WeatherRequest.ByZipCode(
                                locale = appLocaleSettings.locale,
                                data = it,
                                forceUpdate = false
                            )
                        )
                    }
                }
            }
        }
    }

    fun getCategories(): LiveData<List<TabCategoryItem>> {
        // Only Right results with a non-empty list reach the tabs. Left failures and empty lists
        // are dropped, so observers keep the last tabs they got. flowOn moves only the use-case
        // work upstream of it onto defaultDispatcher. Each call builds a new LiveData with its own
        // collection.
        return categoryUseCase.getFollowedCategories()
            .flowOn(defaultDispatcher)
            .filter { it is Either.Right }
            .map { (it as Either.Right<List<FollowedCategory>>).b }
            .filter { it.isNotEmpty() }
            .map { items -> items.map { TabCategoryItem(id = it.id, name = it.name) } }
            .asLiveData(coroutineContext = viewModelScope.coroutineContext)
    }

    private fun loadCategories() {
        viewModelScope.launch {
            // The locale is read once, when this coroutine starts. A later locale change does not
            // re-run initialize from here.
            appConfigProvider.initialize(appLocaleSettings.locale)
        }
    }

    /**
     * Only forwards the index; this class keeps no copy of it.
     */
    fun saveCurrentTabIndex(position: Int) {
        globalState.setCurrentTabIndex(index = position)
    }
}
