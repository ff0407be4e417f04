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
     * The nested screens extend SupportAppScreen, not OnBoarding; this sealed class only groups
     * them. The routers match them by identity in when branches.
     */
    sealed class OnBoarding {

        /**
         * Entry screen of the flow. Being a data class, two Flow values with the same flag are
         * equal.
         */
        data class Flow(val isFromSettings: Boolean = false) : SupportAppScreen() {
            override val fragment: Fragment
                get() = OnBoardingFlowFragment().apply {
                    // The bundle key must match the key OnBoardingFlowFragment reads back from its
                    // arguments.
                    arguments = bundleOf("isFromSettings" to isFromSettings)
                }
        }

        /**
         * Each read of fragment builds a new instance, here and in every screen below, so each
         * navigation gets a fresh fragment.
         */
        object Intro : SupportAppScreen() {
            override val fragment: Fragment
                get() = IntroFragment()
        }

        object CategorySelect : SupportAppScreen() {
            override val fragment: Fragment
                get() = OnBoardingFollowFragment()
        }

        object Reordering : SupportAppScreen() {
            override val fragment: Fragment
                get() = TabsOrganizationFragment()
        }

        object RetrieveLocation : SupportAppScreen() {
            override val fragment: Fragment
                get() = RetrieveLocationFragment()
        }

        object Weather : SupportAppScreen() {
            override val fragment: Fragment
                get() = OnboardingWeatherFragment()
        }

        object Finish : SupportAppScreen() {
            override val fragment: Fragment
                get() = FinishFlowFragment()
        }
    }
}
