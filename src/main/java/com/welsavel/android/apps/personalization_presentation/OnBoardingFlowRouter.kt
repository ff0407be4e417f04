/*
 * Base for onboarding step handlers, where subclasses decide what back and next do. Both receive
 * the shared buttonsState LiveData, and next also receives a coroutine scope, the location
 * repository, global state and the settings flag. The base tracks the current screen, which starts
 * at Intro, and exposes the flow router as both flowRouter and router.
 */
package com.welsavel.android.apps.personalization_presentation

import androidx.lifecycle.MutableLiveData
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_android.presentation.SupportAppScreen
import com.welsavel.android.apps.common_domain.settings.GlobalState
import com.welsavel.android.apps.common_domain.settings.OnBoardingSettings
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.config.domain.CategoryIdStorage
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.CoroutineScope

abstract class OnBoardingFlowRouter(
    val analyticsManager: AnalyticsManager,
    val selectedCategoriesRepository: SelectedCategoriesRepository,
    val onBoardingSettings: OnBoardingSettings,
    val configProvider: AppConfigProvider,
    val categoryIdStorage: CategoryIdStorage,
    val flowRouter: FlowRouter
) {

    var currentScreen: SupportAppScreen = PersonalizationScreens.OnBoarding.Intro
    val router = flowRouter

    abstract fun onCancelClicked(buttonsState: MutableLiveData<Pair<ButtonState, ButtonState>>)

    abstract fun onNextClicked(
        buttonsState: MutableLiveData<Pair<ButtonState, ButtonState>>,
        coroutineScope: CoroutineScope,
        locationRepository: LocationRepository,
        globalState: GlobalState,
        isFromSettings: Boolean
    )


    /**
     * Called once a location is available: it sets Weather as the current screen, makes the back
     * and next labels visible, and pushes the screen onto the given router rather than the flow
     * router.
     */
    internal fun onLocationRetrieved(
        router: Router,
        buttonsState: MutableLiveData<Pair<ButtonState, ButtonState>>
    ) {
        currentScreen = PersonalizationScreens.OnBoarding.Weather
        buttonsState.value = ButtonState(R.string.back) to ButtonState(R.string.next)
        router.navigateTo(currentScreen.screen())
    }
}
