/*
 * Builds the news domain's interactors from the app's own Dagger factories and connects them to a
 * local BackendServer through the real network module. It checks category feeds, local feeds with
 * weather, and local push article loading against the requests the server records. Connectivity is
 * switched through Robolectric's ConnectivityManager shadow, which the repository reads via
 * NetworkConnectivityListenerImpl. Sponsored articles, location, weather and analytics are small
 * objects that record their calls in lists, so a test can check both the feed it gets and what was
 * asked for. One DoubleCheck-wrapped repository is shared by a test's interactors, so its cache
 * carries from one call to the next.
 */
package com.welsavel.android.apps.news_domain

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase
import com.welsavel.android.apps.ads_domain.SponsoredNewsRequest
import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import com.welsavel.android.apps.analytics.AnalyticsEvent
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news_data.di.NewsDataModule_ProvideLocalRequestStorageFactory
import com.welsavel.android.apps.news_data.di.`NewsCacheModule_ProvideNewsCache$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`NewsDataModule_ProvideNewsRepository$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`PushArticleModule_ProvideDao$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`PushArticleModule_ProvideDatabase$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`PushArticleModule_ProvideNewsApi$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`PushArticleModule_ProvidePushArticleRepository$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.push.db.ArticleLoadRecord
import com.welsavel.android.apps.news_domain.entity.Article
import com.welsavel.android.apps.news_domain.entity.SponsoredBlock
import com.welsavel.android.apps.news_domain.feed.LocalFeedAvailabilityReporter_Factory
import com.welsavel.android.apps.news_domain.feed.NewsRequest
import com.welsavel.android.apps.news_domain.feed.usecase.LoadCategoryNewsInteractor_Factory
import com.welsavel.android.apps.news_domain.feed.usecase.LoadLocalNewsInteractor_Factory
import com.welsavel.android.apps.news_domain.push.ArticleLoaderFactory_Factory
import com.welsavel.android.apps.news_domain.push.LocalNewsArticleLoader
import com.welsavel.android.apps.news_domain.story.GetNewsStoryInteractor_Factory
import com.welsavel.android.apps.news_domain.usecase.WeatherUpdateInteractor
import com.welsavel.android.apps.news_domain.usecase.WeatherUpdateInteractorImpl_Factory
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.ForecastLocation
import com.welsavel.android.apps.weather_domain.entity.WeatherData
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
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

/** The news jobs joined from the app's own factories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class NewsJobsTest {
    /**
     * A new server for each test instance, stopped after each test.
     */
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("news_test", Context.MODE_PRIVATE)
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    /**
     * The INSTANCE is cast to the Provider type the factories take, which is why the class
     * suppresses UNCHECKED_CAST.
     */
    private val dispatchers = DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE as Provider<DispatcherProvider>
    /**
     * Fixes the locale at en-us, so the feed params and weather requests below all carry en-us;
     * saveLocale does nothing.
     */
    private val locale = object : AppLocaleSettings {
        override fun getLocale() = "en-us"
        override val localee = "en-us"
        override fun saveLocale(locale: String) {}
    }
    /**
     * Sent to the server as the text forms 40.7128 and -74.006, as the local feed test checks.
     */
    private val nyc = LocationData.Coordinates(40.7128f, -74.006f)

    @Before
    fun pointAtServer() {
        // The server's base URL is set under news.backend.url before any interactor in the test is
        // built or run.
        System.setProperty("news.backend.url", server.baseUrl)
        online(true)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Replaces the active network's capabilities: with INTERNET when yes, with none otherwise. The
     * offline assertions show the repository then reports NetworkConnection.
     */
    private fun online(yes: Boolean) {
        val network = ShadowNetworkCapabilities.newInstance()
        if (yes) shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, network)
    }

    /**
     * The client's token provider always answers the same token whether or not a fresh one is
     * asked for, and the converter is built on the module's Gson.
     */
    private val api = `PushArticleModule_ProvideNewsApi$news_welsaVelReleaseFactory`(
        CommonNetworkModule_ProvideOkHttpClientFactory {
            object : AuthTokenProvider { override suspend fun getToken(freshToken: Boolean) = "token" }
        },
        CommonNetworkModule_ProvideConverterFactoryFactory(
            CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>
        )
    )

    /** One shared repository over one cache, as the activity component holds it. */
    private val repository = DoubleCheck.provider(
        `NewsDataModule_ProvideNewsRepository$news_welsaVelReleaseFactory`(
            api, { NetworkConnectivityListenerImpl(connectivity) }, dispatchers,
            `NewsCacheModule_ProvideNewsCache$news_welsaVelReleaseFactory`.InstanceHolder.INSTANCE
        )
    )

    /**
     * Every sponsored request in call order; the category test expects exactly one.
     */
    private val sponsoredRequests = mutableListOf<SponsoredNewsRequest>()
    private val sponsored = object : LoadSponsoredArticlesUseCase {
        override suspend fun execute(request: SponsoredNewsRequest): Either<Failure, List<OutbrainAdArticle>> {
            sponsoredRequests += request
            // Ads a and b share index 1 and c has index 10. On a three-article page this gives a
            // two-item block at index 1 and a one-item block appended at the end, because 10 is
            // past the page.
            fun ad(id: String, index: Int) =
                OutbrainAdArticle(null, id, null, null, null, id, "outbrain", request.categoryId, index, null)
            return Either.Right(listOf(ad("a", 1), ad("b", 1), ad("c", 10)))
        }
    }

    /**
     * A location repository fixed on data and built anew for each call. Zip lookups always fail
     * with NoData, and the permission always reads as granted.
     */
    private fun location(data: LocationData) = object : LocationRepository {
        override val locationUpdate = MutableStateFlow(data)
        override val locationRetrieveError = Channel<Exception>()
        override val neverAskLocationPermission = MutableStateFlow(false)
        override val lastKnownLocation = LocationData.DefaultCoordinates
        override val locationType: String? = null
        override fun getSavedZipCode(): String? = null
        override fun hasLocationPermission() = true
        override fun neverAskAgainLocationPermission() {}
        override fun hasUserSetNeverAskAgainForLocation() = true
        override fun getCoordinatesByZipCode(zipCode: String): Either<Failure, LocationData.Coordinates> =
            Either.Left(Failure.NoData)
        override fun refreshLocation() {}
        override suspend fun setZipCode(zipCode: String): Either<Failure, Unit> = Either.Right(Unit)
    }

    /** Names each feed item: an article by its id, a sponsored block by its index and size. */
    private fun Either<Failure, com.welsavel.android.apps.news_domain.entity.Feed>.items() =
        (this as Either.Right).b.data.map {
            when (it) {
                is Article -> it.id
                is SponsoredBlock -> "ads@${it.index}x${it.items.size}"
                else -> it::class.simpleName
            }
        }

    @Test
    fun categoryPageGetsSponsoredBlocksAtTheirIndexAndIsCachedForStories() = runBlocking {
        // Each dependency is given as a lambda that returns the fixed objects above, and get()
        // builds the interactor.
        val load = LoadCategoryNewsInteractor_Factory(repository, { locale }, { sponsored }, dispatchers).get()
        val page = load.execute(NewsRequest(CategoryIdd("sports"), false))

        // Ads sharing an index form one block; an index past the end appends the block.
        assertEquals(listOf("en-sports-1", "ads@1x2", "en-sports-2", "en-sports-3", "ads@10x1"), page.items())
        // The first load is exactly one request, with category and locale as its only params.
        assertEquals(mapOf("category" to "sports", "locale" to "en-us"), server.hits.single().params)
        assertEquals(SponsoredNewsRequest("sports", false), sponsoredRequests.single())

        // The page is served from the cache until a forced reload; stories are read from it.
        assertEquals(page.items(), load.execute(NewsRequest(CategoryIdd("sports"), false)).items())
        assertEquals(1, server.hits.size)
        // The story is looked up in the sports page already cached, and the later count shows it
        // made no request.
        val story = GetNewsStoryInteractor_Factory(repository).get().execute("sports", "en-sports-2")
        assertEquals("en-sports-2", story?.id)
        // The second NewsRequest argument set to true bypasses the cache, which adds one hit.
        load.execute(NewsRequest(CategoryIdd("sports"), true))
        assertEquals(2, server.hits.size)

        online(false)
        // Offline, an uncached category fails with NetworkConnection before any request is made,
        // so the count stays at two.
        assertEquals(Either.Left(Failure.NetworkConnection), load.execute(NewsRequest(CategoryIdd("top"), false)))
        assertEquals(2, server.hits.size)
    }

    /**
     * Analytics event names and weather requests in the order they happen, shared by the local
     * feed tests.
     */
    private val analytics = mutableListOf<String>()
    private val weatherRequests = mutableListOf<WeatherRequest>()

    /**
     * Builds a new interactor over the shared repository each call. Location and weather are fixed
     * by the arguments, and weather defaults to a successful empty WeatherData.
     */
    private fun localNews(where: LocationData, weather: Either<Failure, WeatherData> = Either.Right(WeatherData())) =
        LoadLocalNewsInteractor_Factory(
            repository, { locale }, { location(where) },
            LocalFeedAvailabilityReporter_Factory({ object : AnalyticsManager {
                /**
                 * Only the event's name is kept.
                 */
                override fun fireEvent(event: AnalyticsEvent) { analytics += event.name }
            } }, { prefs }),
            dispatchers,
            WeatherUpdateInteractorImpl_Factory({ location(where) }, { weatherRepository(weather) }, { locale })
                as Provider<WeatherUpdateInteractor>,
            { app }, NewsDataModule_ProvideLocalRequestStorageFactory { prefs }, { sponsored }
        ).get()

    /**
     * data and updateData both hold answer; updateData also records the request it was given.
     */
    private fun weatherRepository(answer: Either<Failure, WeatherData>) = object : WeatherRepository {
        override fun hasCurrentWeatherDataStored() = false
        override val data = MutableStateFlow(answer)
        override val locationPlaceData = MutableStateFlow<Either<Failure, ForecastLocation>>(Either.Left(Failure.NoData))
        override suspend fun updateData(request: WeatherRequest) = answer.also { weatherRequests += request }
    }

    @Test
    fun localFeedLoadsByCoordinatesWithWeatherAfterTheArticles() = runBlocking {
        val feed = localNews(nyc).execute(NewsRequest(CategoryIdd("local"), false))

        // The weather item comes after the articles and both ad blocks.
        assertEquals(listOf("en-nyc-1", "ads@1x2", "en-nyc-2", "en-nyc-3", "ads@10x1", "WeatherData"), feed.items())
        assertEquals(WeatherRequest.ByLocation("en-us", nyc, false), weatherRequests.single())
        val hit = server.hits.single()
        assertEquals("api/v5/feed/local", hit.path)
        // The coordinates go out as the lat and long params.
        assertEquals(listOf("40.7128", "-74.006"), listOf(hit.params["lat"], hit.params["long"]))
        assertEquals(listOf("local_news_loaded"), analytics)

        // Same coordinates: the cached page, and the event is not fired again.
        localNews(nyc).execute(NewsRequest(CategoryIdd("local"), false))
        assertEquals(1, server.hits.size)
        assertEquals(1, analytics.size)
    }

    @Test
    fun localFeedFailures() = runBlocking {
        // The stand-in answers 500 where it has no local news: the local tab is unavailable.
        val nowhere = LocationData.Coordinates(0f, 0f)
        // A 500 from the local feed comes back as LocalNewsUnavailable rather than a server
        // failure.
        assertEquals(
            Either.Left(Failure.LocalNewsUnavailable),
            localNews(nowhere).execute(NewsRequest(CategoryIdd("local"), false))
        )
        // Moving to other coordinates forces a reload; a failed weather update fails the feed.
        assertEquals(
            Either.Left(Failure.NetworkConnection),
            localNews(nyc, Either.Left(Failure.ServerError)).execute(NewsRequest(CategoryIdd("local"), false))
        )
        // The nyc request still reached the server even though the weather update failed, giving
        // two hits in all.
        assertEquals(2, server.hits.size)
        // Neither failed load fires local_news_loaded.
        assertEquals(listOf<String>(), analytics)
    }

    @Test
    fun localPushInjectsTheRecentlyPushedIdsAndRecordsTheNewOne() = runBlocking {
        // A database built from the app context, holding the load records the push repository
        // reads and writes.
        val dao = `PushArticleModule_ProvideDao$news_welsaVelReleaseFactory`(
            `PushArticleModule_ProvideDatabase$news_welsaVelReleaseFactory` { app }
        ).get()
        val now = System.currentTimeMillis()
        // One id was loaded a minute ago. The other was loaded 4 * 24 * 3_600_000 = 345,600,000 ms
        // ago, which is past three days (259,200,000 ms).
        dao.saveRecord(ArticleLoadRecord("en-nyc-1", now - 60_000))
        dao.saveRecord(ArticleLoadRecord("en-nyc-2", now - 4 * 24 * 3_600_000L))
        // A push repository over the same api and the seeded dao; it is separate from the feed
        // repository above.
        val repository = `PushArticleModule_ProvidePushArticleRepository$news_welsaVelReleaseFactory`(api, { dao }, dispatchers)

        // The worker builds the loader from the factory's parts.
        fun loader(where: LocationData) = ArticleLoaderFactory_Factory({ locale }, { location(where) }, repository)
            .get().run { LocalNewsArticleLoader(settings, locationRepository, this.repository) }

        // Only the id pushed within three days is left out; the older one may come again.
        val first = (loader(nyc).loadArticle() as Either.Right).b
        // Only en-nyc-1 is sent in inject[], and the server answers with en-nyc-2, the older id.
        assertEquals("en-nyc-2" to "en-nyc-1", first.id to server.hits.last().params["inject[]"])
        assertEquals("The Daily Stand-in", first.provider)
        val second = (loader(nyc).loadArticle() as Either.Right).b
        // The first load recorded en-nyc-2, so both ids are now injected, joined by a comma, and
        // en-nyc-3 comes back.
        assertEquals("en-nyc-3" to "en-nyc-1,en-nyc-2", second.id to server.hits.last().params["inject[]"])

        // An unknown location fails with FeatureNotAvailable before any request, so the count
        // stays at two.
        assertEquals(Either.Left(FeatureNotAvailable), loader(LocationData.Unknown).loadArticle())
        assertEquals(2, server.hits.size)
    }
}
