/*
 * Background job that refreshes weather for the current location and then notifies the widgets.
 * doWork hands off to loadWeather, which reads the latest location and sends a matching
 * WeatherRequest to the repository. It then checks the repository's data state. A Right value
 * triggers the widget handler and reports success; any other state asks WorkManager to retry. A
 * location of any other kind ends the work as succeeded without loading anything.
 */
package com.welsavel.android.apps.widget_presentation.weather

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest

abstract class WeatherWorker(
    context: Context,
    params: WorkerParameters,
    private val locationRepository: LocationRepository,
    private val weatherRepository: WeatherRepository,
    private val weatherDataHandler: WidgetWeatherDataHandler,
    private val appLocaleSettings: AppLocaleSettings
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return loadWeather()
    }

    internal suspend fun loadWeather(): Result {
        // Only the current value of locationUpdate is read, so the worker does not wait for a new
        // location to arrive.
        val updatedState = when (val location = locationRepository.locationUpdate.value) {
            is LocationData.ZipCode -> {
                // forceReload = false lets the repository answer from its cache. data then
                // reads the resulting state.
                weatherRepository.updateData(
                    WeatherRequest.ByZipCode(
                        appLocaleSettings.getLocale(),
                        location,
                        forceReload = false
                    )
                )
                weatherRepository.data
            }

            is LocationData.Coordinates -> {
                weatherRepository.updateData(
                    WeatherRequest.ByLocation(
                        appLocaleSettings.getLocale(),
                        location,
                        forceReload = false
                    )
                )
                weatherRepository.data
            }

            is LocationData.Ip -> {
                // Unlike the other two branches, this request is built from the locale alone and
                // passes no forceReload argument.
                weatherRepository.updateData(
                    WeatherRequest.ByIP(
                        appLocaleSettings.getLocale(),
                    )
                )
                weatherRepository.data
            }

            else -> {
                // The non-local return ends the work as succeeded, so WorkManager schedules no
                // retry for these location kinds.
                return Result.success()
            }
        }

        // The outcome rests on the state that data exposes after updateData, not on the value
        // updateData returns.
        return if (updatedState.value is Either.Right) {
            // handle() keeps the default fullUpdate = false, so the widgets receive a broadcast
            // tagged "weather_part".
            weatherDataHandler.handle()
            Result.success()
        } else {
            // Any non-Right state returns retry, so WorkManager runs the job again later.
            Result.retry()
        }
    }
}
