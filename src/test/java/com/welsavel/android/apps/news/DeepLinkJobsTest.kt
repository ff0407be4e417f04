/*
 * Opens app links as a view intent to the activity that handles them, then checks which screen or
 * story appears. One server serves the whole class, because it must be running before the app
 * builds its component. open() closes the previous activity, marks the device online and resets
 * WorkManager before launching, so each link is handled as a fresh start. A weather link selects
 * the Weather tab and a story link loads its URL in the in-app WebView and logs open_story. Any
 * other link lands on the feed.
 */
package com.welsavel.android.apps.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import testing.AppHarness

/** welsavelnews://open links as the system hands them to the activity the manifest names for them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class DeepLinkJobsTest {
    /**
     * Class-level so the server outlives each test's app and is stopped once after all tests.
     */
    companion object {
        /** Started before each test's app is: the app reads the backend's URL as its component is built. */
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServer() { server = AppHarness.startBackend() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun close() = AppHarness.close()

    /** Opens the link as a new start: the activity the previous link opened has been closed. */
    private fun open(query: String): Activity {
        AppHarness.close()
        AppHarness.setOnline()
        // A fresh WorkManager keeps work queued by an earlier launch from running in this one.
        AppHarness.freshWorkManager()
        return AppHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("welsavelnews://open?$query"))).get()
    }

    /**
     * Returns the selected tab's label, or null while the tab layout or its custom view is not
     * there yet, so awaitUntil can keep polling.
     */
    private fun Activity.selectedTab() = findViewById<TabLayout>(R.id.tablayout)?.let { tabs ->
        tabs.getTabAt(tabs.selectedTabPosition)?.customView?.findViewById<TextView>(R.id.custom_tab_text)?.text?.toString()
    }

    @Test
    fun linksOpenTheScreenOrStoryTheyNameAndAnyOtherLinkTheFeed() {
        val weather = open("id=weather")
        assertTrue(AppHarness.awaitUntil { weather.selectedTab() == "Weather" })

        // An https story of a provider not listed for Custom Tabs opens in the app's story screen.
        val url = server.baseUrl.replace("http:", "https:") + "article/en-top-2"
        // The query carries the story's URL, title, publish date, category and content provider as
        // separate encoded parameters.
        val story = open(
            "url=${Uri.encode(url)}&title=Rail%20line%20reopens&publish_date=2024-05-03%2008:40:00Z" +
                "&category=top&content_provider=stand_in_news"
        )
        assertTrue(AppHarness.awaitUntil { story.findViewById<WebView>(R.id.story_content)?.isShown == true })
        // The WebView loaded the exact https URL from the link.
        assertEquals(url, shadowOf(story.requireViewById<WebView>(R.id.story_content)).lastLoadedUrl)
        // Logged events are name and bundle pairs; the last open_story entry carries the headline
        // from the link's title parameter.
        val opened = Firebase.analytics.loggedEvents.last { it.first == "open_story" }.second!!
        assertEquals("Rail line reopens", opened.getString("story_headline"))

        val other = open("utm_source=promo")
        // The news flow's feed (its tab and page are where the running brief has got to).
        assertTrue(AppHarness.awaitUntil(10_000) { other.findViewById<View>(R.id.items_container)?.isShown == true })
    }
}
