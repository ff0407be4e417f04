/*
 * Lists the onboarding screens as SupportAppScreen objects that build their fragments on demand.
 * The router and view model compare currentScreen with these objects, which works because each
 * step is a singleton object. Flow, which builds OnBoardingFlowFragment, is a data class so that
 * it can carry isFromSettings.
 */
package com.welsavel.android.apps.personalization_presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.welsavel.android.apps.common_android.presentation.SupportAppScreen
import com.welsavel.android.apps.personalization_presentation.finish.FinishFlowFragment
import com.welsavel.android.apps.personalization_presentation.intro.IntroFragment
import com.welsavel.android.apps.personalization_presentation.location.RetrieveLocationFragment
import com.welsavel.android.apps.personalization_presentation.ordering.TabsOrganizationFragment
import com.welsavel.android.apps.personalization_presentation.selection.OnBoardingFollowFragment
import com.welsavel.android.apps.personalization_presentation.weather.OnboardingWeatherFragment

object PersonalizationScreens {

    /**
     * OnBoarding only groups the screens: none of them extends it, and each one extends
     * SupportAppScreen.
     */
    sealed class OnBoarding {

        data class Flow(val isFromSettings: Boolean = false) : SupportAppScreen() {
            override fun getFragment(): Fragment =
                OnBoardingFlowFragment().apply {
                    // The flag travels in the arguments Bundle under the key "isFromSettings", so
                    // any reader must use that exact key.
                    arguments = bundleOf("isFromSettings" to isFromSettings)
                }
        }

        /**
         * Each getFragment() call builds a new instance, here and in every screen below, so each
         * navigation gets a fresh fragment.
         */
        object Intro : SupportAppScreen() {
            override fun getFragment(): Fragment =
                IntroFragment()
        }

        object CategorySelect : SupportAppScreen() {
            override fun getFragment(): Fragment =
                OnBoardingFollowFragment()
        }

        object Reordering : SupportAppScreen() {
            override fun getFragment(): Fragment =
                TabsOrganizationFragment()
        }

        object RetrieveLocation : SupportAppScreen() {
            override fun getFragment(): Fragment =
                RetrieveLocationFragment()
        }

        object Weather : SupportAppScreen() {
            override fun getFragment(): Fragment =
                OnboardingWeatherFragment()
        }

        object Finish : SupportAppScreen() {
            override fun getFragment(): Fragment =
                FinishFlowFragment()
        }
    }
}
