/*
 * Loads weather for a zip-code, GPS or IP request and publishes the outcome through two state
 * flows. updateData picks a loader for the request kind and hands it to loadData. loadData
 * rebuilds the data from storage when the loader accepts the stored update time, fails early
 * without a network, or fires four API calls in parallel and passes their responses to
 * handleResponse. handleResponse checks, maps and stores those results. loadData then writes the
 * result to data and derives locationPlaceData from it; both flows start as Failure.Initial and
 * are written only by loadData.
 */
package com.welsavel.android.apps.weather_data

import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.weather_data.loader.GpsWeatherLoader
import com.welsavel.android.apps.weather_data.loader.IpWeatherLoader
import com.welsavel.android.apps.weather_data.loader.WeatherLoader
import com.welsavel.android.apps.weather_data.loader.ZipWeatherLoader
import com.welsavel.android.apps.weather_data.network.WeatherApi
import com.welsavel.android.apps.weather_data.network.entity.CurrentConditionsApiResponse
import com.welsavel.android.apps.weather_data.network.entity.DailyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.HourlyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.RadarResponse
import com.welsavel.android.apps.weather_domain.WeatherDataStorage
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.CurrentWeatherData
import com.welsavel.android.apps.weather_domain.entity.DailyForecast
import com.welsavel.android.apps.weather_domain.entity.ForecastLocation
import com.welsavel.android.apps.weather_domain.entity.HourlyForecast
import com.welsavel.android.apps.weather_domain.entity.RadarData
import com.welsavel.android.apps.weather_domain.entity.WeatherData
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest
import com.iab.omid.library.amazon.a.isCorrect

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import retrofit2.Response

import timber.log.Timber

class WeatherRepositoryImpl(
    private val api: WeatherApi,
    private val conditionsMapper: Mapper<CurrentConditionsApiResponse?, CurrentWeatherData?>,
    private val dailyForecastMapper: Mapper<DailyForecastResponse?, DailyForecast?>,
    private val hourlyForecastMapper: Mapper<HourlyForecastResponse?, HourlyForecast?>,
    private val radarDataMapper: Mapper<RadarResponse?, RadarData?>,
    private val networkListener: NetworkConnectivityListener,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val storage: WeatherDataStorage,
    private val requestStorage: WeatherRequestStorage,
    private val locationStorage: LocationStorage,
) : WeatherRepository {

    /**
     * Backing flow for data; it keeps Failure.Initial until the first loadData call finishes, and
     * afterwards holds the result of the latest one.
     */
    private val _data = MutableStateFlow<Either<Failure, WeatherData>>(Either.Left(Failure.Initial))
    override val data: StateFlow<Either<Failure, WeatherData>> = _data

    /**
     * Forecasts and radar come from storage separately, so after by-IP loads they may be older
     * than the current conditions, or absent (null) when only by-IP loads have run.
     */
    fun getDataFromStorage(): WeatherData {
        // Location and conditions come from the single stored current-weather object, while
        // forecasts and radar are read from their own storage entries.
        return storage.getCurrentWeatherData().let {
            WeatherData(
                it.location,
                it.condition,
                storage.getDailyForecast()?.forecast,
                storage.getHourlyForecast()?.forecast,
                storage.getRadarData()
            )
        }
    }

    fun handleResponse(
        conditionsResponse: Response<CurrentConditionsApiResponse>,
        dailyResponse: Response<DailyForecastResponse>,
        hourlyResponse: Response<HourlyForecastResponse>,
        radarResponse: Response<RadarResponse>,
        request: WeatherRequest,
    ): Either<Failure, WeatherData> {
        val isByIp = request is WeatherRequest.ByIP

        // By-IP requests need only the conditions response to pass isCorrect; the daily, hourly
        // and radar responses are not checked for them.
        return if (isCorrect(conditionsResponse) && (isByIp || (isCorrect(dailyResponse) && isCorrect(hourlyResponse) && isCorrect(radarResponse)))) {
            val conditionsData = conditionsMapper.map(conditionsResponse.body())
            val dailyForecastData = dailyForecastMapper.map(dailyResponse.body())
            val hourlyForecastData = hourlyForecastMapper.map(hourlyResponse.body())
            val radarData = radarDataMapper.map(radarResponse.body())
            // Location falls back from conditions to daily to hourly data, so it is null only when
            // all three mappers return null or carry no location.
            val location = conditionsData?.location
                ?: dailyForecastData?.location
                ?: hourlyForecastData?.location

            // The update time is saved whenever the checks pass, even if a mapper returned null,
            // so the next isCacheAcceptable check in loadData treats this load as fresh.
            storage.saveUpdateTime(System.currentTimeMillis())
            conditionsData?.let { storage.saveCurrentWeatherData(it) }
            // By-IP loads leave the stored forecasts and radar untouched, which is why
            // getDataFromStorage can combine fresh conditions with older forecasts.
            if (!isByIp) {
                dailyForecastData?.let { storage.saveDailyForecast(it) }
                hourlyForecastData?.let { storage.saveHourlyForecast(it) }
                radarData?.let { storage.saveRadarData(it) }
            }

            // The returned data uses everything mapped above, so for by-IP requests it may include
            // forecast and radar values that were not stored.
            val weather = WeatherData(
                location,
                conditionsData?.condition,
                dailyForecastData?.forecast,
                hourlyForecastData?.forecast,
                radarData
            )
            Either.Right(weather)
        } else Either.Left(Failure.ServerError)
    }

    /**
     * Holds the location of the latest loadData result, or the failure that produced no location;
     * starts as Failure.Initial.
     */
    private val _locationPlaceData = MutableStateFlow<Either<Failure, ForecastLocation>>(Either.Left(Failure.Initial))
    override val locationPlaceData: StateFlow<Either<Failure, ForecastLocation>> = _locationPlaceData

    /**
     * Zip and GPS loaders also receive the last request that loadData saved after a successful
     * network load, while the by-IP loader gets only the current request.
     */
    override suspend fun updateData(request: WeatherRequest): Either<Failure, WeatherData> {
        when (request) {
            is WeatherRequest.ByZipCode -> {
                Timber.d("Update weather data with zip code")
                return loadData(
                    ZipWeatherLoader(
                        request,
                        requestStorage.getLastWeatherRequest()
                    ), request
                )
            }

            is WeatherRequest.ByLocation -> {
                Timber.d("Update weather data with gps location")
                return loadData(
                    GpsWeatherLoader(
                        request,
                        requestStorage.getLastWeatherRequest()
                    ), request
                )
            }

            is WeatherRequest.ByIP -> {
                Timber.d("Update weather data with ip address")
                requestStorage.getLastWeatherRequest()
                return loadData(
                    IpWeatherLoader(request),
                    request
                )
            }
        }
    }

    override fun hasCurrentWeatherDataStored(): Boolean {
        return storage.hasCurrentWeatherData()
    }

    /**
     * Runs on defaultDispatcher inside a supervisorScope, so a failing child async does not cancel
     * its siblings or the scope; its exception is rethrown at await and caught below.
     */
    suspend fun loadData(
        loader: WeatherLoader,
        request: WeatherRequest
    ): Either<Failure, WeatherData> = withContext(defaultDispatcher) {
        supervisorScope {
            // Storage is used only when the loader accepts the stored update time and the request
            // does not force a reload; a forced reload with an acceptable cache still goes to the
            // network.
            val isStorageDataUsed = loader.isCacheAcceptable(storage.getUpdateTime())
            val data = if (isStorageDataUsed && !request.isForceReload) {
                Timber.d("Loading data from storage")
                Either.Right(getDataFromStorage())
            } else if (!networkListener.isNetworkConnected()) {
                Timber.d("No network connection")
                Either.Left(Failure.NetworkConnection)
            } else {
                Timber.d("Loading data from network")
                try {
                    // Lazy start lets all four deferreds be created before any of them runs; each
                    // API call executes on ioDispatcher.
                    val conditionsResponse = async(ioDispatcher, start = CoroutineStart.LAZY) {
                        loader.getConditionsResponse(api)
                    }
                    val dailyForecastResponse = async(ioDispatcher, start = CoroutineStart.LAZY) {
                        loader.getDailyResponse(api)
                    }
                    val hourlyForecastResponse =
                        async(ioDispatcher, start = CoroutineStart.LAZY) {
                            loader.getHourlyResponse(api)
                        }
                    val radarDataResponse = async(ioDispatcher, start = CoroutineStart.LAZY) {
                        loader.getRadarResponse(api)
                    }

                    // Start all requests before awaiting so they run in parallel
                    conditionsResponse.start()
                    dailyForecastResponse.start()
                    hourlyForecastResponse.start()
                    radarDataResponse.start()

                    // Awaiting in order still waits for all four responses; an exception from any
                    // await jumps to the catch block.
                    handleResponse(
                        conditionsResponse.await(),
                        dailyForecastResponse.await(),
                        hourlyForecastResponse.await(),
                        radarDataResponse.await(),
                        request
                    ).also {
                        // Only a successful result is remembered as the last request, which later
                        // zip and GPS loaders receive.
                        if (it is Either.Right) {
                            requestStorage.saveLastWeatherRequest(request)
                        }
                    }
                } catch (ex: Exception) {
                    Timber.d("Exception loadData(): " + ex.message)
                    // This branch is reached only for forced reloads, since otherwise an
                    // acceptable cache would have been used above; such a reload falls back to
                    // stored data instead of failing.
                    if (isStorageDataUsed)
                        Either.Right(getDataFromStorage())
                    else
                        Either.Left(Failure.NetworkConnection)
                }
            }
            // Both flows are written after the result is chosen, whether it came from storage, the
            // network or a failure, so collectors see the outcome of every load.
            this@WeatherRepositoryImpl._data.value = data
            // A successful load without a location gives Failure.NoData on the place flow while
            // data still holds the Right value; the city name is saved only when a location
            // exists.
            val place: Either<Failure, ForecastLocation> = if (data is Either.Right) {
                val tmp = data.b.weatherLocation
                if (tmp != null) {
                    locationStorage.saveCityName(tmp.city)
                    Either.Right(tmp)
                } else {
                    Either.Left(Failure.NoData)
                }
            } else {
                // Any failure in data, such as NetworkConnection or ServerError, is forwarded
                // unchanged to the place flow.
                Either.Left((data as Either.Left).a)
            }
            this@WeatherRepositoryImpl._locationPlaceData.value = place
            data
        }
    }
}
