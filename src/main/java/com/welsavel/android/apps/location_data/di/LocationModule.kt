/*
 * Sets up the location data layer for Dagger. One provider builds a Retrofit-backed LocationApi
 * from an injected OkHttpClient, converter factory and base URL. The other assembles
 * LocationRepositoryImpl from device, settings, storage, network, locale, analytics and context
 * dependencies, and passes in the API from the first provider. Both are @Singleton, so a component
 * scoped to match builds each once.
 */
package com.welsavel.android.apps.location_data.di

import android.content.Context
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_data.data.DeviceLocationProvider
import com.welsavel.android.apps.location_data.data.LocationApi
import com.welsavel.android.apps.location_data.data.LocationRepositoryImpl
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.location_domain.LocationSettings
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
interface LocationModule {

    companion object {
        @Provides
        @Singleton
        internal fun provideLocationApi(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            apiUrl: String
        ): LocationApi {
            // The chain ends in build(), so this holds a configured Retrofit instance, not a
            // builder. Retrofit's baseUrl rejects a URL whose path does not end in '/'.
            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .build()
            // create generates a runtime implementation of the LocationApi interface.
            return retrofitBuilder.create(LocationApi::class.java)
        }

        @Provides
        @Singleton
        fun provideLocationRepository(
            locationProvider: DeviceLocationProvider,
            locationSettings: LocationSettings,
            locationStorage: LocationStorage,
            api: LocationApi,
            localeSettings: AppLocaleSettings,
            analyticsManager: AnalyticsManager,
            dispatcherProvider: DispatcherProvider,
            context: Context
        ): LocationRepository {
            return LocationRepositoryImpl(
                locationProvider,
                locationSettings,
                locationStorage,
                api,
                localeSettings,
                analyticsManager,
                dispatcherProvider.io(),
                context
            )
        }
    }
}
