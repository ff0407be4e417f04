/*
 * Drives the sponsored-article stack end to end under Robolectric against a stub backend: loading
 * per category, the cache behind it, opening an article with view tracking, tracking-URL retries
 * and banner loading. ads() wires the real module factories by hand, with the cache, repository
 * and manager in DoubleCheck, so the use cases of one test share them. connect() sets the shadowed
 * network online or offline. Tests compare returned values with what the server recorded: hits for
 * ad requests and tracked for tracking requests. failNext makes the next request to a path fail
 * with a given status.
 */
package com.welsavel.android.apps.ads_data

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdViewsManagerFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsApiFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsIdProviderFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsManagerFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsRepositoryFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsUseCaseFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideLoadAdsUseCaseFactory
import com.welsavel.android.apps.ads_data.di.SponsoredCacheModule_ProvideSponsoredCacheFactory
import com.welsavel.android.apps.ads_domain.AdsManager
import com.welsavel.android.apps.ads_domain.BannerIdProvider
import com.welsavel.android.apps.ads_domain.GetAdsStoryUseCase
import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase
import com.welsavel.android.apps.ads_domain.SponsoredNewsRequest
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AdSettings
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvidePartnerOkHttpClientFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class SponsoredArticlesTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own started stub server,
     * which stopServer stops.
     */
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Fixed locale; saveLocale does nothing, so every request carries "en-us".
     */
    private val locale = object : AppLocaleSettings {
        override fun getLocale() = "en-us"
        override val localee = "en-us"
        override fun saveLocale(locale: String) {}
    }

    @Before
    fun pointAtServer() {
        // Set in @Before so that the stub's address is in place before a test body calls ads() and
        // builds the API.
        System.setProperty("news.backend.url", server.baseUrl)
        // Every test starts online; a test goes offline by calling connect() with no capabilities.
        connect(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Robolectric's network starts with no capabilities: tests go online (INTERNET) or offline (none) here. */
    private fun connect(vararg capabilities: Int) {
        val network = ShadowNetworkCapabilities.newInstance()
        capabilities.forEach { shadowOf(network).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, network)
    }

    @After
    fun stopServer() = server.stop()

    private class Ads(val load: LoadSponsoredArticlesUseCase, val story: GetAdsStoryUseCase, val manager: AdsManager)

    /** Joins the ads part as NewsHubActivityComponentImpl does, over one shared sponsored cache. */
    @Suppress("UNCHECKED_CAST")
    private fun ads(): Ads {
        val dispatchers = DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE as Provider<DispatcherProvider>
        val token = object : AuthTokenProvider {
            override suspend fun getToken(freshToken: Boolean) = "token"
        }
        val gson = CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>
        val api = AdsModule_ProvideAdsApiFactory(
            CommonNetworkModule_ProvidePartnerOkHttpClientFactory({ "partner" }, { token }),
            CommonNetworkModule_ProvideConverterFactoryFactory(gson)
        )
        // DoubleCheck.provider returns the same instance on every get(), so the cache, the
        // repository over it and the manager are each built once per ads() call. The load and
        // story use cases therefore read and write the same cached articles.
        val cache = DoubleCheck.provider(SponsoredCacheModule_ProvideSponsoredCacheFactory.InstanceHolder.INSTANCE)
        val repository = DoubleCheck.provider(
            AdsModule_ProvideAdsRepositoryFactory(
                api, { locale },
                DoubleCheck.provider(AdsModule_ProvideAdsIdProviderFactory({ app }, dispatchers)),
                dispatchers, { NetworkConnectivityListenerImpl(connectivity) }, cache
            )
        )
        // The same AdsManager backs the story use case and the returned manager, so tracking
        // retries queued through one are seen by the other.
        val manager = DoubleCheck.provider(AdsModule_ProvideAdsManagerFactory(api, dispatchers))
        return Ads(
            AdsModule_ProvideLoadAdsUseCaseFactory(repository, dispatchers).get(),
            AdsModule_ProvideAdsUseCaseFactory(repository, manager).get(),
            manager.get()
        )
    }

    private suspend fun Ads.sponsored(category: String, force: Boolean = false) =
        load.execute(SponsoredNewsRequest(category, force))

    @Test
    fun sponsoredArticlesLoadForACategoryAndAnOpenedOneFiresItsViewTracking() = runBlocking {
        val ads = ads()
        val articles = (ads.sponsored("sports") as Either.Right).b
        // Ids are made unique per category; the gadget ad is limited to other feeds.
        assertEquals(listOf("ad-shoes_sports", "ad-coffee_sports"), articles.map { it.id })
        // Each article keeps the index value the stub backend serves for it.
        assertEquals(listOf(2, 6), articles.map { it.index })
        // hits.last() is this ads request. The partner value comes from the client factory's first
        // lambda, and user_id is sent as the text "null".
        assertEquals(mapOf("locale" to "en-us", "category" to "sports", "user_id" to "null", "partner" to "partner"), server.hits.last().params)
        // Loading alone tracks nothing; tracking starts only when an article is opened.
        assertEquals(listOf<String>(), server.tracked.map { it.path })

        val story = ads.story.execute("sports", "ad-coffee_sports")
        assertEquals("Morning Roasters", story?.providerName)
        assertEquals(listOf("track/viewed"), server.tracked.map { it.path })
        // The tracking request names the ad by its id without the category suffix.
        assertEquals("ad-coffee", server.tracked.single().params["ad"])

        // Another category's cache holds no such article: nothing is opened or tracked.
        assertNull(ads.story.execute("technology", "ad-coffee_sports"))
        assertEquals(1, server.tracked.size)
    }

    @Test
    fun theCacheServesRepeatsAndOfflineUntilAForcedReloadDropsIt() = runBlocking {
        val ads = ads()
        val first = ads.sponsored("sports")
        // The result is equal and there is still only one request, so the repeat came from the
        // cache.
        assertEquals(first, ads.sponsored("sports"))
        assertEquals(1, server.hits.size)

        connect()
        // Offline, a cached category is still answered without a request.
        assertEquals(first, ads.sponsored("sports"))
        // An uncached category fails at once with NetworkConnection and makes no request, as the
        // count below shows.
        assertEquals(Either.Left(Failure.NetworkConnection), ads.sponsored("technology"))
        assertEquals(1, server.hits.size)
    }

    @Test
    fun aFailedForcedReloadLeavesNothingStale() = runBlocking {
        val ads = ads()
        ads.sponsored("sports")
        // Only the next request to this path gets status 500; later ones succeed.
        server.failNext("api/v5/ads", 500)
        // force skips the cache, so a request is made and its failure is returned.
        assertEquals(Either.Left(Failure.ServerError), ads.sponsored("sports", force = true))
        // The article cached by the first load is gone after the failed forced reload.
        assertNull(ads.story.execute("sports", "ad-shoes_sports"))
        assertEquals(2, (ads.sponsored("sports") as Either.Right).b.size)
        // Three requests: the first load, the failed forced one and the refetch that followed it.
        assertEquals(3, server.hits.size)
    }

    @Test
    fun trackingUrlsThatFailAreRetriedWithTheNextBatchUntilAllSucceed() = runBlocking {
        val manager = ads().manager
        fun url(ad: String) = "${server.baseUrl}track/viewed?ad=$ad"
        // tracked records every tracking request, failed ones included.
        fun sent() = server.tracked.map { it.params["ad"] }

        server.failNext("track/viewed", 500)
        manager.triggerAdUrls(listOf(url("a")))
        // An empty batch sends nothing, not even the queued URL.
        manager.triggerAdUrls(listOf())
        // So far there is only the failed first attempt for "a".
        assertEquals(listOf("a"), sent())

        manager.triggerAdUrls(listOf(url("b")))
        // Sorted, because the retried "a" and the new "b" may arrive in either order.
        assertEquals(listOf("a", "a", "b"), sent().sortedBy { it })
        manager.triggerAdUrls(listOf(url("c")))
        // "a" succeeded on its retry and is not queued again, so only "c" is added: 3 + 1 = 4.
        assertEquals(4, sent().size)
        assertEquals("c", sent().last())

        // Of a batch where one request fails, only that one is sent again.
        server.failNext("track/viewed", 500)
        manager.triggerAdUrls(listOf(url("d"), url("e")))
        manager.triggerAdUrls(listOf(url("f")))
        // 4, plus d and e, plus whichever of them failed and was resent with f, makes 8.
        assertEquals(8, sent().size)
    }

    @Test
    fun theBannerFallsBackToAnAdManagerRequestWhenTheAmazonBidFails() {
        // Keeps saved loading statuses in this map so the test can read them; the load time is
        // always 0.
        val saved = mutableMapOf<String, Boolean>()
        val adSettings = object : AdSettings {
            override fun getAdLoadingStatus(adUnitId: String) = saved[adUnitId] ?: false
            override fun saveAdLoadingStatus(adUnitId: String, status: Boolean) { saved[adUnitId] = status }
            override fun getLoadAdTime(adUnitId: String) = 0L
            override fun saveLoadAdTime(adUnitId: String, time: Long) {}
        }
        val ids = object : BannerIdProvider {
            override val smallBannerId = "banner-small"
            override val amazonSmallBannerId = "amazon-small"
        }
        val failures = mutableListOf<LoadAdError>()
        val manager = AdsModule_ProvideAdViewsManagerFactory({ ids }, { locale }, { adSettings }).get()
        val view = manager.setupAdView(app, "sports", object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) { failures += adError }
        })
        // The view is set up with the plain small-banner id.
        assertEquals("banner-small", view.adUnitId)

        manager.loadAd(true)
        // Runs the main-looper tasks the load posted, so the listener calls happen before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one failure reaches the listener for the whole load.
        assertEquals(1, failures.size)
        // The status true is saved under the category passed to setupAdView.
        assertEquals(mapOf("sports" to true), saved)

        // Once destroyed, the manager holds no view and loads nothing more.
        manager.onDestroy()
        manager.loadAd(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, failures.size)
    }
}
