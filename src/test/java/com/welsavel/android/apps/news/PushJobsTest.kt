/*
 * Tests push handling by passing message extras straight to MessagingService and watching the
 * shadowed NotificationManager, the notification taps, WorkManager jobs and the push-record DAO.
 * One server serves the whole class. Each test starts online with fresh WorkManager work, cleared
 * server hits and cleared analytics events, and remote-config values are cleared after it. tap()
 * sends a notification's content intent and launches whatever activity that started, so the tests
 * can follow a push through to the screen it opens. Records saved through the DAO before a push
 * decide which articles the local-news request leaves out.
 */
package com.welsavel.android.apps.news

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.service.notification.StatusBarNotification
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welsavel.android.apps.news.notifications.MessagingService
import com.welsavel.android.apps.news.worker.AutomatedPushWorker
import com.welsavel.android.apps.news_data.push.LoadArticleRecordCleaner
import com.welsavel.android.apps.news_data.push.db.ArticleLoadRecord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import testing.AppHarness
import java.util.concurrent.TimeUnit

/** Pushes as FCM delivers them to the app's MessagingService, their notifications and taps, and the push records. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class PushJobsTest {
    companion object {
        /** Started before each test's app is: the app reads the backend's URL as its component is built. */
        private lateinit var server: BackendServer

        /**
         * The server must be running before the app builds its component, which reads the
         * backend's URL.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server = AppHarness.startBackend() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private val notifications = shadowOf(manager)
    /**
     * The push-record DAO from the app's own component, so the tests and the app share the same
     * records.
     */
    private val records = (app as DTNewsApp).appComponent.provideDaoProvider.get()

    @Before
    fun start() {
        AppHarness.setOnline()
        AppHarness.freshWorkManager()
        // Server hits are shared across the class, so they are cleared for the single() lookups in
        // each test.
        server.clearHits()
        Firebase.analytics.loggedEvents.clear()
    }

    @After
    fun close() {
        AppHarness.close()
        FirebaseRemoteConfig.clearValues()
    }

    private fun deliver(vararg message: Pair<String, String>) {
        val intent = Intent(app, MessagingService::class.java).putExtras(bundleOf(*message))
        // Builds the service and passes the intent to its start command, the same path a delivered
        // message takes here.
        AppHarness.createService(MessagingService::class.java, intent).startCommand(0, 1)
    }

    private fun shown(count: Int): List<StatusBarNotification> {
        // Waits for at least count notifications, then sorts them by id so that destructuring
        // order is stable.
        assertTrue(AppHarness.awaitUntil { notifications.activeNotifications.size >= count })
        return notifications.activeNotifications.sortedBy { it.id }
    }

    /** Fires the notification's tap and starts the activity it asks for. */
    private fun tap(notification: Notification): Activity {
        notification.contentIntent.send()
        // Sending the PendingIntent only records the started intent, which the harness then
        // launches as a real activity.
        return AppHarness.launch(shadowOf(app).nextStartedActivity).get()
    }

    private val Notification.title get() = extras.getString(Notification.EXTRA_TITLE)

    private fun Activity.selectedTab() = findViewById<TabLayout>(R.id.tablayout)?.let { tabs ->
        tabs.getTabAt(tabs.selectedTabPosition)?.customView?.findViewById<TextView>(R.id.custom_tab_text)?.text?.toString()
    }

    @Test
    fun dailyTopAndDeepLinkPushesNotifyOnTheAppChannelAndTheirTapsOpenTheStoryAndTheLink() {
        val url = server.baseUrl + "article/en-top-2"
        // With stacking on, the push produces a group summary as well as the story notification.
        FirebaseRemoteConfig.setValue("notification_stacking_enabled", "true")
        deliver(
            "gcm.n.e" to "1", "gcm.n.title" to "Rail line reopens", "gcm.n.body" to "Trains run again.",
            "push_type" to "type_daily_top", "url" to url, "title" to "Rail line reopens after repairs",
            "publish_date" to "2024-05-03 08:40:00Z", "category" to "top", "content_provider" to "stand_in_news"
        )
        // Sorting by id puts the summary, id 0, first.
        val (summary, story) = shown(2)
        assertEquals(0, summary.id)
        assertTrue(summary.notification.flags and Notification.FLAG_GROUP_SUMMARY != 0)
        assertEquals("Rail line reopens", story.notification.title)
        assertEquals(app.getString(R.string.default_notification_channel_id), story.notification.channelId)

        // The tap opens the app, which counts it and shows the story (an http link: in a Custom Tab).
        val opened = tap(story.notification)
        assertEquals(AppActivity::class.java, opened.javaClass)
        // An http story is handed on as a further activity start for that URL rather than loaded
        // in-app.
        assertEquals(url, shadowOf(opened).nextStartedActivity.dataString)
        assertTrue(Firebase.analytics.loggedEvents.map { it.first }.containsAll(listOf("notification_open", "open_story")))

        // Without stacking, a deep-link push (title and body in its data) adds no summary.
        manager.cancelAll()
        // Turning stacking off after cancelAll means the next push shows exactly one notification.
        FirebaseRemoteConfig.setValue("notification_stacking_enabled", "false")
        deliver("push_type" to "type_deep_link", "deep_link" to "welsavelnews://open?id=weather", "title" to "Storm ahead", "body" to "See the forecast")
        val deepLink = shown(1).single()
        assertEquals("Storm ahead", deepLink.notification.title)
        val weather = tap(deepLink.notification)
        assertTrue(AppHarness.awaitUntil { weather.selectedTab() == "Weather" })
    }

    @Test
    fun localNewsPushAsksForTheNearbyTopArticleLeavingOutRecentPushesAndOpensItInTheLocalTab() {
        // The user's location is New York (GPS, permission granted); one local article was pushed today.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Stores a GPS location in the prefs file the app reads; 0 is MODE_PRIVATE.
        app.getSharedPreferences("DTN_Settings", 0).edit().putString("key_location_type", "location_gps")
            .putFloat("key_location_lat", 40.7128f).putFloat("key_location_lng", -74.006f).commit()
        // A record from now counts as a recent push, so its article is to be left out of the next
        // request.
        runBlocking { records.saveRecord(ArticleLoadRecord("en-nyc-1", System.currentTimeMillis())) }

        deliver("push_type" to "local_news")
        // The push only schedules AutomatedPushWorker; this waits until the work is enqueued under
        // its class-name tag.
        assertTrue(AppHarness.awaitUntil { WorkManager.getInstance(app).getWorkInfosByTag(AutomatedPushWorker::class.java.name).get().isNotEmpty() })
        val (request, result) = AppHarness.runWork(AutomatedPushWorker::class.java).single()
        // The work is delayed by up to one hour, never more.
        assertTrue(request.initialDelay in 0..TimeUnit.HOURS.toMillis(1))
        assertEquals(Result.success(), result)

        val asked = server.hits.single { it.path == "api/v4/feed/user-top-article" }.params
        // inject[] carries the id of the earlier push, alongside the stored coordinates.
        assertEquals(listOf("40.7128", "-74.006", "en-nyc-1"), listOf(asked["lat"], asked["long"], asked["inject[]"]))
        // The fetched article was recorded next to the earlier one.
        assertEquals(listOf("en-nyc-1", "en-nyc-2"), runBlocking { records.getRecordIds(0) }.sorted())
        val pushed = shown(1).single().notification
        assertEquals("Street fair closes avenue on Sunday", pushed.title)

        val opened = tap(pushed)
        assertTrue(AppHarness.awaitUntil(10_000) { opened.findViewById<TextView>(R.id.story_title)?.isShown == true })
        assertEquals("Local", opened.selectedTab())
        assertEquals("Street fair closes avenue on Sunday", opened.requireViewById<TextView>(R.id.story_title).text.toString())
        assertTrue("notification_open" in Firebase.analytics.loggedEvents.map { it.first })
    }

    @Test
    fun recordCleanerDeletesPushRecordsOlderThanThreeDays() {
        val day = TimeUnit.DAYS.toMillis(1)
        runBlocking {
            // One record four days old and one two days old put the three-day cutoff between them.
            records.saveRecord(ArticleLoadRecord("old", System.currentTimeMillis() - 4 * day))
            records.saveRecord(ArticleLoadRecord("recent", System.currentTimeMillis() - 2 * day))
        }
        // The app schedules the cleaner when it starts.
        AppHarness.launch()
        assertEquals(Result.success(), AppHarness.runWork(LoadArticleRecordCleaner::class.java).single().second)
        // Only the two-day-old record is left.
        assertEquals(listOf("recent"), runBlocking { records.getRecordIds(0) })
    }
}
