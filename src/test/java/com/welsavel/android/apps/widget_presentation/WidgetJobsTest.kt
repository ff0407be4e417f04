package com.welsavel.android.apps.widget_presentation

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewAnimator
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.android.internal.widget.IRemoteViewsFactory
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.welsavel.android.apps.news.AppActivity
import com.welsavel.android.apps.news.DTNewsApp
import com.welsavel.android.apps.news.FeedbackActivity
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_presentation.news.UpdateNewsWorker
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsProvider
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsService
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsService
import com.welsavel.android.apps.widget_presentation.widget3rows_sti.Widget3RowsStiProvider
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsProvider
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import testing.AppHarness
import testing.LauncherWidgets

/**
 * The home-screen widgets as a launcher shows them (Robolectric's AppWidgetManager with
 * [LauncherWidgets]), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherWidgets::class])
// The app reads the backend's URL as it starts, so it starts after the stand-in does.
@LazyApplication(LazyLoad.ON)
class WidgetJobsTest {
    private val server = AppHarness.startBackend()
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    private val launcher = shadowOf(manager)
    /** The launcher's binder thread: list factories read the database and block on images. */
    private val binder = Executors.newSingleThreadExecutor()

    @Before
    fun start() {
        Firebase.analytics.loggedEvents.clear()
        AppHarness.freshWorkManager()
        AppHarness.setOnline()
        // The legal and onboarding popups were seen on an earlier launch.
        app.getSharedPreferences("DTN_Settings", Context.MODE_PRIVATE).edit()
            .putBoolean("key_first_launch", false).putBoolean("key_onboarded", true).commit()
    }

    @After
    fun stop() {
        AppHarness.close()
        server.stop()
        binder.shutdown()
    }

    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /** Places a widget 320 x [heightDp] dp, as the launcher reports it. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int, heightDp: Int = 300) =
        launcher.createWidget(provider, layout).also {
            manager.updateAppWidgetOptions(it, bundleOf(
                AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH to 320, AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT to heightDp
            ))
        }

    private fun view(widgetId: Int) = launcher.getViewFor(widgetId)!!

    private fun text(widgetId: Int, viewId: Int) = view(widgetId).findViewById<TextView>(viewId)!!.text.toString()

    /** The list's rows as the launcher gets them: through the service's binder, off the main thread. */
    private fun rows(service: Class<out RemoteViewsService>, widgetId: Int): List<RemoteViews> {
        val intent = Intent(app, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val factory = IRemoteViewsFactory.Stub.asInterface(AppHarness.createService(service, intent).get().onBind(intent))
        return binder.submit<List<RemoteViews>> {
            factory.onDataSetChanged()
            List(factory.count) { factory.getViewAt(it) }.also { factory.onDestroy(intent) }
        }.get()
    }

    /** The article titles of each row: article1Title … article<n>Title. */
    private fun titles(rows: List<RemoteViews>, perRow: Int) = rows.map { row ->
        val shown = row.apply(app, FrameLayout(app))
        (1..perRow).map { shown.findViewById<TextView>(id("article${it}Title"))!!.text.toString() }
    }

    /** Taps [viewId] in row [index] of the list [listId], its rows given to it as the launcher does. */
    private fun tapRow(widgetId: Int, listId: Int, rows: List<RemoteViews>, index: Int, viewId: Int) {
        val list = view(widgetId).findViewById<AdapterViewAnimator>(listId)!!
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = rows[position].apply(app, parent)
        }
        list.displayedChild = index
        list.currentView.findViewById<View>(viewId)!!.performClick()
    }

    private fun tap(widgetId: Int, viewId: Int) = view(widgetId).findViewById<View>(viewId)!!.performClick()

    private fun appNames(widgetId: Int) = (1..5).map { text(widgetId, id("app${it}Name")) }

    /** The user installs [pkg], with a launcher activity. */
    private fun install(pkg: String) {
        val packages = shadowOf(app.packageManager)
        val main = ComponentName(pkg, "$pkg.Main")
        packages.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        packages.addActivityIfNotPresent(main)
        packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The carousel's items: an article's title, a banner's spoken description. */
    private fun carousel(widgetId: Int) = rows(ContentWidgetService::class.java, widgetId).map { row ->
        val shown = row.apply(app, FrameLayout(app))
        shown.findViewById<TextView>(R.id.title)?.text?.toString() ?: shown.findViewById<View>(R.id.creative_image)!!.contentDescription.toString()
    }

    /** The app tiles' names, row by row. */
    private fun tiles(widgetId: Int): List<String> {
        fun names(v: View): List<String> = when {
            v.id == R.id.app_name -> listOf((v as TextView).text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { names(v.getChildAt(it)) }
            else -> emptyList()
        }
        return names(view(widgetId).findViewById(R.id.apps_container)!!)
    }

    private fun visible(widgetId: Int, viewId: Int) = view(widgetId).findViewById<View>(viewId)!!.visibility == View.VISIBLE

    /** The user gives a zip code in the app, which loads the weather there. */
    private fun setZipCode(zip: String) {
        runBlocking { (app as DTNewsApp).appComponent.provideLocationRepositoryProvider.get().setZipCode(zip) }
        assertTrue(AppHarness.awaitUntil { server.hits.any { it.path == "api/v1/weather/current/postcode/$zip" } })
        AppHarness.runFor(300)
    }

    private val headlines = listOf(
        "City council approves new park plan", "Rail line reopens after repairs", "Home team wins in extra innings",
        "New phone batteries last two days", "Warm weekend ahead", "Library extends weekend hours"
    )

    @Test
    fun newsWidgetsShowTheHeadlinesUnderTheHeaderAndPageThroughThem() {
        // The first news widget fetches the headlines; the others show the stored ones.
        val two = place(Widget2RowsProvider::class.java, R.layout.appwidget)
        fun first() = titles(rows(Widget2RowsService::class.java, two), 1).firstOrNull()?.single()
        assertTrue(AppHarness.awaitUntil { rows(Widget2RowsService::class.java, two).size == 12 })
        assertEquals(mapOf("locale" to "en-us", "size" to "15"), server.hits.single { it.path == "api/v4/widget-articles" }.params)
        val three = place(Widget3RowsProvider::class.java, R.layout.appwidget3rows)
        val four = place(Widget4RowsProvider::class.java, R.layout.appwidget, 400)

        // The header: today's date, and the weather tap label while no location is known.
        val today = SimpleDateFormat("EEEE, MMMM dd").format(Date())
        assertTrue(AppHarness.awaitUntil { listOf(two, three, four).all { text(it, R.id.widgetDate) == today } })
        assertTrue(listOf(two, three, four).all { visible(it, R.id.tapForWeatherLabel) })
        // One headline a page on the 2-row widget, three on the 3-row, five on the 4-row.
        assertEquals(headlines.map { listOf(it) }, titles(rows(Widget2RowsService::class.java, two), 1).take(6))
        assertEquals(headlines.take(3), titles(rows(Widget3RowsService::class.java, three), 3)[0])
        assertEquals(headlines.take(5), titles(rows(Widget4RowsService::class.java, four), 5)[0])

        // The 2-row arrows move one headline on and back; every news widget shows the same order.
        tap(two, R.id.arrowRightIcon)
        assertTrue(AppHarness.awaitUntil { first() == headlines[1] })
        tap(two, R.id.arrowLeftIcon)
        assertTrue(AppHarness.awaitUntil { first() == headlines[0] })

        // Each widget arms its own rotation alarm, ten seconds after its last draw; the 3-row one
        // moves a page of three.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val rotation = alarms.single { shadowOf(it.operation).savedIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) == three }
        assertTrue(rotation.triggerAtTime - System.currentTimeMillis() in 1..10_000)
        rotation.operation!!.send()
        assertTrue(AppHarness.awaitUntil { first() == headlines[3] })
    }

    @Test
    fun newsWidgetTapsOpenTheStoryTheTopStoriesAndTheWeatherTab() {
        val two = place(Widget2RowsProvider::class.java, R.layout.appwidget)
        assertTrue(AppHarness.awaitUntil { rows(Widget2RowsService::class.java, two).size == 12 })

        tapRow(two, R.id.articlesLayout, rows(Widget2RowsService::class.java, two), 1, R.id.article1Image)
        val opened = AppHarness.launch(shadowOf(app).nextStartedActivity).get()
        assertTrue(AppHarness.awaitUntil { opened.findViewById<TextView>(R.id.story_title)?.text == headlines[1] })
        assertEquals("en-top-2", server.hits.last { it.path == "api/v5/feed" }.params["article_id"])

        fun openedTab(viewId: Int): String {
            tap(two, viewId)
            val activity = AppHarness.launch(shadowOf(app).nextStartedActivity).get()
            AppHarness.runFor(500)
            val tabs = activity.findViewById<TabLayout>(R.id.tablayout)!!
            return tabs.getTabAt(tabs.selectedTabPosition)!!.customView!!.findViewById<TextView>(R.id.custom_tab_text)!!.text.toString()
        }
        assertEquals("Top Stories", openedTab(R.id.moreNews))
        assertEquals("Weather", openedTab(R.id.tapForWeatherLabel))
    }

    @Test
    fun appsWidgetShowsHeadlinesAndPromotedAppsRotatesThemAndOpensThem() {
        server.failing["api/v2/getApps"] = 500
        val sti = place(Widget3RowsStiProvider::class.java, R.layout.appwidget3rows_sti, 400)
        val error = view(sti).findViewById<View>(R.id.appsErrorLayout)!!
        assertTrue(AppHarness.awaitUntil(10_000) {
            error.visibility == View.VISIBLE && (1..3).map { text(sti, id("article${it}Title")) } == headlines.take(3)
        })

        // Tapping the error view opens the app and, a few seconds on, fetches the apps again.
        server.failing.clear()
        error.performClick()
        assertTrue(AppHarness.awaitUntil(8_000) { error.visibility == View.GONE })
        assertEquals(AppActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val offered = listOf("Example Notes", "Recipe Box", "Transit Times", "Daily Puzzles", "Step Counter")
        assertEquals(offered, appNames(sti))

        // An app not installed opens its link and the tap is reported; once installed, it opens itself.
        tap(sti, R.id.app2Icon)
        assertTrue(AppHarness.awaitUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(server.baseUrl + "track/app?app=com.example.recipes&partner=dt", shadowOf(app).nextStartedActivity.dataString)
        assertEquals("Recipe Box", Firebase.analytics.loggedEvents.last { it.first == "app_tap" }.second!!.getString("label"))
        install("com.example.recipes")
        tap(sti, R.id.app2Icon)
        assertTrue(AppHarness.awaitUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals("com.example.recipes", shadowOf(app).nextStartedActivity.component!!.packageName)

        // The refresh alarm the first tap armed redraws the apps without the installed one.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        alarms.single { shadowOf(it.operation).savedIntent.action!!.endsWith("ACTION_REFRESH_APPS") }.operation!!.send()
        assertTrue(AppHarness.awaitUntil { appNames(sti) == offered.minus("Recipe Box") + "Local Radio" })

        // Six apps in windows of five: the rotation worker moves the window on to the sixth.
        AppHarness.runWork(RotationWorker::class.java)
        assertTrue(AppHarness.awaitUntil { appNames(sti) == listOf("Local Radio") + offered.minus("Recipe Box").take(4) })
    }

    @Test
    fun backgroundWorkRefreshesTheWidgetsAndAConfigurationChangeRedrawsThem() {
        val two = place(Widget2RowsProvider::class.java, R.layout.appwidget)
        val sti = place(Widget3RowsStiProvider::class.java, R.layout.appwidget3rows_sti, 400)
        fun first() = titles(rows(Widget2RowsService::class.java, two), 1).firstOrNull()?.single()
        assertTrue(AppHarness.awaitUntil { first() == headlines[0] && appNames(sti)[0] == "Example Notes" })
        tap(two, R.id.arrowRightIcon)
        assertTrue(AppHarness.awaitUntil { first() == headlines[1] })

        // The user gives a zip code; the news worker fetches the headlines anew, then the weather
        // there, and both widgets redraw their lists and headers.
        setZipCode("10001")
        fun fetches() = server.hits.count { it.path == "api/v4/widget-articles" }
        val fetched = fetches()
        assertEquals(ListenableWorker.Result.success(), AppHarness.runWork(UpdateNewsWorker::class.java).single().second)
        assertEquals(fetched + 1, fetches())
        assertTrue(AppHarness.awaitUntil { first() == headlines[0] && text(sti, R.id.article1Title) == headlines[0] })
        assertTrue(AppHarness.awaitUntil { text(two, R.id.currentTemperature) == "69°" && text(sti, R.id.currentTemperature) == "69°" })
        assertTrue(visible(two, R.id.weatherLayout) && !visible(two, R.id.tapForWeatherLabel))

        // The apps worker asks for the apps again, naming the installed ones, and the widget redraws.
        install("com.example.notes")
        assertEquals(ListenableWorker.Result.success(), AppHarness.runWork(UpdateAppsWorker::class.java).single().second)
        assertTrue(server.posted.last { it.path == "api/v2/getApps" }.body.contains("com.example.notes"))
        assertTrue(AppHarness.awaitUntil { appNames(sti) == listOf("Recipe Box", "Transit Times", "Daily Puzzles", "Step Counter", "Local Radio") })

        // The launcher rebuilds the views after a configuration change; the app redraws every widget.
        listOf(two, sti).forEach { launcher.reconstructWidgetViewAsIfPhoneWasRotated(it) }
        assertEquals("", text(two, R.id.widgetDate))
        app.onConfigurationChanged(Configuration(app.resources.configuration).apply { fontScale = 1.3f })
        val today = SimpleDateFormat("EEEE, MMMM dd").format(Date())
        assertTrue(AppHarness.awaitUntil { text(two, R.id.widgetDate) == today && text(sti, R.id.widgetDate) == today })

        // Through all these updates each widget sent one heartbeat: at most one a period.
        assertEquals(listOf("news_2rows", "news_3rows_sti"), Firebase.analytics.loggedEvents
            .filter { it.first == "widget_heartbeat" }.map { it.second!!.getString("type")!! }.sorted())
    }

    @Test
    fun fullScreenWidgetShowsCarouselAppsAndWeatherAndOpensFeedbackAndTheApp() {
        setZipCode("10001")
        val pop = place(NewsPopWidgetProvider::class.java, R.layout.appwidget_fullscreen, 500)
        val items = listOf(
            headlines[0], "Promotion: Check today's forecast", headlines[1], "Promotion: Play today's puzzle", headlines[2], headlines[3]
        )
        AppHarness.awaitUntil(10_000) { carousel(pop) == items && tiles(pop).size == 8 }
        assertEquals(items, carousel(pop))
        assertEquals(mapOf("locale" to "en-us", "partner" to "dt", "version" to "3.5.0"),
            server.hits.first { it.path == "api/v4/widget-news-banners" }.params)
        // The server's apps, then the app's own to fill two rows of four.
        assertEquals(listOf("Example Notes", "Recipe Box", "Transit Times", "Daily Puzzles", "Step Counter", "Local Radio",
            "Bookful", "Active Armor"), tiles(pop))
        assertTrue(visible(pop, R.id.weather_header))
        assertEquals(listOf("New York, NY", "69°"), listOf(text(pop, R.id.location), text(pop, R.id.current_temperature)))

        tap(pop, R.id.next)
        assertTrue(AppHarness.awaitUntil { carousel(pop) == items.drop(1) + items[0] })
        tap(pop, R.id.previous)
        assertTrue(AppHarness.awaitUntil { carousel(pop) == items })

        // The settings button shows the feedback entry, which opens the feedback screen.
        tap(pop, R.id.btn_open_settings)
        assertTrue(AppHarness.awaitUntil { visible(pop, R.id.feedback_item) })
        tap(pop, R.id.feedback_item)
        assertTrue(AppHarness.awaitUntil { !visible(pop, R.id.feedback_item) })
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // An article opens the app, enabling its own components first; a banner opens its link.
        val appActivity = ComponentName(app, AppActivity::class.java)
        tapRow(pop, R.id.content, rows(ContentWidgetService::class.java, pop), 0, R.id.image)
        assertTrue(AppHarness.awaitUntil { app.packageManager.getComponentEnabledSetting(appActivity) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED })
        assertTrue(AppHarness.awaitUntil { shadowOf(app).peekNextStartedActivity()?.hasExtra("extra_article") == true })
        assertEquals(items[0], shadowOf(app).nextStartedActivity.getBundleExtra("extra_article")!!.getString("title"))
        tapRow(pop, R.id.content, rows(ContentWidgetService::class.java, pop), 1, R.id.creative_image)
        assertTrue(AppHarness.awaitUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        assertEquals(server.baseUrl + "track/banner?banner=banner-weather&partner=dt", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun configFetchServiceQueuesTheUpdateBroadcastThatRefreshesTheFullScreenWidget() {
        val pop = place(NewsPopWidgetProvider::class.java, R.layout.appwidget_fullscreen, 500)
        assertTrue(AppHarness.awaitUntil(10_000) { tiles(pop).size == 8 })
        fun queued() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("update_broadcast_tag").get()
            .filter { !it.state.isFinished }.map { it.id }
        // A successful fetch queues no update broadcast of its own, which would fetch again and again.
        assertFalse(AppHarness.awaitUntil(1_000) { queued().isNotEmpty() })
        val before = queued()

        // The service fetches the config in the foreground, then queues the update broadcast anew.
        val service = AppHarness.createService(WidgetRemoteConfigFetchService::class.java).startCommand(0, 1).get()
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        assertTrue(AppHarness.awaitUntil { queued().let { it.size == 1 && it != before } })
        // Its fetch done, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf)

        // Its run asks the widget to fetch its content and apps again.
        fun count(path: String) = server.hits.count { it.path == path }
        val banners = count("api/v4/widget-news-banners")
        val apps = count("api/v2/getApps")
        assertEquals(ListenableWorker.Result.success(), AppHarness.runWork(SendUpdateBroadcastWorker::class.java).single().second)
        assertTrue(AppHarness.awaitUntil { count("api/v4/widget-news-banners") == banners + 1 && count("api/v2/getApps") == apps + 1 })
    }
}
