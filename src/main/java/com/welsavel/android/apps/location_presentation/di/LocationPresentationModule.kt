/*
 * Wires the location presentation objects: the use case is built from the repository and the
 * provider's default dispatcher, and the UI handler is built from that use case plus the hosting
 * FragmentActivity. These provider methods carry no scope annotation, so each injection runs them
 * again and builds a new interactor with its own event channel.
 */
package com.welsavel.android.apps.location_presentation.di

import androidx.fragment.app.FragmentActivity
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.location_domain.SetLocationInteractor
import com.welsavel.android.apps.location_domain.SetLocationUseCase
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandlerImpl
import dagger.Module
import dagger.Provides

@Module
interface LocationPresentationModule {

    companion object {

        @Provides
        fun provideSetLocationUseCase(
            repository: LocationRepository,
            dispatcherProvider: DispatcherProvider
        ): SetLocationUseCase =
            SetLocationInteractor(repository, dispatcherProvider.default())

        @Provides
        fun provideUiLocationHandler(
            setLocationUseCase: SetLocationUseCase,
            activity: FragmentActivity
        ): UiLocationHandler =
            UiLocationHandlerImpl(setLocationUseCase, activity)

    }

}
