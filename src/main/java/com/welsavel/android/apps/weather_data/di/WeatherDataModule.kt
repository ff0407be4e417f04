/*
 * Builds the weather network API and the repository for dependency injection. provideWeatherApi
 * turns an OkHttp client, a Retrofit converter factory and a base URL into a WeatherApi through
 * the provideRetrofit extension. provideWeatherRepository wires that API, the storages and the
 * network listener into WeatherRepositoryImpl with fresh mapper instances. Both functions sit in
 * the companion object, so factories call them without any instance of the interface.
 */
package com.welsavel.android.apps.weather_data.di

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.commonnetwork.provideRetrofit
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.weather_data.WeatherRepositoryImpl
import com.welsavel.android.apps.weather_data.WeatherRequestStorage
import com.welsavel.android.apps.weather_data.mapper.ConditionsMapper
import com.welsavel.android.apps.weather_data.mapper.DailyForecastMapper
import com.welsavel.android.apps.weather_data.mapper.HourlyForecastMapper
import com.welsavel.android.apps.weather_data.mapper.RadarDataMapper
import com.welsavel.android.apps.weather_data.network.WeatherApi
import com.welsavel.android.apps.weather_domain.WeatherDataStorage
import com.welsavel.android.apps.weather_domain.WeatherRepository

import okhttp3.OkHttpClient

import retrofit2.Converter

interface WeatherDataModule {

    companion object {

        fun provideWeatherApi(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            apiUrl: String
        ): WeatherApi {
            return client.provideRetrofit(
                WeatherApi::class.java,
                converterFactory,
                apiUrl
            )
        }

        /**
         * Internal, so only this module can call it. Each call creates a new set of mappers, and
         * the dispatcher provider is split into its io and default dispatchers. Arguments are
         * passed positionally, so their order must match the parameters of WeatherRepositoryImpl.
         */
        internal fun provideWeatherRepository(
            api: WeatherApi,
            networkListener: NetworkConnectivityListener,
            storage: WeatherDataStorage,
            requestStorage: WeatherRequestStorage,
            dispatcherProvider: DispatcherProvider,
            locationStorage: LocationStorage
        ): WeatherRepository {
            return WeatherRepositoryImpl(
                api,
                ConditionsMapper(),
                DailyForecastMapper(),
                HourlyForecastMapper(),
                RadarDataMapper(),
                networkListener,
                dispatcherProvider.io(),
                dispatcherProvider.default(),
                storage,
                requestStorage,
                locationStorage
            )
        }
    }

}
