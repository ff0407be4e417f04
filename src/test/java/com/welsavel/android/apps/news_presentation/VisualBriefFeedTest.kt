/*
 * Checks how visual-brief feed data becomes typed feed items, and how the feed manager factory
 * picks a manager for each category and drives it. The app's generated DI factories are wired by
 * hand here. A lazily built remote config manager feeds the custom-tabs handler and the
 * attribution provider, and both mappers share them. Config values set in defaults() or inside a
 * test are cleared after every test. The mapper tests call map directly on mixed lists of
 * articles, weather and sponsored blocks. The manager tests drive FakeFeed and FakeWeather, then
 * poll each manager's feedState on the main looper until the expected state appears.
 */
package com.welsavel.android.apps.news_presentation

import android.content.Context
import android.os.Looper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import com.welsavel.android.apps.common_android.AttributionTextProviderImpl_Factory
import com.welsavel.android.apps.common_android.LocaleMapper
import com.welsavel.android.apps.common_android.di.CommonModule_Companion_ProvideRemoteConfigManagerFactory
import com.welsavel.android.apps.common_android.settings.RefreshIntervalSettingsImpl_Factory
import com.welsavel.android.apps.common_domain.AttributionTextProvider
import com.welsavel.android.apps.common_domain.DateTimeHandler
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.domain.FocalRegionModel
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.RefreshIntervalSettings
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.Article
import com.welsavel.android.apps.news_domain.entity.Feed
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.entity.Image
import com.welsavel.android.apps.news_domain.entity.Provider
import com.welsavel.android.apps.news_domain.entity.SponsoredBlock
import com.welsavel.android.apps.news_domain.feed.NewsRequest
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase
import com.welsavel.android.apps.news_presentation.di.FeedModule_Companion_ProvideFeedMapperFactory
import com.welsavel.android.apps.news_presentation.di.FeedModule_Companion_ProvideLocalFeedMapperFactory
import com.welsavel.android.apps.news_presentation.presentation.ConnectivityError
import com.welsavel.android.apps.news_presentation.presentation.FeedManager
import com.welsavel.android.apps.news_presentation.presentation.PageLoaded
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandlerImpl_Factory
import com.welsavel.android.apps.news_presentation.presentation.entity.ArticleItem
import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredItem
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedItemType
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedManagerFactory
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedManagerFactoryImplementation_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFeedManager_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFeedManager_Factory_Impl
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefFeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefFeedManager_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefFeedManager_Factory_Impl
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.WeatherFeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.WeatherFeedManager_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.WeatherFeedManager_Factory_Impl
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.AirQuality
import com.welsavel.android.apps.weather_domain.entity.CurrentConditions
import com.welsavel.android.apps.weather_domain.entity.DayItem
import com.welsavel.android.apps.weather_domain.entity.DayPart
import com.welsavel.android.apps.weather_domain.entity.ForecastLocation
import com.welsavel.android.apps.weather_domain.entity.RadarData
import com.welsavel.android.apps.weather_domain.entity.TemperatureSummary
import com.welsavel.android.apps.weather_domain.entity.WeatherData
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest
import com.welsavel.android.apps.weather_presentation.di.WeatherPresentationModule_ProvideDailyMapperFactory
import com.welsavel.android.apps.weather_presentation.di.WeatherPresentationModule_ProvideHourlyMapperFactory
import com.welsavel.android.apps.weather_presentation.presentation.WeatherBlockData
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolverImpl_Factory
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider as Inject

/**
 * The visual-brief feed rules: loaded feed data becomes pages in order (weather and sponsored
 * blocks included), and each category gets its own feed manager.
 */
@RunWith(RobolectricTestRunner::class)
class VisualBriefFeedTest {
    /**
     * This is the preferences file read by the refresh-interval settings that the remote config
     * manager is built with.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("vb_test", Context.MODE_PRIVATE)

    @Before
    fun defaults() {
        // The bundled defaults load first, and then the attribution entry is set on top of them.
        // The sponsored item's attribution is then the title template with %s filled by the
        // entry's name, which is the string the first test checks.
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        FirebaseRemoteConfig.setValue(
            "providers_attribution_text",
            """[{"id":"outbrain","title":{"en":"Sponsored by %s"},"name":"Outbrain"}]"""
        )
    }

    /**
     * Drops values a test set, such as multi_sponsored_block, so they cannot change how the next
     * test maps.
     */
    @After
    fun clear() = FirebaseRemoteConfig.clearValues()

    // The app's wiring of the mappers (FeedModule) over its remote config, as the components do.
    private val remoteConfig: RemoteConfigManager by lazy {
        // The locale is fixed at en-us, and saveLocale does nothing, so the locale the config
        // manager sees cannot change during a test.
        val locale = object : AppLocaleSettings {
            override fun getLocale() = "en-us"
            override val localee = "en-us"
            override fun saveLocale(locale: String) {}
        }
        // Built once per test instance, on first use. The Gson singleton is cast to a javax
        // Provider because the generated factory takes providers rather than instances.
        CommonModule_Companion_ProvideRemoteConfigManagerFactory(
            CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Inject<Gson>,
            { RefreshIntervalSettingsImpl_Factory { prefs }.get() as RefreshIntervalSettings },
            { locale }
        ).get()
    }
    /**
     * Each get() builds a new custom-tabs handler over the one remote config manager. The mapped
     * items' shouldOpenInCustomTabs flags come from this handler.
     */
    private val cct = Inject { ChromeCustomTabsHandlerImpl_Factory { remoteConfig }.get() as ChromeCustomTabsHandler }
    /**
     * LocaleMapper is given Locale.ENGLISH, which matches the en key of the attribution title set
     * in defaults().
     */
    private val attribution = Inject {
        AttributionTextProviderImpl_Factory({ remoteConfig }, { LocaleMapper(Locale.ENGLISH) }).get() as AttributionTextProvider
    }

    /**
     * Builds a new full-feed mapper on every call, with the daily and hourly weather mappers. The
     * hourly mapper's timestampToHour always returns an empty string, so no hour label depends on
     * the clock. Calling this after a setValue, as the first test does, gives a mapper made after
     * the change.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapper() = FeedModule_Companion_ProvideFeedMapperFactory(
        cct, attribution,
        WeatherPresentationModule_ProvideDailyMapperFactory(WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE as Inject<WeatherIconResolver>),
        WeatherPresentationModule_ProvideHourlyMapperFactory { object : DateTimeHandler { override fun timestampToHour(timestamp: Long?) = "" } },
        { remoteConfig }
    ).get() as Mapper<List<Any>, List<FeedItem>>

    /**
     * The local-feed mapper takes the same custom-tabs, attribution and config inputs but no
     * weather mappers. As the second test shows, it reads weather input for its place and does not
     * turn it into an item.
     */
    @Suppress("UNCHECKED_CAST")
    private fun localMapper() = FeedModule_Companion_ProvideLocalFeedMapperFactory(cct, attribution, { remoteConfig })
        .get() as Mapper<List<Any>, List<FeedItem>>

    /**
     * Puts the id into the image URL, link, title and summary, so each mapped item can be traced
     * back to its input. The link is https.
     */
    private fun article(id: String) = Article(
        "top", null, id, Image(null, "https://img/$id"), Provider(null, null, "Daily"), null,
        "Title $id", "https://news/$id", "top", "msn", "About $id", FocalRegionModel(0, 0, 0, 0)
    )

    /**
     * One ad with an http link, whose provider id matches the attribution entry from defaults().
     * The block's last argument, 2, is the index at which the first test places it.
     */
    private val sponsored = SponsoredBlock(
        "top",
        listOf(OutbrainAdArticle("http://ad/1", "Ad", "Brand", listOf("https://track/1"), null, "ad1", "outbrain", "top", 2, null)),
        "outbrain", 2
    )

    /**
     * Weather with a location, current conditions, a single forecast day and satellite frames but
     * no radar frames. The first test's location, temperature and radar expectations are all
     * derived from these values.
     */
    private val weather = WeatherData(
        ForecastLocation("US", "Seattle", "WA"),
        CurrentConditions(
            3.5f to "km/h", "NW", "Cloudy", 10f to "km", 2, TemperatureSummary((-3).toShort() to "C", 11.toShort() to "C"),
            7.toShort() to "C", 80, 5.toShort() to "C", 1013f to "hPa", 0.2f to "mm", 7, null
        ),
        listOf(DayItem(TemperatureSummary((-3).toShort() to "C", 11.toShort() to "C"), DayPart("Rain", 18, 30), DayPart("Rain", 18, 40), 0L, AirQuality("Good", 20))),
        emptyList(),
        RadarData(satellite = listOf("https://sat/1"), radar = emptyList())
    )

    @Test
    fun feedDataBecomesPagesInOrderWithWeatherAndSponsoredBlocks() {
        // The sponsored block sits where the feed placed it (index 2).
        val items = mapper().map(listOf(article("a1"), weather, sponsored, article("a2")))

        // Four inputs give four items in input order. Each article maps to V_BRIEF, the weather to
        // WEATHER_BLOCK and the block to SPONSORED_CONTENT.
        assertEquals(
            listOf(FeedItemType.V_BRIEF, FeedItemType.WEATHER_BLOCK, FeedItemType.SPONSORED_CONTENT, FeedItemType.V_BRIEF),
            items.map { it.type }
        )
        // The block's location joins city and region with a comma and a space, so Seattle and WA
        // give "Seattle, WA". The country is not shown.
        val conditions = (items[1].data as WeatherBlockData).conditions
        assertEquals("Seattle, WA", conditions.location)
        // Each temperature keeps its sign and trades the unit letter for a degree sign: (-3, C)
        // becomes -3° and (11, C) becomes 11°.
        assertEquals(listOf("-3\u00b0", "11\u00b0"), listOf(conditions.temperatureMin, conditions.temperatureMax))
        // No radar frames: the satellite frames are shown instead.
        assertEquals(listOf("https://sat/1"), (items[1].data as WeatherBlockData).radarForecast)
        // The attribution comes from the config entry whose id matches the block's provider: its
        // en title, with %s replaced by its name.
        val ad = items[2].data as SponsoredItem
        assertEquals("Sponsored by Outbrain", ad.attributionText)
        // Not https, so the ad opens in a custom tab; the https article does not.
        assertEquals(listOf(true, false), listOf(ad.articles.single().shouldOpenInCustomTabs, (items[0].data as ArticleItem).shouldOpenInCustomTabs))

        // With multi_sponsored_block on, the same block maps to the multi variant. mapper() is
        // called again after the value is set, so a new mapper does the mapping.
        FirebaseRemoteConfig.setValue("multi_sponsored_block", "true")
        assertEquals(FeedItemType.MULTI_SPONSORED_CONTENT, mapper().map(listOf(sponsored)).single().type)
        // A forecast with no days skips the weather block, and the rest of the feed still maps.
        assertEquals(listOf(FeedItemType.V_BRIEF), mapper().map(listOf(article("a1"), weather.copy(dailyForecast = emptyList()))).map { it.type })
    }

    @Test
    fun localFeedStampsArticlesWithTheFeedsPlace() {
        // The weather input yields no item of its own, so three inputs give two items. The article
        // takes its place from the weather's location.
        val items = localMapper().map(listOf(article("a1"), sponsored, weather))

        assertEquals(listOf(FeedItemType.V_BRIEF_WITH_LOCATION, FeedItemType.SPONSORED_CONTENT), items.map { it.type })
        val article = items[0].data as ArticleItem
        // City and region come from the forecast location's second and third values. The country,
        // US, is not used.
        assertEquals("Seattle" to "WA", article.city to article.region)
    }

    /**
     * Records every request it receives and always answers with the same Right feed, so a test can
     * check exactly what a manager asked for.
     */
    private class FakeFeed(private val data: List<Any>) : LoadFeedUseCase {
        val requests = mutableListOf<NewsRequest>()
        override suspend fun execute(newsRequest: NewsRequest): Either<Failure, Feed> {
            requests += newsRequest
            return Either.Right(Feed(data, "msn"))
        }
    }

    /**
     * Both flows start as Left(Failure.Initial). updateData changes nothing and returns the
     * current data, so a manager only moves on when a test writes to these flows.
     */
    private class FakeWeather : WeatherRepository {
        override fun hasCurrentWeatherDataStored() = false
        override val data = MutableStateFlow<Either<Failure, WeatherData>>(Either.Left(Failure.Initial))
        override val locationPlaceData = MutableStateFlow<Either<Failure, ForecastLocation>>(Either.Left(Failure.Initial))
        override suspend fun updateData(request: WeatherRequest) = data.value
    }

    /**
     * Wires the factory with root, weather and local manager factories that share one feed use
     * case and one dispatcher provider. Only the local manager gets the local mapper, and both the
     * weather and local managers get the weather repository. Each mapper provider builds a new
     * mapper on every get().
     */
    private fun managers(feed: LoadFeedUseCase, weather: WeatherRepository): FeedManagerFactory {
        val dispatchers = Inject { DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE.get() as DispatcherProvider }
        val mapper = Inject<Mapper<List<Any>, List<FeedItem>>> { mapper() }
        val local = Inject<Mapper<List<Any>, List<FeedItem>>> { localMapper() }
        return FeedManagerFactoryImplementation_Factory(
            { VisualBriefFeedManager_Factory_Impl(VisualBriefFeedManager_Factory({ feed }, mapper, dispatchers)) },
            { WeatherFeedManager_Factory_Impl(WeatherFeedManager_Factory({ feed }, mapper, dispatchers, { weather })) },
            { VisualBriefLocalFeedManager_Factory_Impl(VisualBriefLocalFeedManager_Factory({ feed }, local, dispatchers, { weather })) }
        ).get() as FeedManagerFactory
    }

    /** Waits for the manager's background work to post a state of the given kind. */
    private inline fun <reified T> FeedManager.awaitState(): T = runBlocking {
        // Runs up to 100 rounds. Each round runs the posted main-looper work, checks feedState and
        // sleeps 20 ms, so the wait gives up after about two seconds of sleeping plus idle time.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            (feedState.value as? T)?.let { return@runBlocking it }
            Thread.sleep(20)
        }
        // The error names the last state seen, so a timeout shows where the manager stopped.
        error("no ${T::class.simpleName}; state is ${feedState.value}")
    }

    @Test
    fun eachCategoryGetsItsFeedManagerAndThePushedArticleIsRequested() {
        val feed = FakeFeed(listOf(article("a1")))
        val factory = managers(feed, FakeWeather())

        // The category id picks the manager type: weather and local get their own kinds, and any
        // other id, such as sports, gets the root manager.
        assertTrue(factory.getFactory("weather", null) is WeatherFeedManager)
        assertTrue(factory.getFactory("local", null) is VisualBriefLocalFeedManager)
        val root = factory.getFactory("sports", "a9")
        assertTrue(root is VisualBriefFeedManager)

        // A category feed loads at once, forcing a reload that carries the pushed article.
        assertEquals(1, root.awaitState<PageLoaded>().data.size)
        // single() also requires that creating the weather and local managers sent no request up
        // to this point, and that the root manager asked exactly once.
        assertEquals(NewsRequest(CategoryIdd("sports"), forceReload = true, articleId = "a9"), feed.requests.single())
    }

    @Test
    fun localFeedShowsAPlaceFailureThenLoadsForTheKnownPlace() {
        val weather = FakeWeather()
        // this.weather is the class's WeatherData, not the local repository also named weather.
        // The feed holds one article plus that weather.
        val local = managers(FakeFeed(listOf(article("a1"), this.weather)), weather).getFactory("local", null)

        // A failed place lookup shows as ConnectivityError before any page is loaded.
        weather.locationPlaceData.value = Either.Left(Failure.NetworkConnection)
        local.awaitState<ConnectivityError>()

        weather.locationPlaceData.value = Either.Right(ForecastLocation("US", "Seattle", "WA"))
        // Once a place is known the feed loads. The weather input yields no item, which leaves one
        // article stamped with the location.
        assertEquals(FeedItemType.V_BRIEF_WITH_LOCATION, local.awaitState<PageLoaded>().data.single().type)
    }
}
