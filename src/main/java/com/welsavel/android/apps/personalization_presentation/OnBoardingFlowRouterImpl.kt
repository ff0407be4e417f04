/*
 * Drives the onboarding wizard one step at a time. Each call reads the shared currentScreen and
 * moves it through Intro, CategorySelect, Reordering, RetrieveLocation or Weather, and Finish. It
 * also sets the left and right button labels in the given LiveData and then shows the new screen
 * through router: forward steps use navigateTo and back steps use replaceScreen. Analytics events
 * fire on leaving CategorySelect, Reordering and Finish. On Finish, the chosen order is saved in a
 * coroutine that outlives the caller's scope, and the flow router is closed instead of navigating.
 */
package com.welsavel.android.apps.personalization_presentation

import androidx.lifecycle.MutableLiveData

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.CategoryFollowEvent
import com.welsavel.android.apps.analytics.NumberOfCategories
import com.welsavel.android.apps.analytics.PersonalizationCompleted
import com.welsavel.android.apps.analytics.TabsReordering
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.common_domain.settings.GlobalState
import com.welsavel.android.apps.common_domain.settings.OnBoardingSettings
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.config.domain.CategoryIdStorage
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own: currentScreen, router and the injected collaborators come from
 * OnBoardingFlowRouter, so the screen reached persists between calls.
 */
class OnBoardingFlowRouterImpl(
    analyticsManager: AnalyticsManager,
    selectedCategoriesRepository: SelectedCategoriesRepository,
    onBoardingSettings: OnBoardingSettings,
    configProvider: AppConfigProvider,
    categoryIdStorage: CategoryIdStorage,
    flowRouter: FlowRouter
) : OnBoardingFlowRouter(
    analyticsManager,
    selectedCategoriesRepository,
    onBoardingSettings,
    configProvider,
    categoryIdStorage,
    flowRouter
) {
    /**
     * Most branches only update currentScreen and the buttons, then fall through to the navigateTo
     * at the end. A screen matched by no branch keeps currentScreen unchanged and is navigated to
     * again.
     */
    override fun onNextClicked(
        buttonsState: MutableLiveData<Pair<ButtonState, ButtonState>>,
        scope: CoroutineScope,
        locationRepository: LocationRepository,
        globalState: GlobalState,
        fromSettings: Boolean
    ) {
        when (currentScreen) {
            // Intro -> CategorySelect
            PersonalizationScreens.OnBoarding.Intro -> {
                currentScreen = PersonalizationScreens.OnBoarding.CategorySelect

                buttonsState.value = ButtonState(R.string.back) to ButtonState(R.string.next)
            }
            // CategorySelect -> Reordering
            PersonalizationScreens.OnBoarding.CategorySelect -> {
                // Only non-default categories produce events: three selected categories with one
                // default fire two CategoryFollowEvents, each carrying that category's follow
                // state.
                selectedCategoriesRepository.selectedCategories
                    .filter { category -> !category.isDefault }
                    .forEach { category ->
                        analyticsManager.fireEvent(
                            CategoryFollowEvent(
                                categoryId = category.name,
                                isFollowed = category.isFollowed
                            )
                        )
                    }

                currentScreen = PersonalizationScreens.OnBoarding.Reordering

                buttonsState.value = ButtonState(R.string.back) to ButtonState(R.string.next)
            }
            // Reordering -> RetrieveLocation | Weather
            PersonalizationScreens.OnBoarding.Reordering -> {
                // joinToString uses its default ", " separator, so an order with values a and b is
                // reported as "a, b".
                analyticsManager.fireEvent(
                    TabsReordering(
                        tabsOrder = selectedCategoriesRepository.selectedCategoriesOrder
                            .joinToString { it.value }
                    )
                )

                // Any location other than Unknown means there is nothing to ask for, so the
                // location step is skipped.
                val shouldSkip = locationRepository.locationUpdate.value !is LocationData.Unknown

                if (shouldSkip) {
                    onLocationRetrieved(router, buttonsState)
                    // onLocationRetrieved has already navigated to Weather.
                    return
                } else {
                    currentScreen = PersonalizationScreens.OnBoarding.RetrieveLocation

                    buttonsState.value = ButtonState(R.string.back) to ButtonState(R.string.skip)
                }
            }
            // RetrieveLocation | Weather -> Finish
            PersonalizationScreens.OnBoarding.RetrieveLocation,
            PersonalizationScreens.OnBoarding.Weather -> {
                currentScreen = PersonalizationScreens.OnBoarding.Finish

                buttonsState.value = ButtonState() to ButtonState(R.string.finish)
            }
            // Finish
            PersonalizationScreens.OnBoarding.Finish -> {
                // Read once, so the count event and the save see the same list.
                val selectedOrder = selectedCategoriesRepository.selectedCategoriesOrder
                analyticsManager.fireEvent(
                    NumberOfCategories(
                        selectedOrder.size
                    )
                )

                // Keeps followed ids absent from the chosen order: followed ids 1, 2 and 3 with an
                // order of 1 and 3 leave only 2.
                val unselectedDefaults = categoryIdStorage.getFollowedCategoryIds()
                    .filter { categoryId -> CategoryIdd(categoryId.value) !in selectedOrder }

                // The save runs asynchronously, started from the given scope but not cancelled with
                // it: finishing the flow below (without waiting) clears the view model and its
                // scope, and the save must still complete.
                scope.launch(NonCancellable) {
                    saveTemporarySelectedCategories(selectedOrder, unselectedDefaults)
                }

                // Fire this event on OnBoarding finish for the first time.
                if (!onBoardingSettings.wasOnBoardingShown()) {
                    // Saving the flag before firing means later finishes, including from settings,
                    // do not fire PersonalizationCompleted again.
                    onBoardingSettings.saveOnBoardingShownStatus()
                    analyticsManager.fireEvent(PersonalizationCompleted())
                }
                // Switch to the first tab at the end
                globalState.currentTabIndex = 0
                // Each finishFlow call closes one flow on the shared FlowRouter, so the settings
                // entry point closes two and the normal entry point closes one.
                if (fromSettings) {
                    flowRouter.finishFlow()
                    flowRouter.finishFlow()
                } else {
                    flowRouter.finishFlow()
                }
                return
            }
            else -> {}
        }

        router.navigateTo(currentScreen.screen())
    }

    /**
     * Steps back one screen by swapping it with replaceScreen rather than pushing, while back on
     * Intro leaves the whole flow.
     */
    override fun onCancelClicked(buttonsState: MutableLiveData<Pair<ButtonState, ButtonState>>) {
        when (currentScreen) {
            PersonalizationScreens.OnBoarding.Intro -> {
                flowRouter.finishFlow()
                return
            }
            PersonalizationScreens.OnBoarding.CategorySelect -> {
                // CategorySelect -> Intro
                currentScreen = PersonalizationScreens.OnBoarding.Intro

                buttonsState.value = ButtonState(R.string.back) to ButtonState(R.string.next)
            }
            // Discards the tab order chosen on Reordering before CategorySelect is shown again.
            PersonalizationScreens.OnBoarding.Reordering -> {
                // Reordering -> CategorySelect
                selectedCategoriesRepository.clearSelectedCategoriesOrder()
                currentScreen = PersonalizationScreens.OnBoarding.CategorySelect

                buttonsState.value = ButtonState(R.string.back) to ButtonState(R.string.next)
            }
            // Both location screens go back to Reordering, the screen that led to them.
            PersonalizationScreens.OnBoarding.RetrieveLocation,
            PersonalizationScreens.OnBoarding.Weather -> {
                currentScreen = PersonalizationScreens.OnBoarding.Reordering

                buttonsState.value = ButtonState(R.string.back) to ButtonState(R.string.next)
            }
            else -> {}
        }

        // Screens not matched above, including Finish, are replaced with themselves.
        router.replaceScreen(currentScreen.screen())
    }

}
