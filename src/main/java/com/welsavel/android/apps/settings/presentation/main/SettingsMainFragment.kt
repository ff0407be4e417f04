/*
 * Shows the settings menu screen and links its items to navigation and analytics. On attach it
 * builds its Dagger component from the parent flow fragment and takes the analytics manager and
 * view-model factory from it, which must happen before viewModel is first read. Once the view
 * exists, it binds the layout and sets itself as the click listener for each item. It also fills
 * the version label and observes the view model's personalization state to relabel and show or
 * hide the onboarding item. Clicks are matched by view id and sent to the flow router, most of
 * them also firing analytics events.
 */
package com.welsavel.android.apps.settings.presentation.main

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.welsavel.android.apps.analytics.PageView
import com.welsavel.android.apps.analytics.PersonalizationFlowEnter
import com.welsavel.android.apps.analytics.SettingsItemClick
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.personalization_presentation.PersonalizationScreens
import com.welsavel.android.apps.settings.SettingsScreens
import com.welsavel.android.apps.settings.databinding.FragmentSettingsMainBinding
import com.welsavel.android.apps.settings.presentation.SettingsFlowFragment

internal class SettingsMainFragment : BaseFragment(R.layout.fragment_settings_main), View.OnClickListener {

    /**
     * Assigned in onAttach; the viewModels delegate reads it lazily on first access, so it must be
     * set before then.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: SettingsMainViewModel by viewModels { viewModelFactory }

    /**
     * Held only while the view exists and cleared in onDestroyView, so the fragment keeps no stale
     * views while it outlives its view.
     */
    private var binding: FragmentSettingsMainBinding? = null

    private lateinit var component: DaggerNewsHubAppComponent.SettingsMainComponentImpl

    override fun onAttach(context: Context) {
        (parentFragment as? SettingsFlowFragment)?.let { flowFragment ->
            val component = (flowFragment.component as DaggerNewsHubAppComponent.SettingsFlowComponentImpl)
            val newsHubAppComponentImpl = component.newsHubAppComponentImpl
            val settingsFlowComponentImpl = component.settingsFlowComponentImpl
            this.component = DaggerNewsHubAppComponent.SettingsMainComponentImpl(
                newsHubAppComponentImpl,
                settingsFlowComponentImpl
            )

            analyticsManager = newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
            viewModelFactory = settingsFlowComponentImpl.newsHubViewModelFactory()
        }
        super.onAttach(context)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onBackPressed() {
        viewModel.flowRouter.finishFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logs a page view each time the view is created, including when it is rebuilt after
        // returning from the back stack.
        firePageViewEvent(2, null, KEY_SETTINGS)

        val binding = FragmentSettingsMainBinding.bind(view)

        with(binding) {
            onBoardingSettingsItem.setOnClickListener(this@SettingsMainFragment)
            notificationsSettingsItem.setOnClickListener(this@SettingsMainFragment)
            termsSettingsItem.setOnClickListener(this@SettingsMainFragment)
            policySettingsItem.setOnClickListener(this@SettingsMainFragment)
            optOutAdvertisingItem.setOnClickListener(this@SettingsMainFragment)
            contactInfoSettingsItem.setOnClickListener(this@SettingsMainFragment)
            settingsAppBar.backButton.setOnClickListener(this@SettingsMainFragment)
            // The label text comes from resourceResolver, built from the view model's versionName
            // and versionCode.
            versionSettingsItem.text = viewModel.run {
                resourceResolver.getString(versionName, versionCode)
            }
        }

        // Stored only after setup, so the observer below and onDestroyView work on this same
        // binding.
        this.binding = binding

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; the first value
        // delivered is the view model's initial empty, hidden state, then the one posted once its
        // check finishes.
        viewModel.isPersonalizationAvailable.observe(viewLifecycleOwner) {
            // The safe call skips the update if the binding has already been cleared.
            this.binding?.run {
                onBoardingSettingsItem.text = it.text
                onBoardingSettingsItem.isVisible = it.isVisible
            }
        }
    }

    override fun onClick(view: View) {
        // Inside with(viewModel), analyticsManager and flowRouter resolve to the view model's
        // properties, not to the fragment's own analyticsManager set in onAttach.
        with(viewModel) {
            // Ids with no branch here are ignored.
            when (view.id) {
                R.id.onBoardingSettingsItem -> {
                    analyticsManager.fireEvent(SettingsItemClick(SETTINGS_ONBOARDING_ANALYTICS_VALUE))
                    analyticsManager.fireEvent(PersonalizationFlowEnter())
                    flowRouter.startFlow(PersonalizationScreens.OnBoarding.Flow(true))
                }
                R.id.notificationsSettingsItem -> {
                    analyticsManager.fireEvent(SettingsItemClick(SETTINGS_NOTIFICATION_SETTINGS_VALUE))
                    analyticsManager.fireEvent(PageView(2, "Notification Settings"))
                    flowRouter.navigateTo(SettingsScreens.appNotificationSettingsScreen)
                }
                // Terms, privacy policy and contact info navigate without firing any analytics
                // event.
                R.id.termsSettingsItem -> flowRouter.navigateTo(SettingsScreens.TermsAndConditions.screen())
                R.id.policySettingsItem -> flowRouter.navigateTo(SettingsScreens.PrivacyPolicy.screen())
                R.id.optOutAdvertisingItem -> {
                    analyticsManager.fireEvent(SettingsItemClick(SETTINGS_OPT_OUT_OF_AD_TARGETING_VALUE))
                    flowRouter.navigateTo(SettingsScreens.OptOutAdvertising.screen())
                }
                // Has the same effect as onBackPressed: it ends the whole settings flow.
                R.id.backButton -> flowRouter.finishFlow()
                R.id.contactInfoSettingsItem -> flowRouter.navigateTo(SettingsScreens.ContactInfo.screen())
            }
        }
    }

    companion object {
        private const val KEY_SETTINGS = "Settings Menu"
        private const val SETTINGS_ONBOARDING_ANALYTICS_VALUE = "personalize_newsHub"
        private const val SETTINGS_NOTIFICATION_SETTINGS_VALUE = "notifications"
        private const val SETTINGS_OPT_OUT_OF_AD_TARGETING_VALUE = "opt_out_of_ad_targeting"
    }
}
