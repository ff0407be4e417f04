/*
 * Shows the onboarding location page and forwards its two button taps to
 * RetrieveLocationViewModel. onAttach takes the analytics manager and view model factory from the
 * parent onboarding fragment's component, which must happen before the lazily created view model
 * is first read. onViewCreated binds the views by hand, wires the clicks and observes the button
 * text, while onDestroyView drops the binding so the old view is not held.
 */
package com.welsavel.android.apps.personalization_presentation.location

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.personalization_presentation.BasePersonalizationFragment
import com.welsavel.android.apps.personalization_presentation.OnBoardingFlowFragment
import com.welsavel.android.apps.personalization_presentation.databinding.FragmentRetrieveLocationBinding
import com.google.android.material.button.MaterialButton

class RetrieveLocationFragment : BasePersonalizationFragment(
    R.layout.fragment_retrieve_location
) {

    /**
     * Set in onAttach; the viewModels delegate reads it only on first access to viewModel, so
     * reading viewModel before attach throws for an uninitialized lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between a successful onViewCreated and onDestroyView.
     */
    private var binding: FragmentRetrieveLocationBinding? = null

    val viewModel by viewModels<RetrieveLocationViewModel> { viewModelFactory }

    override val pageTitle: String get() = getString(R.string.location_title)

    override fun onAttach(context: Context) {
        val component = (parentFragment as OnBoardingFlowFragment)
            .component as DaggerNewsHubAppComponent.OnboardingFlowComponentImpl
        analyticsManager =
            component.newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
        viewModelFactory = component.newsHubViewModelFactory()
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view; the observer below reads binding
        // through safe calls for the same reason.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up every required view; the id of the first missing one is reported
        var missingViewId = R.id.detect_location
        val detectLocationButton =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.detect_location)
        if (detectLocationButton != null) {
            missingViewId = R.id.onboarding_location_image
            val locationImage =
                ViewBindings.findChildViewById<ImageView>(view, R.id.onboarding_location_image)
            if (locationImage != null) {
                missingViewId = R.id.onboarding_location_subtitle
                val locationSubtitle =
                    ViewBindings.findChildViewById<TextView>(view, R.id.onboarding_location_subtitle)
                if (locationSubtitle != null) {
                    missingViewId = R.id.onboarding_location_title
                    val locationTitle =
                        ViewBindings.findChildViewById<TextView>(view, R.id.onboarding_location_title)
                    if (locationTitle != null) {
                        missingViewId = R.id.zipcode
                        val zipCodeButton =
                            ViewBindings.findChildViewById<MaterialButton>(view, R.id.zipcode)
                        if (zipCodeButton != null) {
                            // The root view must be a NestedScrollView, or this cast throws.
                            val newBinding = FragmentRetrieveLocationBinding(
                                view as NestedScrollView,
                                detectLocationButton,
                                locationImage,
                                locationSubtitle,
                                locationTitle,
                                zipCodeButton
                            )
                            detectLocationButton.setOnClickListener {
                                viewModel.detectLocation()
                            }
                            newBinding.zipcode.setOnClickListener {
                                viewModel.enterZipCode()
                            }
                            this.binding = newBinding

                            // Tied to viewLifecycleOwner, so the observer stops when the view is
                            // destroyed and a fresh one is added for each new view.
                            viewModel.enableButtonState.observe(viewLifecycleOwner) {
                                binding?.detectLocation?.setText(it)
                            }
                            // Returning here is the only way past the throw below.
                            return
                        }
                    }
                }
            }
        }
        // Resolves the id to its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
