/*
 * The closing onboarding page: the base class gets its layout, the title comes from a string
 * resource, and the analytics manager comes from the parent onboarding fragment's component.
 */
package com.welsavel.android.apps.personalization_presentation.finish

import android.content.Context

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.personalization_presentation.BasePersonalizationFragment
import com.welsavel.android.apps.personalization_presentation.OnBoardingFlowFragment

class FinishFlowFragment :
    BasePersonalizationFragment(
        R.layout.fragment_onboarding_finish
    ) {

    override val pageTitle: String get() = getString(R.string.finish_title)

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach; any other parent or component type makes one of the
        // casts throw.
        analyticsManager =
            ((parentFragment as OnBoardingFlowFragment)
                .component as DaggerNewsHubAppComponent.OnboardingFlowComponentImpl)
                .newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
        super.onAttach(context)
    }
}
