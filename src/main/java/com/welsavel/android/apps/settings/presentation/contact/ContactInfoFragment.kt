/*
 * Shows the contact information screen inside a settings flow. On attach it takes the flow
 * component from the parent SettingsFlowFragment, gets analytics from it and injects the view
 * model factory. Once the view exists, it logs a page view, wires back navigation and makes the
 * developer email open a mail composer. The view model is built lazily from the injected factory
 * and only supplies the flow router, so injection in onAttach must finish before any callback
 * touches it.
 */
package com.welsavel.android.apps.settings.presentation.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.welsavel.android.apps.analytics.PageViewType
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.settings.databinding.SettingsToolbarBinding
import com.welsavel.android.apps.settings.presentation.SettingsFlowFragment

import javax.inject.Inject

class ContactInfoFragment : BaseFragment(
    layoutId = R.layout.fragment_contact_info,
) {
    internal companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, which needs viewModelFactory to be injected already.
     */
    private val viewModel: ContactInfoViewModel by viewModels { viewModelFactory }

    /**
     * Injection only happens when the parent is a SettingsFlowFragment; the view model depends on
     * it.
     */
    override fun onAttach(context: Context) {
        (parentFragment as? SettingsFlowFragment)?.component?.also { flowComponent ->
            analyticsManager = flowComponent.newsHubAppComponent.provideAnalyticsManager()
            flowComponent.inject(this)
        }
        // Called after injection, so the fields are set before base attach logic runs.
        super.onAttach(context)
    }

    /**
     * System back leaves the whole flow through the flow router rather than popping a single
     * screen.
     */
    override fun onBackPressed() {
        viewModel.flowRouter.exit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logs a SETTINGS page view labelled "Contact Information".
        firePageViewEvent(PageViewType.SETTINGS, null, "Contact Information")

        // Required child views, checked in layout order like a generated view binding
        val appDeveloperEmail: TextView = ViewBindings.findChildViewById(view, R.id.appDeveloperEmail)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appDeveloperEmail))
        val publisherUrl: TextView = ViewBindings.findChildViewById(view, R.id.publisherUrl)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.publisherUrl))
        val settingsAppBar: View = ViewBindings.findChildViewById(view, R.id.settingsAppBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.settingsAppBar))
        // Gives the toolbar back button the same flow exit as system back.
        SettingsToolbarBinding.bind(settingsAppBar).apply {
            backButton.setOnClickListener { viewModel.flowRouter.exit() }
        }
        (view as LinearLayout).apply {

            // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. The recipient
            // comes from a string resource. The subject is the feedback string plus the package
            // name, for example "<feedback text> com.example.app".
            appDeveloperEmail.setOnClickListener(View.OnClickListener {
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.feedback_email)))
                    putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.feedback)} ${this@ContactInfoFragment.context?.packageName}")
                    startActivity(this)
                }
                return@OnClickListener
            })
        }

    }

    /**
     * Adds nothing beyond the base fragment's teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
