/*
 * Starts the launcher activity on an en-US device against a local backend and checks the first
 * screen and the first-start popups. The first test checks that the followed categories become
 * tabs, with an image tab last, and that the first feed page shows the first story from a feed
 * request for top and en-us. The second test dismisses the legal popup and then waits out the
 * delay before the onboarding popup. It then relaunches to show that neither popup comes back,
 * which relies on the app keeping that state across activity instances.
 */
package com.welsavel.android.apps.news

import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import java.time.Duration

/** What the launcher activity does from the first start, on an en-US device, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class StartJobsTest {
    /**
     * A new backend per test instance, stopped after the harness is closed.
     */
    private val server = AppHarness.startBackend()

    @After
    fun stop() {
        AppHarness.close()
        server.stop()
    }

    @Test
    fun startShowsFollowedCategoriesAsTabsAndTheFirstFeedPage() {
        AppHarness.setOnline()
        val activity = AppHarness.launch().get()
        // The first story title showing means both the categories and the feed have loaded.
        assertTrue(AppHarness.awaitUntil { activity.findViewById<View>(R.id.story_title)?.isShown == true })

        val tabs = activity.requireViewById<TabLayout>(R.id.tablayout)
        val tabViews = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!! }
        // dropLast(1) skips the final tab, which shows an image instead of text.
        assertEquals(
            listOf("Top Stories", "Local", "Weather", "Sports"),
            tabViews.dropLast(1).map { it.requireViewById<TextView>(R.id.custom_tab_text).text.toString() }
        )
        assertTrue(tabViews.last().requireViewById<View>(R.id.custom_tab_image).isShown)
        assertEquals(
            listOf("City council approves new park plan", "The plan adds green space along the river.", "The Daily Stand-in"),
            listOf(R.id.story_title, R.id.story_description, R.id.provider_name)
                .map { activity.requireViewById<TextView>(it).text.toString() }
        )
        // The first feed request asks for the top category in the device's locale.
        val feed = server.hits.first { it.path == "api/v5/feed" }
        assertEquals(listOf("top", "en-us"), listOf(feed.params["category"], feed.params["locale"]))
        assertTrue(server.hits.any { it.path == "api/v5/categories" })
    }

    @Test
    fun legalThenOnboardingPopupShowOnFirstStartUntilTappedAndNotOnTheNext() {
        AppHarness.setOnline()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val looper = shadowOf(Looper.getMainLooper())
        val first = AppHarness.launch()
        AppHarness.runFor(500)

        val legal: PopupWindow = app.latestPopupWindow
        assertTrue(legal.isShowing)
        legal.contentView.requireViewById<View>(R.id.dismiss).performClick()
        assertFalse(legal.isShowing)
        // The onboarding popup follows about two seconds after the legal one is gone.
        looper.idleFor(Duration.ofMillis(1900))
        assertSame(legal, app.latestPopupWindow)
        looper.idleFor(Duration.ofMillis(200))
        val onboarding: PopupWindow = app.latestPopupWindow
        assertNotSame(legal, onboarding)
        assertTrue(onboarding.isShowing)
        onboarding.contentView.performClick()
        assertFalse(onboarding.isShowing)

        // The first activity is destroyed before the relaunch, as on a real second start.
        first.pause().stop().destroy()
        AppHarness.launch()
        AppHarness.runFor(500)
        looper.idleFor(Duration.ofMillis(3000))
        // The latest popup is still the onboarding one, so the second start showed neither popup.
        assertSame(onboarding, app.latestPopupWindow)
    }
}
