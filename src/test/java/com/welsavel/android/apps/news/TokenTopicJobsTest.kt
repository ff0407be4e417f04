/*
 * Drives the news app's FCM token and topic jobs the way Android starts them: a NEW_TOKEN intent
 * sent to MessagingService, and system broadcasts to the app's receivers. The workers those entry
 * points enqueue are then run by hand through AppHarness. The backend records every post and can
 * fail the next one, so both a retry and the attempt after it can be checked. WorkManager is reset
 * before each test. The harness, the backend and the default time zone are restored after each
 * test, because the topic test changes the zone.
 */
package com.welsavel.android.apps.news

import android.content.Intent
import android.os.Looper
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.welsavel.android.apps.common_android.worker.FcmTokenUpdateWorker
import com.welsavel.android.apps.news.notifications.MessagingService
import com.welsavel.android.apps.news.worker.StartupWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import java.util.TimeZone

/** The FCM token upload and the topic subscriptions, from the service and receivers Android starts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class TokenTopicJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend; stop() shuts
     * it down.
     */
    private val server = AppHarness.startBackend()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The default zone is captured before a test changes it, so stop() can put it back for the
     * tests that follow.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun start() = AppHarness.freshWorkManager()

    @After
    fun stop() {
        AppHarness.close()
        server.stop()
        TimeZone.setDefault(zone)
    }

    private fun broadcast(action: String) {
        app.sendBroadcast(Intent(action))
        // Idling the main looper delivers the broadcast to its receivers before the caller runs
        // the workers they enqueue.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newTokenIsPostedWithTheAppInstanceIdAndRetriedOnFailure() {
        AppHarness.setOnline()
        val intent = Intent("com.google.firebase.messaging.NEW_TOKEN").setClass(app, MessagingService::class.java)
        AppHarness.createService(MessagingService::class.java, intent.putExtra("token", "fcm-1")).startCommand(0, 1)
        // The service only enqueues the upload under the unique name name_fcm_update; this waits
        // for that work to exist before running it.
        assertTrue(AppHarness.awaitUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("name_fcm_update").get().isNotEmpty() })

        // The first run meets the 503 and returns retry, and the second succeeds. That makes two
        // posts in all, and the last one carries the checked body.
        server.failNext("api/FCMToken", 503)
        assertEquals(Result.retry(), AppHarness.runWork(FcmTokenUpdateWorker::class.java).single().second)
        assertEquals(Result.success(), AppHarness.runWork(FcmTokenUpdateWorker::class.java).single().second)
        val posts = server.posted.filter { it.path == "api/FCMToken" }
        assertEquals(2, posts.size)
        assertEquals(
            mapOf("fcm_token" to "fcm-1", "app_instance_id" to Firebase.analytics.appInstanceId.result),
            Gson().fromJson(posts.last().body, Map::class.java)
        )
    }

    @Test
    fun startupAndTimeZoneChangeSubscribeTheCurrentTopicsAndDropStaleOnes() {
        val topics = FirebaseMessaging.getInstance().subscribedTopics
        // Only the locale and zone topics; the fixed topics are checked on their own below.
        fun localeAndZone() = topics.filter { it.startsWith("lang-") || it.startsWith("country-") || it.startsWith("timezone") }.toSet()
        // An earlier start saved a locale without a region, in UTC+1.
        topics.clear()
        topics += listOf("lang-en", "timezone01-00")
        app.getSharedPreferences("DTN_Settings", 0).edit()
            .putString("key_app_locale", "en").putString("key_time_zone", "timezone01-00").commit()
        // UTC differs from the saved timezone01-00, so the startup run has to replace that topic
        // with timezone00-00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

        broadcast(Intent.ACTION_BOOT_COMPLETED)
        assertEquals(listOf(Result.success()), AppHarness.runWork(StartupWorker::class.java).map { it.second })
        assertTrue(topics.containsAll(listOf("main-news-v2", "PUSH_RC", "app-version-3.5.0.5857")))
        // lang-en stays, country-us comes from the en-rUS qualifiers, and the stale zone topic is
        // gone.
        assertEquals(setOf("lang-en", "country-us", "timezone00-00"), localeAndZone())

        // The app is updated on a device now set to German.
        RuntimeEnvironment.setQualifiers("de-rDE")
        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED)
        // Every StartupWorker run the package update enqueued must succeed, however many there
        // are.
        assertTrue(AppHarness.runWork(StartupWorker::class.java).all { it.second == Result.success() })
        assertEquals(setOf("lang-de", "country-de", "timezone00-00"), localeAndZone())

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        broadcast(Intent.ACTION_TIMEZONE_CHANGED)
        // Kolkata is UTC+5:30, giving timezone05-30. No worker is run here, so the topic changes
        // while the broadcast is handled.
        assertEquals(setOf("lang-de", "country-de", "timezone05-30"), localeAndZone())
    }
}
