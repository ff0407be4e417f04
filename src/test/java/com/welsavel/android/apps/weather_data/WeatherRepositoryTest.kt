/*
 * Builds the weather repository from the generated DI factories, using real shared-preferences
 * storages, a real OkHttp stack against BackendServer and Robolectric's connectivity, and checks
 * when updateData reaches the server and when it answers from cache. Server use is measured by
 * counting hits under api/v1/weather/. A full zip or coordinates load makes 4 such hits, while an
 * IP load makes 1 plus a checkip lookup. pointAtServer must run before repository() is called,
 * since it marks the network online and sets the backend URL property.
 */
package com.welsavel.android.apps.weather_data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.location_data.data.LocationStorageImpl_Factory
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.weather_data.di.WeatherDataModule_Companion_ProvideWeatherApiFactory
import com.welsavel.android.apps.weather_data.di.`WeatherDataModule_Companion_ProvideWeatherRepository$weather_releaseFactory`
import com.welsavel.android.apps.weather_data.loader.BaseWeatherLoader
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.WeatherData
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class WeatherRepositoryTest {
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One prefs file backs the weather storage, the location storage and the request storage
     * alike, so all three see each other's writes within a test.
     */
    private val prefs = app.getSharedPreferences("weather_test", Context.MODE_PRIVATE)
    @Suppress("UNCHECKED_CAST")
    private val gson = CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>
    /**
     * Held as a field so a test can backdate its saved update time.
     */
    private val storage = WeatherDataStorageImpl_Factory(gson) { prefs }.get()
    private val locationStorage = LocationStorageImpl_Factory { prefs }.get() as LocationStorage
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!

    @Before
    fun pointAtServer() {
        // Robolectric's default network lacks the internet capability the repository checks for.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Set before any repository is built in the test, so every request goes to this test's
        // server.
        System.setProperty("news.backend.url", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /** Joins the weather part as the app component does: network stack, prefs storages, dispatchers. */
    @Suppress("UNCHECKED_CAST")
    private fun repository(): WeatherRepository {
        val token = object : AuthTokenProvider {
            // Gives the same token whether or not a fresh one is asked for.
            override suspend fun getToken(freshToken: Boolean) = "token"
        }
        // Passes the providers in the generated factory's constructor order; get() builds a new
        // repository each time it is called.
        return `WeatherDataModule_Companion_ProvideWeatherRepository$weather_releaseFactory`(
            WeatherDataModule_Companion_ProvideWeatherApiFactory(
                CommonNetworkModule_ProvideOkHttpClientFactory { token },
                CommonNetworkModule_ProvideConverterFactoryFactory(gson)
            ),
            { NetworkConnectivityListenerImpl(connectivity) },
            { storage },
            WeatherRequestPreferenceStorage_Factory { prefs } as Provider<WeatherRequestStorage>,
            DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE as Provider<DispatcherProvider>,
            { locationStorage }
        ).get()
    }

    /**
     * Leaves out the checkip lookup, which is not under the weather path.
     */
    private fun weatherHits() = server.hits.filter { it.path.startsWith("api/v1/weather/") }

    private fun WeatherRequest.load(repo: WeatherRepository): WeatherData =
        (runBlocking { repo.updateData(this@load) } as Either.Right).b

    @Test
    fun zipWeatherIsCachedUntilItExpiresOrTheZipChanges() {
        val repo = repository()
        val request = WeatherRequest.ByZipCode("en-us", LocationData.ZipCode("10001"), false)
        val first = request.load(repo)
        assertEquals("New York", first.weatherLocation?.city)
        assertNotNull(first.dailyForecast); assertNotNull(first.hourlyForecast); assertNotNull(first.radarData)
        // All four parts of a zip load go to paths that end in the zip code.
        assertEquals(4, weatherHits().count { it.path.endsWith("/postcode/10001") })
        // A successful load also publishes the location in locationPlaceData and stores the city
        // name in the shared prefs.
        assertEquals(Either.Right(first.weatherLocation), repo.locationPlaceData.value)
        assertEquals("New York", locationStorage.getCityName())

        // A fresh cache answers the same request without asking the server.
        assertEquals(first, request.load(repo))
        assertEquals(4, weatherHits().size)

        // An expired cache, or another zip, is fetched again.
        storage.saveUpdateTime(System.currentTimeMillis() - BaseWeatherLoader.CACHE_EXPIRY_WINDOW_MS - 1_000)
        request.load(repo)
        // The stale cache costs another full load: 4 + 4 = 8 hits.
        assertEquals(8, weatherHits().size)
        assertEquals("Los Angeles", WeatherRequest.ByZipCode("en-us", LocationData.ZipCode("90001"), false).load(repo).weatherLocation?.city)
        // Another zip is fetched even though the cache was just refreshed: 8 + 4 = 12.
        assertEquals(12, weatherHits().size)
    }

    @Test
    fun coordinatesWeatherIsCachedUnlessReloadIsForced() {
        val repo = repository()
        val request = WeatherRequest.ByLocation("en-us", LocationData.Coordinates(34.05f, -118.24f), false)
        assertEquals("Los Angeles", request.load(repo).weatherLocation?.city)
        val current = weatherHits().single { it.path == "api/v1/weather/current" }
        // The floats 34.05f and -118.24f reach the server as these query strings.
        assertEquals("34.05" to "-118.24", current.params["lat"] to current.params["long"])

        request.load(repo)
        // A second identical request adds nothing; forceReload on a copy then fetches all four
        // parts again, 4 + 4 = 8.
        assertEquals(4, weatherHits().size)
        request.copy(forceReload = true).load(repo)
        assertEquals(8, weatherHits().size)
    }

    @Test
    fun ipWeatherAsksThePublicIpAndReadsItsConditionsOnlyCacheBack() {
        val repo = repository()
        val request = WeatherRequest.ByIP("en-us")
        val first = request.load(repo)
        assertEquals("New York", first.weatherLocation?.city)
        assertNull(first.dailyForecast)
        // checkip is asked first, and its answer goes on the weather request as a header.
        assertTrue(server.hits.any { it.path == "checkip" })
        // Only the conditions are asked for, with the IP the lookup gave.
        assertEquals("127.0.0.1", weatherHits().single().headers["public_ip"])

        // The fresh cache holds no forecasts; reading it back used to throw.
        val cached = request.load(repo)
        assertEquals(first.conditions, cached.conditions)
        assertNull(cached.hourlyForecast)
        // Still one weather hit, so the second answer came from the cache.
        assertEquals(1, weatherHits().size)
    }

    @Test
    fun aFailedPartGivesServerErrorAndLeavesNothingCached() = runBlocking {
        val repo = repository()
        val request = WeatherRequest.ByZipCode("en-us", LocationData.ZipCode("10001"), false)
        // Only the daily forecast part fails, and only on the next request to it.
        server.failNext("api/v1/weather/forecast/daily/postcode/10001", 500)
        assertEquals(Either.Left(Failure.ServerError), repo.updateData(request))
        // The failure reaches the data flow too, not only the return value.
        assertEquals(Either.Left(Failure.ServerError), repo.data.value)

        assertTrue(repo.updateData(request) is Either.Right)
        // The retry makes 4 more hits on top of the failed attempt's 4, so nothing from the failed
        // attempt was cached.
        assertEquals(8, weatherHits().size)
    }
}
