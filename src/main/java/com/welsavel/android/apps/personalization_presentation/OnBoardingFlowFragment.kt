/*
 * Hosts the onboarding flow: it takes its dependency component from the activity on attach, starts
 * child navigation at the intro screen, and wires the shared back and next buttons. Button text
 * and visibility follow the view model's buttonsState LiveData, and clicks go to the view model's
 * handler along with the scope, repositories and settings flag it needs. A back press clears
 * temporary category choices and their order, then finishes the flow. onAttach has to run before
 * viewModel is read, because the factory is only assigned there.
 */
package com.welsavel.android.apps.personalization_presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.welsavel.android.apps.common_android.presentation.FlowFragment
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent.OnboardingFlowComponentImpl
import com.welsavel.android.apps.personalization_presentation.databinding.FragmentOnboardingRootBinding
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingFlowComponentProvider
import com.welsavel.android.apps.personalization_presentation.di.OnboardingFlowComponent
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.google.android.material.button.MaterialButton

class OnBoardingFlowFragment : FlowFragment(layoutId = R.layout.fragment_onboarding_root) {
    private val viewModel: OnBoardingRootViewModel by viewModels { viewModelFactory }
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: FragmentOnboardingRootBinding? = null
    lateinit var component: OnboardingFlowComponent

    override fun onAttach(context: Context) {
        // The hosting activity must implement OnBoardingFlowComponentProvider, otherwise this cast
        // throws ClassCastException.
        component = (requireActivity() as OnBoardingFlowComponentProvider)
            .provideOnBoardingFlowComponent()
        // The concrete component type is needed to reach the analytics manager, flow Cicerone and
        // view model factory providers.
        val componentImpl = component as OnboardingFlowComponentImpl
        analyticsManager = componentImpl.newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
        cicerone = componentImpl.provideFlowCiceroneProvider.get()
        // Must be set before the lazy viewModel delegate is first read in onViewCreated, or the
        // factory lambda hits an uninitialized lateinit.
        viewModelFactory = componentImpl.newsHubViewModelFactory()
        super.onAttach(context)
    }

    /**
     * Clears the child navigation stack and makes the intro screen its root, so the flow always
     * starts from the beginning.
     */
    override fun applyNavigation(cicerone: Cicerone<Router>) = with(cicerone) {
        val screen = PersonalizationScreens.OnBoarding.Intro.screen()
        router.newRootChain(screen)
    }

    /**
     * Back leaves the whole flow instead of stepping back one screen, so temporary category
     * choices and their order are dropped first.
     */
    override fun onBackPressed() {
        viewModel.selectedCategoriesRepository.clearTemporarySelectedCategories()
        viewModel.handler.selectedCategoriesRepository.clearSelectedCategoriesOrder()
        viewModel.handler.flowRouter.finishFlow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every required child view has to be present before the binding is created
        var missingId = R.id.container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.container) != null) {
            missingId = R.id.onBoardingButtonBack
            val backButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.onBoardingButtonBack)
            if (backButton != null) {
                missingId = R.id.onBoardingButtonNext
                val nextButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.onBoardingButtonNext)
                if (nextButton != null) {
                    missingId = R.id.onboarding_root_navigation
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.onboarding_root_navigation) != null) {
                        view as ConstraintLayout
                        binding = FragmentOnboardingRootBinding(backButton, nextButton)
                        // Bundle.getBoolean yields false when the key is absent; with no arguments
                        // at all, the view model keeps its current value.
                        arguments?.let {
                            viewModel.openedFromSettings = it.getBoolean("isFromSettings")
                        }
                        viewModel.selectedCategoriesRepository.setSelectedCategories()
                        // Observing with viewLifecycleOwner stops updates after the view is
                        // destroyed; the pair's first item drives the back button and the second
                        // drives the next button.
                        viewModel.buttonsState.observe(viewLifecycleOwner) {
                            val (back, next) = it
                            binding?.run {
                                onBoardingButtonBack.setText(back.text)
                                onBoardingButtonBack.isVisible = back.isVisible
                                onBoardingButtonNext.setText(next.text)
                                onBoardingButtonNext.isVisible = next.isVisible
                            }
                        }

                        binding?.run {
                            // Both listeners pass the same buttonsState LiveData, so the handler
                            // can change the labels as it moves between screens.
                            onBoardingButtonBack.setOnClickListener {
                                viewModel.handler.onCancelClicked(viewModel.buttonsState)
                            }

                            onBoardingButtonNext.setOnClickListener {
                                // Next also needs the view model's coroutine scope, the location
                                // repository, the global state and whether onboarding was opened
                                // from settings.
                                viewModel.handler.onNextClicked(
                                    viewModel.buttonsState,
                                    viewModel.viewModelScope,
                                    viewModel.locationRepository,
                                    viewModel.globalState,
                                    viewModel.openedFromSettings
                                )
                            }
                        }
                        // Returns on success; reaching the throw below means one of the required
                        // views was not found.
                        return
                    }
                }
            }
        }
        // Example: if the container and back button exist but the next button does not, missingId
        // is onBoardingButtonNext and that resource name ends up in the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    companion object
}
