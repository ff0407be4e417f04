/*
 * Builds a RetrieveLocationViewModel from four injected providers and resolves them only when
 * get() is called.
 */
package com.welsavel.android.apps.personalization_presentation.di

import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.location_domain.LocationRetrieveStateUseCase
import com.welsavel.android.apps.location_presentation.ui.LocationAwareViewModel
import com.welsavel.android.apps.personalization_presentation.location.RetrieveLocationViewModel

import dagger.internal.Factory

import javax.inject.Provider

public class OnBoardingPresentationModule_ProvideRetrieveLocationViewModelFactory(
        @JvmField val delegateProvider: Provider<LocationAwareViewModel>,
        @JvmField val useCaseProvider: Provider<LocationRetrieveStateUseCase>,
        @JvmField val resolverProvider: Provider<ResourceResolver>,
        @JvmField val dispatcherProvider: Provider<DispatcherProvider>
) : Factory<RetrieveLocationViewModel> {
    /**
     * default() is called on the dispatcher provider so that the view model receives a dispatcher.
     * The location-aware delegate is passed before the use case here, the reverse of the weather
     * factory's argument order.
     */
    override fun get(): RetrieveLocationViewModel =
            RetrieveLocationViewModel(
                    delegateProvider.get(),
                    useCaseProvider.get(),
                    resolverProvider.get(),
                    dispatcherProvider.get().default()
            )
}
