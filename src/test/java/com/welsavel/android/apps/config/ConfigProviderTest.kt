/*
 * Tests the category-config provider end to end under Robolectric. Each test builds the provider
 * the way the app's dependency graph would, from the generated factories, against a local
 * BackendServer and one shared-preferences file. Setup marks the shadowed active network as having
 * internet and sets the news.backend.url property before any provider is built in a test. Every
 * provider() call reuses the same prefs, so a second provider in one test starts from what the
 * first one stored. This is how the refetch and offline cases are checked, with goOffline changing
 * what later builds see.
 */
package com.welsavel.android.apps.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.config.data.CategoryIdStorageImpl_Factory
import com.welsavel.android.apps.config.data.LocalConfigStorageImpl_Factory
import com.welsavel.android.apps.config.di.ConfigDataModule_Companion_ProvideAppConfigProviderFactory
import com.welsavel.android.apps.config.di.ConfigDataModule_Companion_ProvideCategoryApiFactory
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.config.domain.CategoryIdStorage
import com.welsavel.android.apps.config.domain.GetFollowedCategoriesInteractor
import com.welsavel.android.apps.config.domain.entity.Config
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
class ConfigProviderTest {
    /**
     * Started at construction, and JUnit makes a new instance per test, so each test gets its own
     * server, which stopServer stops.
     */
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both storages in every provider() read and write this file, which is how state carries from
     * one provider to the next within a test.
     */
    private val prefs = app.getSharedPreferences("config_test", Context.MODE_PRIVATE)
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!

    @Before
    fun pointAtServer() {
        // The device is online: its active network has internet.
        val online = ShadowNetworkCapabilities.newInstance()
        // goOffline undoes this by installing capabilities that lack the internet capability for
        // the same active network.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        System.setProperty("news.backend.url", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /** Joins the config part as the app component does: shared prefs, network stack, dispatchers. */
    @Suppress("UNCHECKED_CAST")
    private fun provider(): Pair<AppConfigProvider, CategoryIdStorage> {
        val prefsProvider = Provider { prefs }
        val token = object : AuthTokenProvider {
            override suspend fun getToken(freshToken: Boolean) = "token"
        }
        // The unchecked casts fit the generated factories' singleton instances to the Provider
        // types that the other factories take.
        val gson = CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>
        val api = ConfigDataModule_Companion_ProvideCategoryApiFactory(
            CommonNetworkModule_ProvideOkHttpClientFactory { token },
            CommonNetworkModule_ProvideConverterFactoryFactory(gson)
        )
        // Built once and handed to the provider factory through a lambda, so the test and the
        // provider share this same storage instance.
        val storage = CategoryIdStorageImpl_Factory(prefsProvider, 0).get() as CategoryIdStorage
        val provider = ConfigDataModule_Companion_ProvideAppConfigProviderFactory(
            api,
            DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE as Provider<DispatcherProvider>,
            { NetworkConnectivityListenerImpl(connectivity) },
            LocalConfigStorageImpl_Factory(prefsProvider, gson) as Provider<com.welsavel.android.apps.config.data.LocalConfigStorage>,
            { storage }
        ).get()
        // The storage is returned so tests can check and change followed ids directly.
        return provider to storage
    }

    private fun goOffline() {
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    @Test
    fun initializeFetchesCategoriesAndStoresTheFollowedOrder() = runBlocking {
        val (provider, storage) = provider()
        // Fetches categories for the given locale and publishes the result on configFlow.
        provider.initialize("en-us")

        // A Left here would make the cast throw, which fails the test rather than comparing
        // values.
        val config = (provider.configFlow.first() as Either.Right<Config>).b
        assertEquals(listOf("top", "local", "weather", "sports", "technology"), config.categories.map { it.id })
        assertEquals("api/v5/categories", server.hits.last().path)
        // Default and preselected categories start followed, in the server's order.
        assertEquals(listOf("top", "local", "weather", "sports").map(::CategoryIdd), storage.getFollowedCategoryIds())

        // The home tabs follow the stored order, not the server's.
        runBlocking { storage.saveFollowedCategories(listOf("sports", "top", "weather", "local").map(::CategoryIdd)) }
        // Combines the stored order with the provider's config, so the tabs come out in the order
        // just saved.
        val tabs = GetFollowedCategoriesInteractor(storage, provider).getFollowedCategories().first()
        assertEquals(listOf("sports", "top", "weather", "local"), (tabs as Either.Right).b.map { it.id.value })
    }

    @Test
    fun followStatesSurviveARefetch() = runBlocking {
        val (provider, _) = provider()
        provider.initialize("en-us")
        // Technology becomes followed and sports unfollowed, as the expected list below shows.
        provider.updateCategoriesState(listOf(CategoryIdd("technology")), listOf(CategoryIdd("sports")))

        // A new provider over the same prefs reads the states the first one saved, even though it
        // fetches categories again.
        val (again, _) = provider()
        again.initialize("en-us")
        val followed = (again.configFlow.first() as Either.Right<Config>).b.categories.filter { it.isFollowed }
        assertEquals(listOf("top", "local", "weather", "technology"), followed.map { it.id })
    }

    @Test
    fun offlineGivesTheStoredConfigOrANetworkFailure() = runBlocking {
        val (online, _) = provider()
        online.initialize("en-us")
        val stored = online.configFlow.first()
        // Counts only category fetches, so the last assertion can show that going offline made no
        // new request.
        fun requests() = server.hits.count { it.path == "api/v5/categories" }
        val before = requests()

        goOffline()
        val (cached, _) = provider()
        cached.initialize("en-us")
        // Offline with stored data, the new provider emits exactly the Either the online one
        // produced.
        assertEquals(stored, cached.configFlow.first())

        // commit() clears synchronously, so the next provider sees no stored config at all.
        prefs.edit().clear().commit()
        val (empty, _) = provider()
        empty.initialize("en-us")
        assertEquals(Either.Left(Failure.NetworkConnection), empty.configFlow.first())
        // Neither offline provider reached the server.
        assertEquals(before, requests())
    }

    @Test
    fun serverErrorIsReportedAsAFailure() = runBlocking {
        // Only the next categories request gets a 500, which the provider maps to
        // Failure.ServerError.
        server.failNext("api/v5/categories", 500)
        val (provider, _) = provider()
        provider.initialize("en-us")
        assertEquals(Either.Left(Failure.ServerError), provider.configFlow.first())
        // Runs queued main-looper tasks so the failure event reaches failureLiveData before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Failure.ServerError, provider.failureLiveData.value?.getContentIfNotHandled())
    }
}
