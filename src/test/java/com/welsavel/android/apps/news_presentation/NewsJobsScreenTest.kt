package com.welsavel.android.apps.news_presentation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.LoadAdException
import com.welsavel.android.apps.news_presentation.home.HomeFragment
import com.welsavel.android.apps.news_presentation.presentation.BaseVisualBriefFragment
import com.welsavel.android.apps.news_presentation.presentation.StoryLoadingFailureDialog
import com.welsavel.android.apps.news_presentation.presentation.story.StoryFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import testing.AppHarness
import testing.DeviceGeocoder
import testing.PlayServicesLocation

/**
 * The news jobs as a user meets them from the launcher activity, against the backend stand-in:
 * category feed, story, local news, weather and setting the location.
 */
@RunWith(RobolectricTestRunner::class)
class NewsJobsScreenTest {
    companion object {
        /** Started before Robolectric creates the app, which builds its weather API in onCreate. */
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = AppHarness.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }

    private var launched: ActivityController<Activity>? = null
    private val activity get() = launched!!.get() as FragmentActivity
    private val settings get() = RuntimeEnvironment.getApplication().getSharedPreferences("DTN_Settings", Context.MODE_PRIVATE)

    @Before
    fun start() {
        server.clearHits()
        Glide.tearDown()
        AppHarness.installProviders()
        AppHarness.setOnline()
        // The legal and onboarding popups were seen on an earlier launch.
        settings.edit().putBoolean("key_first_launch", false).putBoolean("key_onboarded", true).commit()
    }

    @After
    fun close() {
        // The activity goes with its test (the radar's timer would redraw its window in the next).
        AppHarness.close()
        FirebaseRemoteConfig.clearValues()
    }

    private fun launch() {
        launched = AppHarness.launch()
        assertTrue(AppHarness.awaitUntil { text(R.id.story_title) != null })
    }

    /** The device's location, as an earlier launch saved it with the permission granted. */
    private fun saveLocation(lat: Float, lng: Float) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        settings.edit().putString("key_location_type", "location_gps")
            .putFloat("key_location_lat", lat).putFloat("key_location_lng", lng).commit()
    }

    /** The screen on top of the news flow. */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        .childFragmentManager.findFragmentById(R.id.container)

    private fun home() = screen() as HomeFragment

    private fun feed() = home().getCategoryFragment() as? BaseVisualBriefFragment<*>

    /** The feed page on screen. */
    private fun page(): View? {
        val list = feed()?.binding?.itemsContainer?.getChildAt(0) as RecyclerView? ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.left == 0 }
    }

    private fun text(id: Int, view: View? = page()) = view?.findViewById<TextView>(id)?.text?.toString()

    private fun click(id: Int, view: View? = page(), ms: Long = 500) {
        view!!.findViewById<View>(id)!!.performClick()
        AppHarness.runFor(ms)
    }

    private fun tabs() = home().binding!!.tablayout.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! } }

    private fun tabNames() = tabs().map { text(R.id.custom_tab_text, it.customView) }

    private fun openTab(name: String) {
        tabs().first { text(R.id.custom_tab_text, it.customView) == name }.select()
        AppHarness.runFor(1000)
    }

    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.view

    private fun touch(view: View, vararg ys: Float) {
        val down = SystemClock.uptimeMillis()
        ys.forEachIndexed { i, y ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; ys.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10L, action, 10f, y, 0))
        }
    }

    /** A tap (one point) or a swipe on the page's right area, then time for what it starts. */
    private fun onRightArea(vararg ys: Float, ms: Long = 300) {
        touch(page()!!.findViewById(R.id.vb_right_overlay_view)!!, *ys)
        AppHarness.runFor(ms)
    }

    private fun tapRight() = onRightArea(300f, 300f)

    private fun swipeUp() = onRightArea(900f, 700f, 300f, 250f, ms = 3000)

    /**
     * Pulls the refresh spinner down. Robolectric runs the spinner's animation but never calls
     * View.onAnimationEnd, where SwipeRefreshLayout hands the refresh to its listener: done here.
     */
    private fun pullDown() {
        val layout = home().binding!!.swiperefresh
        touch(layout, 10f, 200f, 600f, 900f)
        AppHarness.runFor(500)
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it !is ViewPager2 }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    @Test
    fun categoryFeed() {
        FirebaseCrashlytics.getInstance().recordedExceptions.clear()
        // Offline the home screen offers a retry; back online, retrying loads the followed categories.
        AppHarness.setOnline(false)
        launched = AppHarness.launch()
        AppHarness.runFor(1000)
        assertEquals(View.VISIBLE, home().binding!!.networkConnectivityErrorLayout.root.visibility)
        AppHarness.setOnline()
        click(R.id.refreshPageButton, home().binding!!.networkConnectivityErrorLayout.root, 0)
        assertTrue(AppHarness.awaitUntil { text(R.id.story_title) != null })

        assertEquals(listOf("Top Stories", "Local", "Weather", "Sports", ""), tabNames())
        assertEquals(
            listOf("City council approves new park plan", "The plan adds green space along the river.", "The Daily Stand-in"),
            listOf(text(R.id.story_title), text(R.id.story_description), text(R.id.provider_name))
        )
        // Its image is fetched (Glide can't decode it here: androidx.exifinterface is not on the class path).
        assertTrue(AppHarness.awaitUntil { server.hits.any { it.path == "img/park.png" } })
        val bar = feed()!!.binding!!.briefProgressBar
        assertEquals("Next up: Rail line reopens after repairs", bar.title.text.toString())

        // The right area goes on, the left one back.
        tapRight()
        assertEquals("Rail line reopens after repairs", text(R.id.story_title))
        click(R.id.vb_left_overlay_view)
        assertEquals("City council approves new park plan", text(R.id.story_title))

        // The first ad sits at its index (2); showing it requests its view-tracking URL.
        repeat(2) { tapRight() }
        assertEquals("Running shoes for every trail", text(R.id.ads_article_title))
        assertTrue(AppHarness.awaitUntil { server.tracked.any { it.path == "track/viewed" && it.params["ad"] == "ad-shoes" } })
        // The banner slot asked the ads stand-in and got no fill (reported as a non-fatal).
        assertTrue(bar.briefAdViewFrame.getChildAt(0) is AdManagerAdView)
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.any { it is LoadAdException && it.message == "No fill." })

        // After the last page (6) the next tab opens.
        repeat(4) { tapRight() }
        assertEquals(6, feed()!!.binding!!.itemsContainer.currentItem)
        tapRight()
        assertEquals(1, home().binding!!.viewpager.currentItem)

        // Back on the tab its last page shows; pull-to-refresh reloads the feed and stays there,
        // with one bar segment a page.
        openTab("Top Stories")
        val last = "The tiny tracker for your keys"
        assertEquals(last, text(R.id.ads_article_title))
        val feeds = server.hits.count { it.path == "api/v5/feed" }
        pullDown()
        assertTrue(AppHarness.awaitUntil { server.hits.count { it.path == "api/v5/feed" } > feeds })
        assertTrue(AppHarness.awaitUntil { text(R.id.ads_article_title) == last })
        assertEquals(listOf("7", "Next up: Local"), listOf("${bar.container.childCount}", bar.title.text.toString()))
        assertFalse(home().binding!!.swiperefresh.isRefreshing)
    }

    @Test
    fun story() {
        // Sponsored items as one block of rows (remote config), where tapping a row opens its ad.
        FirebaseRemoteConfig.setValue("multi_sponsored_block", "true")
        launch()
        repeat(2) { tapRight() }
        (page()!!.findViewById<View>(R.id.ads_article_title)!!.parent as View).performClick()
        AppHarness.runFor(3000)
        // The stand-in's URLs are http, so stories open in a custom tab.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith(server.baseUrl + "track/click?ad=ad-shoes"))

        // Swiping up opens the page's article.
        click(R.id.vb_left_overlay_view)
        swipeUp()
        val article = server.baseUrl + "article/en-top-2"
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(article, tab.dataString)
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))

        // With no browser to show the tab, the story opens in the app's own WebView.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        swipeUp()
        val web = (screen() as StoryFragment).requireView().findViewById<WebView>(R.id.story_content)
        assertEquals(article, shadowOf(web).lastLoadedUrl)

        // Back returns to the feed on the same page.
        activity.onBackPressed()
        AppHarness.runFor(1000)
        assertEquals("Rail line reopens after repairs", text(R.id.story_title))

        // Offline, opening a story shows the failure dialog.
        AppHarness.setOnline(false)
        swipeUp()
        assertTrue(feed()!!.childFragmentManager.findFragmentByTag("StoryLoadingFailureDialog") is StoryLoadingFailureDialog)
    }

    @Test
    fun localNews() {
        saveLocation(40.73f, -73.99f)
        launch()
        openTab("Local")
        // Articles for the saved coordinates, each with the city chip.
        assertTrue(AppHarness.awaitUntil { text(R.id.story_title) == "Ferry adds late-night runs" })
        assertEquals(View.VISIBLE to "New York", page()!!.findViewById<View>(R.id.weather_city_container)!!.visibility to text(R.id.weather_city))
        assertTrue(server.hits.any { it.path == "api/v5/feed/local" && it.params["lat"] == "40.73" && it.params["long"] == "-73.99" })

        // The server has no local news: the "unavailable" row's button unfollows the local tab.
        server.failNext("api/v5/feed/local", 500)
        pullDown()
        assertTrue(AppHarness.awaitUntil { text(R.id.local_tab_unavailable_text) != null })
        click(R.id.refreshPageButton)
        assertEquals(listOf("Top Stories", "Weather", "Sports", ""), tabNames())
    }

    /** The weather block's texts by view id, read row by row as a user scrolls through it. */
    private fun weatherBlock(): Map<String, List<String>> {
        val rows = page()!!.findViewById<RecyclerView>(R.id.forecast_holder)!!
        val texts = mutableMapOf<String, MutableList<String>>()
        fun collect(view: View) {
            if (view is TextView && view.id != View.NO_ID) texts.getOrPut(view.resources.getResourceEntryName(view.id)) { mutableListOf() } += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        for (i in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(i)
            AppHarness.runFor(200)
            collect(rows.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        return texts
    }

    @Test
    fun weather() {
        fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }
        val timersBefore = timers()
        saveLocation(40.73f, -73.99f)
        launch()
        openTab("Weather")

        // The stand-in's weather for New York (en-us: Fahrenheit), min and max the right way round.
        assertTrue(AppHarness.awaitUntil { page()?.findViewById<View>(R.id.forecast_holder) != null })
        val block = weatherBlock()
        assertEquals(listOf("New York, NY"), block["weather_city"])
        assertEquals(listOf("75°", "57°"), block["weather_temperature_max"]!! + block["weather_temperature_min"]!!)
        assertEquals(listOf("75°", "78°", "73°", "66°", "69°"), block["daily_forecast_temperature_max"])
        assertEquals(listOf("57°", "59°", "60°", "55°", "53°"), block["daily_forecast_temperature_min"])
        assertEquals("69°", block["hourly_forecast_temperature"]!!.first())
        assertEquals(listOf("Wind:\nNW 8.1 mi/h"), block["summary_wind"])
        // The radar shows its frames one after another.
        assertTrue(AppHarness.awaitUntil { server.hits.any { it.path == "img/radar-nyc-1.png" } })
        assertTrue((timers() - timersBefore).isNotEmpty())

        // Back on the tab while the stored weather is fresh, nothing is asked.
        fun asked() = server.hits.count { it.path == "api/v1/weather/current" }
        val before = asked()
        openTab("Top Stories")
        // Off the screen, the radar's timer stops.
        assertTrue(AppHarness.awaitUntil { (timers() - timersBefore).isEmpty() })
        openTab("Weather")
        assertEquals(before, asked())
        // Half an hour on (the app's stored load times moved back), the weather is fetched again.
        val stored = settings.all.filterKeys { it == "timestamp" || it.startsWith("key_load_category_time_") }
        settings.edit().apply { stored.forEach { (key, time) -> putLong(key, time as Long - 31 * 60_000) } }.commit()
        openTab("Top Stories"); openTab("Weather")
        assertTrue(AppHarness.awaitUntil { asked() > before })
        assertTrue(AppHarness.awaitUntil { page()?.findViewById<View>(R.id.forecast_holder) != null })
    }

    @Test
    @Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [DeviceGeocoder::class, PlayServicesLocation::class])
    fun setLocation() {
        saveLocation(40.73f, -73.99f)
        launch()
        openTab("Local")
        assertTrue(AppHarness.awaitUntil { text(R.id.weather_city) == "New York" })

        // The city chip opens the set-location dialog, which leads to the zip dialog.
        click(R.id.weather_city_container)
        click(R.id.set_by_zip_code_button, dialog("SetLocationDialog"))
        val zip = dialog("ZipCodeDialog")!!
        fun enter(code: String) {
            zip.findViewById<EditText>(R.id.zip_code_input)!!.setText(code)
            click(R.id.zip_code_find_location, zip, 1000)
        }
        // The server knows no such zip code.
        enter("99999")
        assertEquals("Invalid zip code", ShadowToast.getTextOfLatestToast())
        assertTrue(server.hits.any { it.method == "HEAD" && it.path == "api/v1/weather/current/postcode/99999" })
        // A known one: the dialog closes, and weather and local news are those of its place.
        enter("90012")
        assertNull(dialog("ZipCodeDialog"))
        assertTrue(AppHarness.awaitUntil(10_000) { text(R.id.weather_city) == "Los Angeles" })
        assertEquals("Beach cleanup draws hundreds", text(R.id.story_title))
        assertTrue(server.hits.any { it.path == "api/v1/weather/current/postcode/90012" })

        // Detecting the location (permission granted, location on): the device's fix becomes the
        // saved location, and weather and local news follow it.
        click(R.id.weather_city_container)
        click(R.id.enable_location_button, dialog("SetLocationDialog"), 2000)
        assertNull(dialog("SetLocationDialog"))
        // The device gives its fix once the app asks for updates.
        val device = shadowOf(activity.getSystemService(LocationManager::class.java)!!)
        assertTrue(AppHarness.awaitUntil { device.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() })
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.73; longitude = -73.99 })
        assertTrue(AppHarness.awaitUntil(10_000) { text(R.id.weather_city) == "New York" })
        assertEquals("location_gps", settings.getString("key_location_type", null))
        assertEquals(40.73f, settings.getFloat("key_location_lat", 0f))
    }
}
