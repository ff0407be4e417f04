/*
 * Checks the rules behind the widgets by building the app's classes by hand and giving them widget
 * sizes through Robolectric's `AppWidgetManager`. Each test binds widget ids with min width and
 * max height options. It then calls a size calculator, the rotation scheduler, the apps part of
 * the 3-row provider or the heartbeat handler directly, and compares the result to worked numbers.
 * Every storage built here, and the refresh interval settings, read and write one
 * shared-preferences file. Remote Config values are cleared after each test.
 */
package com.welsavel.android.apps.widget_presentation

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Size
import androidx.core.os.bundleOf
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.welsavel.android.apps.analytics.AnalyticsManagerImpl
import com.welsavel.android.apps.common_android.di.CommonModule_Companion_ProvideRemoteConfigManagerFactory
import com.welsavel.android.apps.common_android.settings.RefreshIntervalSettingsImpl_Factory
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.RefreshIntervalSettings
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_data.WidgetSizeProviderImpl
import com.welsavel.android.apps.widget_data.storage.FetchTimeStorageImpl
import com.welsavel.android.apps.widget_data.storage.RotationIndexesStorageImpl
import com.welsavel.android.apps.widget_data.storage.WidgetRotationNumbersStorageImpl
import com.welsavel.android.apps.widget_domain.IntentCreator
import com.welsavel.android.apps.widget_domain.WorkTag
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.hardcodedApps
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository
import com.welsavel.android.apps.widget_presentation.di.WidgetPresentationModule_ProvideHeartbeatEventHandlerFactory
import com.welsavel.android.apps.widget_presentation.utils.scheduleRotationRequest
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows_sti.Widget3RowsStiProvider
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppHarness

/**
 * The rules the widget jobs rest on, through the app's own classes: grid and icon sizes from the
 * widget size, the apps rotation window, the tiles' spoken descriptions and the heartbeat period.
 * Sizes are at Robolectric's default mdpi, where 1 dp is 1 px.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {
    /**
     * The application, its `AppWidgetManager` and the preferences below are built once per test
     * instance.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    /**
     * One preferences file backs the refresh interval settings and every storage class built in
     * these tests.
     */
    private val prefs = app.getSharedPreferences("widget_rules", Context.MODE_PRIVATE)

    /**
     * Clears the Remote Config values a test set, such as the defaults loaded for the rotation
     * test.
     */
    @After
    fun clear() = FirebaseRemoteConfig.clearValues()

    /** A placed widget as the launcher reports it: min width and max height in dp. */
    private fun place(id: Int, provider: Class<out AppWidgetProvider>, widthDp: Int, heightDp: Int): Int {
        // The shadow refuses binds unless this is set, so it is set before every bind.
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        val size = bundleOf(
            AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH to widthDp,
            AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT to heightDp
        )
        // Binds `id` to the provider with the size options, then returns `id` so calls can be
        // nested inside others.
        manager.bindAppWidgetIdIfAllowed(id, ComponentName(app, provider), size)
        return id
    }

    @Test
    fun gridColumnsNameSizeAndIconSizeFollowTheWidgetSize() {
        // The calculator reads each widget's size through `WidgetSizeProviderImpl`, which gets it
        // from the options bound below.
        val calculator = AppsRowsCalculatorImpl(WidgetSizeProviderImpl(manager))
        // A widget n cells wide is about 70 * n - 30 dp: 180 dp holds two columns, 320 dp four.
        assertEquals(2, calculator.calculateNumberOfColumns(app, place(1, NewsPopWidgetProvider::class.java, 180, 400)))
        assertEquals(4, calculator.calculateNumberOfColumns(app, place(2, NewsPopWidgetProvider::class.java, 320, 400)))

        // App rows are 84 px (icon 48, margins 4 + 8, two lines of 12) under 176 px of padding and
        // carousel. Exactly two rows leave no spare room, so the names get the smaller size.
        fun nameSize(heightDp: Int, id: Int) = calculator.getTextSizeAccordingToRowDelta(
            app, calculator.calculateRowDelta(app, place(id, NewsPopWidgetProvider::class.java, 320, heightDp))
        )
        // 344 = 176 + 2 * 84: exactly two rows, no spare room, so the smaller size. 386 leaves 42
        // px spare, half a row, so the normal size.
        assertEquals(app.resources.getDimension(R.dimen.app_name_text_size_smaller), nameSize(344, 3))
        assertEquals(app.resources.getDimension(R.dimen.app_name_text_size), nameSize(386, 4))

        // The apps-row icon fits four icons with five 8 px paddings across, and the row height
        // less paddings, name and margin; then takes 80 % of that.
        val icons = ImageSizeResolverImpl(app)
        // 200 x 200: the width allows (200 - 5 * 8) / 4 = 40, and 80 % of that is 32, so here the
        // width is the limit.
        assertEquals(32, icons.getImageSize(Size(200, 200)))
        // 400 x 80: the width allows (400 - 40) / 4 = 90, so the 80 px height is the limit and
        // gives 38.
        assertEquals(38, icons.getImageSize(Size(400, 80)))
    }

    @Test
    fun appsRotateInWindowsOfFiveAndTheLastWindowKeepsTheLastApp() {
        // Loads the app's own Remote Config defaults, which supply the apps refresh interval the
        // scheduler spreads pages over.
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        val locale = object : AppLocaleSettings {
            override fun getLocale() = "en-us"
            override val localee = "en-us"
            override fun saveLocale(locale: String) {}
        }
        // Builds the app's remote config manager through its generated factory, with each
        // dependency given as a lambda provider.
        @Suppress("UNCHECKED_CAST")
        val config = CommonModule_Companion_ProvideRemoteConfigManagerFactory(
            CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>,
            { RefreshIntervalSettingsImpl_Factory { prefs }.get() as RefreshIntervalSettings },
            { locale }
        ).get()
        // WorkManager's database refuses the main thread, so its work runs on one background thread.
        val background = Executors.newSingleThreadExecutor()
        // A fresh WorkManager before `initialize`, so the custom executors below take effect.
        AppHarness.freshWorkManager()
        WorkManager.initialize(app, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        val work = WorkManagerImpl.getInstance(app)
        // Rotation pages are unique work named from the tag and the page number.
        fun pages(page: Int) = work.getWorkInfosForUniqueWork("WIDGET_1_ROW_$page").get()
        // Reads the stored `WorkSpec` through the DAO on the background thread and waits for it.
        fun spec(page: Int) = pages(page).single().id.toString().let { id ->
            background.submit(Callable { work.workDatabase.workSpecDao().getWorkSpec(id)!! }).get()
        }
        val className = Widget3RowsStiProvider::class.java.name

        // Five apps fit one window: nothing rotates.
        scheduleRotationRequest(config, app, WorkTag.WIDGET_1_ROW, 5, 5, className, null)
        // Five apps in a window of five: no page 1 is queued.
        assertTrue(pages(1).isEmpty())

        // Twelve apps: windows 5..10 and 10..12 follow the first, spread over the apps refresh
        // interval (an hour by default), a third of it apart.
        scheduleRotationRequest(config, app, WorkTag.WIDGET_1_ROW, 5, 12, className, null)
        // Reads the stored specs of pages 1 and 2.
        val specs = (1..2).map(::spec)
        // Page 1 covers 5..10 and page 2 covers 10..12. A missing key would read as -1.
        assertEquals(listOf(5 to 10, 10 to 12), specs.map { it.input.getInt("key_start_index", -1) to it.input.getInt("key_end_index", -1) })
        // 1,200,000 ms is 20 minutes, a third of an hour; page 2 follows at 40 minutes.
        assertEquals(listOf(1_200_000L, 2_400_000L), specs.map { it.initialDelay })
        // Each page carries the provider's class name.
        assertEquals(className, specs[0].input.getString("EXTRA_CLASS_NAME"))

        // Resumed at window 5: only the windows after it are queued again.
        work.cancelAllWork()
        // The last argument, 5, resumes at window 5.
        scheduleRotationRequest(config, app, WorkTag.WIDGET_1_ROW, 5, 12, className, 5)
        // Page 1 stays cancelled from `cancelAllWork`: resuming at window 5 does not queue it
        // again, while page 2 is queued anew.
        assertEquals(WorkInfo.State.CANCELLED, pages(1).single().state)
        assertEquals(WorkInfo.State.ENQUEUED, pages(2).single().state)

        // A stored window of a longer, earlier list is clamped to the list: its end is exclusive,
        // so the last app stays in the window.
        val indexes = RotationIndexesStorageImpl(prefs, WidgetRotationNumbersStorageImpl(prefs))
        // Stores window 5..10, as left by a longer list.
        indexes.saveStartIndex(5)
        indexes.saveEndIndex(10)
        // Records the window the provider asks for.
        var window: Pair<Int, Int>? = null
        val repository = object : StiWidgetRepository {
            // The apps are passed in directly, so a server fetch here would be an error.
            override suspend fun getAppsFromServerOld() = error("not fetched here")
            override suspend fun getAppsFromDB() = emptyList<LocalWidgetApp>()
            // Named as the provider passes them: the slot count, then the window.
            override fun filterApps(apps: List<LocalWidgetApp>, size: Int, start: Int, end: Int) =
                apps.subList(start, end).also { window = start to end }
        }
        // Every intent the provider builds is an empty `Intent`.
        val activities = object : IntentCreator {
            override fun getFeedbackActivityIntent(context: Context) = Intent()
            override fun getActivityIntent(context: Context) = Intent()
        }
        // The provider's dependencies are set by hand instead of injected.
        val provider = Widget3RowsStiProvider().apply {
            appWidgetManager = manager
            widgetSizeProvider = WidgetSizeProviderImpl(manager)
            indexesStorage = indexes
            // The views factory is built from the generated factory, with each dependency given as
            // a lambda.
            stiViewCreatorFactory = AppsViewCreatorImpl_Factory_Impl(
                AppsViewCreatorImpl_Factory(
                    { app }, { repository }, { indexes }, { ImageSizeResolverImpl(app) }, { manager },
                    { WidgetIntentCreatorImpl(app, activities) }
                )
            )
        }
        // The built-in apps load their icons from the app's assets, so no host is reached.
        val apps = hardcodedApps.take(7)
        // Seven apps against the stored 5..10: the end is clamped to 7, giving 5..7, the last two
        // apps.
        provider.updateStiWidgetPart(app, place(5, Widget3RowsStiProvider::class.java, 320, 320), apps)
        assertEquals(5 to 7, window)
        // The clamped end is also written back to storage.
        assertEquals(7, indexes.getEndIndex())
    }

    @Test
    fun appTilesDescribeTheirPlaceAndTheFirstTheGrid() {
        val resolver = AppContentDescriptionResolverImpl(app)
        // Positions are zero-based in the call and one-based in the text. Only the tile at (0, 0)
        // adds the grid size.
        assertEquals(
            "Maps, row 1, column 1, grid of 2 rows and 4 columns",
            resolver.getAppContentDescription("Maps", 0, 0, 2, 4)
        )
        // Tiles other than the first give just their name, row and column.
        assertEquals("Mail, row 2, column 3", resolver.getAppContentDescription("Mail", 1, 2, 2, 4))
    }

    @Test
    fun heartbeatFiresOncePerPeriodForEachWidget() {
        // `apply` returns the same list after clearing it, so `heartbeats()` sees events logged
        // after this line.
        val events = Firebase.analytics.loggedEvents.apply { clear() }
        val fireTimes = FetchTimeStorageImpl(prefs)
        // The provider is given only the heartbeat handler, built with this test's fire-time
        // storage.
        val provider = Widget2RowsProvider().apply {
            heartbeatEventHandler = WidgetPresentationModule_ProvideHeartbeatEventHandlerFactory(
                { fireTimes }, { AnalyticsManagerImpl() }
            ).get()
        }
        // The `type` of every heartbeat event logged so far, in order.
        fun heartbeats() = events.filter { it.first == "widget_heartbeat" }.map { it.second?.getString("type") }

        // Widgets 1 and 2 fire once each.
        provider.fireWidgetHeartbeatEvents(app, intArrayOf(1, 2))
        // Only the new widget 3 fires; 1 and 2 are still within their period, so there are 3
        // events in all.
        provider.fireWidgetHeartbeatEvents(app, intArrayOf(1, 2, 3))
        assertEquals(List(3) { "news_2rows" }, heartbeats())

        // A period (the app's heartbeat_event_period_millis) after widget 1's event, it fires again.
        val period = app.resources.getInteger(R.integer.heartbeat_event_period_millis)
        // Backdating widget 1's fire time by one full period makes it due again.
        fireTimes.saveHeartbeatEventFireTime(1, System.currentTimeMillis() - period)
        provider.fireWidgetHeartbeatEvents(app, intArrayOf(1, 2, 3))
        // Only widget 1 fires, bringing the total to 4.
        assertEquals(4, heartbeats().size)
    }
}
