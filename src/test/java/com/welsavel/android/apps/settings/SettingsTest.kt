/*
 * Drives the real app through AppHarness in Robolectric, against a backend started for each test
 * instance, and checks what the settings screen and the legal popup lead to. Settings are reached
 * through the last tab of the home screen's TabLayout. Each check asserts an intent the activity
 * started, a URL a WebView loaded, or where the back button leaves the user. Every helper looks
 * views up under the lateinit activity, so a test must launch the app before it clicks or reads
 * anything. click and infoPage each wait for their view first, because screens appear
 * asynchronously.
 */
package com.welsavel.android.apps.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.welsavel.android.apps.news.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppHarness
import java.io.File

/** The settings flow as the home screen's gear tab opens it, and the legal popup's privacy page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A field initializer, so each test gets its own backend; its baseUrl is the prefix the served
     * info pages are expected to load from.
     */
    private val server = AppHarness.startBackend()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openSettings or by a test's own launch; any view lookup before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    @After
    fun stop() {
        AppHarness.close()
        server.stop()
    }

    /** The topmost shown view with [id]: screens pushed in a flow are added over the ones below. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> view(id: Int): T? = views(activity.window.decorView).lastOrNull { it.id == id && it.isShown } as T?

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Waits for the view, looks it up again and clicks it, then lets AppHarness run for 200 ms so
     * whatever the click sets off is shown before the next lookup.
     */
    private fun click(id: Int) {
        AppHarness.awaitUntil { view<View>(id) != null }
        view<View>(id)!!.performClick()
        AppHarness.runFor(200)
    }

    /** Opens the info page from its settings item; returns the URL its WebView loads. */
    private fun infoPage(item: Int): String? {
        click(item)
        // ShadowWebView records the URL passed to the WebView without rendering it, so a non-null
        // value means the page has started loading.
        AppHarness.awaitUntil { view<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(view<WebView>(R.id.webView)!!).lastLoadedUrl
        // Backs out before returning, so the next infoPage call starts from the settings list
        // again.
        click(R.id.backButton)
        return url
    }

    private fun openSettings() {
        activity = AppHarness.launch().get()
        // Needs more than one tab: with zero or one tab, tabCount - 1 would not point at the gear
        // tab.
        AppHarness.awaitUntil { (view<TabLayout>(R.id.tablayout)?.tabCount ?: 0) > 1 }
        // The tab's custom view receives the click, not the tab itself.
        view<TabLayout>(R.id.tablayout)!!.run { getTabAt(tabCount - 1)!!.customView!!.performClick() }
        // The onboarding item appearing shows that the settings list is up.
        AppHarness.awaitUntil { view<View>(R.id.onBoardingSettingsItem) != null }
    }

    @Test
    fun settingsItemsOpenTheirPagesAndIntentsThenBackLeaves() {
        // Goes online before launch, so the info pages are fetched from the server and not from a
        // cached or bundled copy.
        AppHarness.setOnline()
        // The device's settings app, which takes the notification settings intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("android.settings.APP_NOTIFICATION_SETTINGS"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Notifications" } }
        )
        openSettings()
        assertEquals("Version 3.5.0.5857 (3005000)", view<TextView>(R.id.versionSettingsItem)!!.text.toString())
        assertEquals("Start personalizing", view<TextView>(R.id.onBoardingSettingsItem)!!.text.toString())

        click(R.id.notificationsSettingsItem)
        // nextStartedActivity takes the intent the click started off the shadow's queue, so each
        // read consumes one intent.
        val notifications = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.action)
        assertEquals(app.packageName, notifications.getStringExtra("android.provider.extra.APP_PACKAGE"))

        assertEquals(server.baseUrl + "newshub-termsandconditions/", infoPage(R.id.termsSettingsItem))
        // Fetching the terms page also writes its HTML into cacheDir under this name; the next
        // test seeds the same file.
        assertTrue(File(app.cacheDir, "terms_and_conditions.html").readText().contains("Terms"))
        assertEquals(server.baseUrl + "privacypolicy/", infoPage(R.id.policySettingsItem))
        // This page has an absolute URL, so it does not follow server.baseUrl.
        assertEquals("https://optout.networkadvertising.org/?c=1", infoPage(R.id.optOutAdvertisingItem))

        // The contact screen opens over settings; the developer email item on it starts a SENDTO
        // intent, and one back returns to settings.
        click(R.id.contactInfoSettingsItem)
        click(R.id.appDeveloperEmail)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertEquals(listOf("feedback@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        click(R.id.backButton)

        // A second back leaves settings. awaitUntil returns whether the condition came true, which
        // is why it can be asserted.
        click(R.id.backButton)
        assertTrue(AppHarness.awaitUntil { view<View>(R.id.home_layout) != null && view<View>(R.id.versionSettingsItem) == null })
    }

    @Test
    fun unreachableOrOfflineInfoPagesShowTheCachedCopyElseTheBundledAsset() {
        // Seeded before launch, so a cached terms copy already exists when the server cannot be
        // reached.
        File(app.cacheDir, "terms_and_conditions.html").writeText("<html>Terms</html>")
        AppHarness.setOnline()
        openSettings()
        // Changed only after settings is open, so launch used the real server while later page
        // fetches go to port 1 on the local host and fail to connect. The terms page then loads
        // the cached file.
        System.setProperty("news.backend.url", "http://127.0.0.1:1/")
        assertEquals("file://" + File(app.cacheDir, "terms_and_conditions.html").absolutePath, infoPage(R.id.termsSettingsItem))
        // Offline with no cached privacy copy, the page falls back to the asset bundled in the
        // APK.
        AppHarness.setOnline(false)
        assertEquals("file:///android_asset/privacypolicy.html", infoPage(R.id.policySettingsItem))
        assertTrue(app.assets.open("privacypolicy.html").reader().readText().isNotBlank())
    }

    @Test
    fun legalPopupOpensThePrivacyPageAndBackReturnsToTheOnboardingCheck() {
        AppHarness.setOnline()
        activity = AppHarness.launch().get()
        // On a fresh launch the legal popup shows by itself; the test waits for it instead of
        // opening it.
        AppHarness.awaitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        // Tapping the popup's body opens the privacy page in the same WebView screen that settings
        // uses.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.body)!!.performClick()
        AppHarness.awaitUntil { view<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(server.baseUrl + "privacypolicy/", shadowOf(view<WebView>(R.id.webView)!!).lastLoadedUrl)

        // Kept so the next popup can be told apart from this one.
        val legal = shadowOf(app).latestPopupWindow
        click(R.id.backButton)
        // After back, a different popup has to be showing. The 4000 ms limit allows more time than
        // the default wait.
        assertTrue(AppHarness.awaitUntil(4000) { shadowOf(app).latestPopupWindow.let { it != legal && it.isShowing } })
        assertTrue(AppHarness.awaitUntil { view<View>(R.id.home_layout) != null && view<View>(R.id.webView) == null })
    }
}
