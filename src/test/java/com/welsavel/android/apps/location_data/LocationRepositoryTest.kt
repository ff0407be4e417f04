/*
 * Tests the location repository built from its generated factories against a local BackendServer,
 * with every storage over one prefs file. SetLocationInteractor drives zip-code entry: the zip is
 * checked with a HEAD request to the server, and only a known zip is saved and published on
 * locationUpdate. Because the storage lives in prefs, a second repository() call starts from the
 * saved zip. The second test calls the repository's location-failure callback on another thread to
 * show that the call returns before anything reads the event. A later interactor then receives
 * that failure.
 */
package com.welsavel.android.apps.location_data

import android.content.Context
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.di.AnalyticsModule_ProvideAnalyticsManagerFactory
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.location_data.data.DeviceLocationProvider
import com.welsavel.android.apps.location_data.data.DeviseLocationProviderImpl_Factory
import com.welsavel.android.apps.location_data.data.LocationSettingsImpl_Factory
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.location_data.data.LocationStorageImpl_Factory
import com.welsavel.android.apps.location_data.di.`LocationModule_Companion_ProvideLocationApi$location_releaseFactory`
import com.welsavel.android.apps.location_data.di.LocationModule_Companion_ProvideLocationRepositoryFactory
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationEvent
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.location_domain.LocationSettings
import com.welsavel.android.apps.location_domain.SetLocationInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import javax.inject.Provider
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LocationRepositoryTest {
    /**
     * A new server per test instance; its URL goes into the system property in pointAtServer
     * before any repository is built.
     */
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Settings and location storage both use this file, so a repository built later in the same
     * test sees what an earlier one saved.
     */
    private val prefs = app.getSharedPreferences("location_test", Context.MODE_PRIVATE)

    @Before
    fun pointAtServer() {
        System.setProperty("news.backend.url", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /** Joins the location part as the app component does, over one prefs file. */
    @Suppress("UNCHECKED_CAST")
    private fun repository(): LocationRepository {
        val token = object : AuthTokenProvider {
            override suspend fun getToken(freshToken: Boolean) = "token"
        }
        // A fixed en-us locale, so the repository never reads a device setting.
        val locale = object : AppLocaleSettings {
            override fun getLocale() = "en-us"
            override val localee = "en-us"
            override fun saveLocale(locale: String) {}
        }
        return LocationModule_Companion_ProvideLocationRepositoryFactory(
            DeviseLocationProviderImpl_Factory { app } as Provider<DeviceLocationProvider>,
            LocationSettingsImpl_Factory { prefs } as Provider<LocationSettings>,
            LocationStorageImpl_Factory { prefs } as Provider<LocationStorage>,
            `LocationModule_Companion_ProvideLocationApi$location_releaseFactory`(
                CommonNetworkModule_ProvideOkHttpClientFactory { token },
                CommonNetworkModule_ProvideConverterFactoryFactory(
                    CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<com.google.gson.Gson>
                )
            ),
            { locale },
            AnalyticsModule_ProvideAnalyticsManagerFactory.InstanceHolder.INSTANCE as Provider<AnalyticsManager>,
            DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE as Provider<DispatcherProvider>,
            { app }
        ).get()
    }

    /**
     * Waits at most five seconds for the interactor's next event; a timeout throws and fails the
     * test instead of hanging it.
     */
    private fun SetLocationInteractor.nextEvent() = runBlocking { withTimeout(5_000) { events.receive() } }

    @Test
    fun zipCodeIsStoredOnlyWhenTheServerKnowsIt() = runBlocking {
        val repo = repository()
        val interactor = SetLocationInteractor(repo, Dispatchers.Default)

        // The server knows this zip, so the dialog is dismissed and the zip becomes the current
        // location.
        interactor.onZipCodeEnter("10001")
        assertEquals(LocationEvent.CancelZipCodeDialog, interactor.nextEvent())
        assertEquals(LocationData.ZipCode("10001"), repo.locationUpdate.value)
        // The zip is checked with a HEAD request, so only the status matters, not a body.
        assertEquals("HEAD api/v1/weather/current/postcode/10001", server.hits.last().let { "${it.method} ${it.path}" })

        // An unknown zip shows an error and leaves the earlier zip in place, both in memory and in
        // storage.
        interactor.onZipCodeEnter("99999")
        assertEquals(LocationEvent.ShowZipCodeError, interactor.nextEvent())
        assertEquals(LocationData.ZipCode("10001"), repo.locationUpdate.value)
        // A restarted app starts from the stored zip.
        assertEquals(LocationData.ZipCode("10001"), repository().locationUpdate.value)
        assertEquals("10001", repo.getSavedZipCode())
    }

    @Test
    fun aLocationFailureWaitsForTheInteractorWithoutBlockingTheCaller() {
        val repo = repository()
        val error = Exception("location settings not satisfied")
        // The fused-location callback runs on the main thread; it used to wait there for a receiver.
        val caller = thread(isDaemon = true) { (repo as DeviceLocationProvider.LocationCallback).onFailure(error) }
        // If onFailure blocked until someone received the event, the thread would still be alive
        // after the two-second join.
        caller.join(2_000)
        assertFalse(caller.isAlive)

        // The failure was kept until an interactor read the repository's events; its first event
        // carries the same exception instance.
        val event = SetLocationInteractor(repo, Dispatchers.Default).nextEvent()
        assertSame(error, (event as LocationEvent.LocationError).exception)
    }
}
